package com.meizu.feedbacksdk.utils.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meizu.feedbacksdk.utils.SharedPreferenceUtils;
import com.meizu.feedbacksdk.utils.Utils;

import api.BaseRetrofitClient;
import okhttp3.HttpUrl;

/**
 * Connectivity checks of the feedback module, and the user's network consent (CTA) that its
 * screens ask for before loading anything.
 */
public class NetWorkUtils {
    public static boolean mPermissionOK;

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** Whether the user has allowed the module to use the network. */
    public static boolean isPermissionOK(Context context) {
        return mPermissionOK || SharedPreferenceUtils.getSPBoolean(context, Utils.PERMISSION_INTERNET_ENABLED, false);
    }

    /** The URL with the host of the server that the host setting names, if set; else as written. */
    public static String toServer(String url) {
        String server = System.getProperty(BaseRetrofitClient.SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl to = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
