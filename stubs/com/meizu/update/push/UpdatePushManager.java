// Stand-in for the maker's update SDK: the update component's settings (last check time, the version the user skipped).
package com.meizu.update.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class UpdatePushManager {

    private static final String SKIP_VERSION = "skip_version";

    public static SharedPreferences getPreference(Context context) {
        return context.getSharedPreferences("mz_update_component", Context.MODE_PRIVATE);
    }

    /** Automatic checks offer this version no more; a newer one, or a manual check, offers again. */
    public static void saveSkipVersion(Context context, String versionName) {
        getPreference(context).edit().putString(SKIP_VERSION, versionName).apply();
    }

    /** A version the user declined to install once it was fetched for them is skipped as one they skipped. */
    public static void skipCustomVersionIfNeeded(Context context, String versionName) {
        if (!TextUtils.isEmpty(versionName)) {
            saveSkipVersion(context, versionName);
        }
    }

    public static boolean isSkipVersion(Context context, String versionName) {
        return versionName != null && versionName.equals(getPreference(context).getString(SKIP_VERSION, null));
    }
}
