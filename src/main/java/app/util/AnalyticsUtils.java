package app.util;

import android.content.Context;

import app.analytics.EventTracker;

import java.util.HashMap;

public class AnalyticsUtils {
    /**
     * Every method swallows any tracking exception, so analytics never throws into the caller.
     */
    public static void recordEvent(String str, HashMap<String, String> hashMap) {
        try {
            EventTracker.getInstance().record(str, null, hashMap);
        } catch (Exception e) {
        }
    }

    public static void trackEvent(Context context, String str) {
        try {
            EventTracker.getInstance().track(str, null, null);
        } catch (Exception e) {
        }
    }

    public static void trackEventWithContext(Context context, String str, HashMap<String, String> hashMap) {
        try {
            EventTracker.getInstance().track(str, null, hashMap);
        } catch (Exception e) {
        }
    }

    /**
     * Page views go through the same track call as events, with no parameters.
     */
    public static void trackPage(String str) {
        try {
            EventTracker.getInstance().track(str, null, null);
        } catch (Exception e) {
        }
    }

    public static void trackPageWithParams(String str, HashMap<String, String> hashMap) {
        try {
            EventTracker.getInstance().track(str, null, hashMap);
        } catch (Exception e) {
        }
    }
}
