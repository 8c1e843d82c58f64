package app.analytics;

import android.util.Log;

import java.util.Map;

/**
 * The app's analytics entry point. The app sends no analytics anywhere: each event is only written
 * to the debug log.
 */
public class EventTracker {

    private static final String TAG = "EventTracker";
    private static final EventTracker INSTANCE = new EventTracker();

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    /** A user event or page view, with the page it happened on (may be null) and its parameters (may be null). */
    public void track(String event, String page, Map<String, String> params) {
        Log.d(TAG, "track " + event + " page=" + page + " params=" + params);
    }

    /** A usage record, such as a service call, with its parameters (may be null). */
    public void record(String event, String page, Map<String, String> params) {
        Log.d(TAG, "record " + event + " page=" + page + " params=" + params);
    }
}
