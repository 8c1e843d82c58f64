/*
 * Static logging front end over android.util.Log with three independent switches. The d and i
 * methods and ld print only when file logging is on or the debuggable property was found when the
 * class loaded. The time_ methods print only after setLogOn(true) and append the milliseconds
 * since the last resetTime. debug and error follow sLogSwitch, which starts true, while e and w
 * print unconditionally. One-argument methods use the tag FB_Logs, the two-argument d, e, i and w
 * add FB_ in front of the caller's tag, and ld and the time_ methods use the tag as given.
 */
package com.meizu.feedbacksdk.utils;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

public class Logs {
    private static final String TAG = "FB_Logs";
    private static final String VA_ = "FB_";
    private static boolean sLogOn = false;
    private static boolean sFileLogOn = false;
    private static boolean sLogSwitch = true;
    /**
     * Zero until resetTime is called, so time_ messages before that show the whole time elapsed
     * since boot.
     */
    private static long sLogtime = 0;
    private static boolean sIsPropDebugable;

    static {
        sFileLogOn = DeviceUtils.isDebuggable();
        sIsPropDebugable = DeviceUtils.isPropDebuggable();
    }

    private static String addTimeMsg(String msg) {
        // Example: resetTime at 10000 ms elapsed and a message at 10250 gives "msg T:250".
        return msg + " T:" + (SystemClock.elapsedRealtime() - sLogtime);
    }

    public static void d(String msg) {
        if (sFileLogOn || sIsPropDebugable) {
            Log.d(TAG, msg == null ? "null" : msg);
        }
    }

    public static void debug(String msg) {
        if (sLogSwitch) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, (msg == null) ? "null" : msg);
    }

    public static void error(String msg) {
        if (sLogSwitch) {
            Log.e(TAG, msg);
        }
    }

    public static boolean getLogOn() {
        return Logs.sLogOn;
    }

    public static void i(String msg) {
        if (sFileLogOn || sIsPropDebugable) {
            Log.i(TAG, (msg == null) ? "null" : msg);
        }
    }

    public static boolean isFileLogOn() {
        return sFileLogOn;
    }

    public static void ld(String tag, String msg) {
        if (sFileLogOn || sIsPropDebugable) {
            // A null or empty message prints as the single line null.
            if (TextUtils.isEmpty(msg)) {
                Log.d(tag, "null");
            } else {
                // Split long messages into chunks of at most MAX_LENGTH characters
                int MAX_LENGTH = 2000;
                int start = 0;
                // Example: a 4500-character message prints characters 0 to 2000, then 2000 to
                // 4000, then 4000 to 4500. After that end stops growing, start equals end, and the
                // loop ends.
                int end = msg.length() < MAX_LENGTH ? msg.length() : MAX_LENGTH;
                while (start < end && end <= msg.length()) {
                    Log.d(tag, msg.substring(start, end));
                    start = end;
                    end = end
                        + (msg.length() - end < MAX_LENGTH ? msg.length() - end : MAX_LENGTH);
                }
            }
        }
    }

    public static void resetTime() {
        sLogtime = SystemClock.elapsedRealtime();
    }

    public static void setFileLogOn(boolean b) {
        sFileLogOn = b;
    }

    public static void setLogOn(boolean b) {
        Logs.sLogOn = b;
    }

    public static void time_d(String tag, String msg) {
        if (sLogOn) {
            Log.d(tag, addTimeMsg(msg));
        }
    }

    public static void time_e(String tag, String msg) {
        if (sLogOn) {
            Log.e(tag, addTimeMsg(msg));
        }
    }

    public static void time_i(String tag, String msg) {
        if (sLogOn) {
            Log.i(tag, addTimeMsg(msg));
        }
    }

    public static void time_v(String tag, String msg) {
        if (sLogOn) {
            Log.v(tag, addTimeMsg(msg));
        }
    }

    public static void time_w(String tag, String msg) {
        if (sLogOn) {
            Log.w(tag, addTimeMsg(msg));
        }
    }

    public static void w(String tag, String msg) {
        // The tagged w and e print regardless of any switch.
        String logTag = VA_ + tag;
        Log.w(logTag, msg == null ? "null" : msg);
    }

    public static void e(String tag, String msg) {
        String logTag = VA_ + tag;
        Log.e(logTag, msg == null ? "null" : msg);
    }

    public static void d(String tag, String msg) {
        if (sFileLogOn || sIsPropDebugable) {
            String logTag = VA_ + tag;
            Log.d(logTag, msg == null ? "null" : msg);
        }
    }

    public static void i(String tag, String msg) {
        if (sFileLogOn || sIsPropDebugable) {
            String logTag = VA_ + tag;
            Log.i(logTag, msg == null ? "null" : msg);
        }
    }

}
