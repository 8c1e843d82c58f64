package cn.talmeno.library.common.utils.log.jlog;

import android.util.Log;

/**
 * Debug logger of the common library, writing through android.util.Log. Calls without a tag log
 * under "JLog".
 */
public class JLog {

    private static final String TAG = "JLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }
}
