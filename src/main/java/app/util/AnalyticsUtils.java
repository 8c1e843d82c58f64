/*
 * Static wrappers that forward named events, with or without string parameters, to the shared
 * EventTracker. They pass null as the tracker's second argument and swallow any exception, so a
 * tracking failure never reaches the caller.
 */
package app.util;

import android.content.Context;

import app.analytics.EventTracker;

import java.util.HashMap;

public class AnalyticsUtils {
    /**
     * Unlike the other methods here, this calls record rather than track.
     */
    public static void recordEvent(String eventName, HashMap<String, String> params) {
        try {
            EventTracker.getInstance().record(eventName, null, params);
        } catch (Exception e) {
        }
    }

    /**
     * The context is accepted but not passed on; only the event name reaches the tracker.
     */
    public static void trackEvent(Context context, String eventName) {
        try {
            EventTracker.getInstance().track(eventName, null, null);
        } catch (Exception e) {
        }
    }

    public static void trackEventWithContext(Context context, String eventName, HashMap<String, String> params) {
        try {
            EventTracker.getInstance().track(eventName, null, params);
        } catch (Exception e) {
        }
    }

    public static void trackPage(String eventName) {
        try {
            EventTracker.getInstance().track(eventName, null, null);
        } catch (Exception e) {
        }
    }

    public static void trackPageWithParams(String eventName, HashMap<String, String> params) {
        try {
            EventTracker.getInstance().track(eventName, null, params);
        } catch (Exception e) {
        }
    }
}
