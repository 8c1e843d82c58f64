// Stand-in for the maker's update SDK checker: asks the update server whether it holds a newer version of the app.
package com.meizu.update.check;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meizu.update.UpdateInfo;
import com.meizu.update.component.CheckListener;
import com.meizu.update.push.UpdatePushManager;
import com.meizu.update.util.Utility;

import api.BaseRetrofitClient;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BaseChecker {

    /** The update server. The host setting (mcare.server) sends its requests where it sends the app's. */
    public static final String SERVER = "https://update.vendor.example/";

    private final Context mContext;
    private final CheckListener mListener;
    private final long mCheckInterval;

    public BaseChecker(Context context, CheckListener listener, long checkInterval) {
        mContext = context;
        mListener = listener;
        mCheckInterval = checkInterval;
    }

    public static OkHttpClient client() {
        return BaseRetrofitClient.toServer(new OkHttpClient.Builder()).build();
    }

    /**
     * Sends the installed version; the server answers with its newest. Until the interval since the last
     * check has passed the server is not asked and nothing is offered; an automatic check does not offer
     * the version the user skipped. Null when the server can't be reached or refuses.
     */
    public UpdateInfo invoke(boolean manualCheck) {
        if (!CheckInterval.needCheck(mContext, mCheckInterval)) {
            return new UpdateInfo();
        }
        try {
            PackageInfo app = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            HttpUrl url = HttpUrl.get(SERVER + "update/check").newBuilder()
                    .addQueryParameter("package", app.packageName)
                    .addQueryParameter("version_code", String.valueOf(app.versionCode)).build();
            JsonObject answer;
            try (Response response = client().newCall(new Request.Builder().url(url).build()).execute()) {
                answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            }
            if (answer.get("status").getAsInt() != 200) {
                Log.w("BaseChecker", "update server refused: " + answer.get("message"));
                return null;
            }
            JsonObject data = answer.getAsJsonObject("data");
            UpdateInfo info = new UpdateInfo();
            info.mExistsUpdate = data.get("exists_update").getAsBoolean();
            info.mNeedUpdate = data.get("need_update").getAsBoolean();
            info.mVersionName = data.get("version_name").getAsString();
            info.mVersionDesc = data.get("description").getAsString();
            info.mSize = Utility.FormatFileSizeEx(data.get("size").getAsLong());
            info.mUpdateUrl = data.get("url").getAsString();
            info.mDigest = data.get("digest").getAsString();
            CheckInterval.markLastCheckUpdateTime(mContext);
            if (!manualCheck && UpdatePushManager.isSkipVersion(mContext, info.mVersionName)) {
                info.mExistsUpdate = false;
            }
            return info;
        } catch (Exception e) {
            Log.w("BaseChecker", "update check failed", e);
            return null;
        }
    }

    public void endSuccess(UpdateInfo updateInfo) {
        mListener.onCheckEnd(0, updateInfo);
    }

    public void endError() {
        mListener.onCheckEnd(1, null);
    }
}
