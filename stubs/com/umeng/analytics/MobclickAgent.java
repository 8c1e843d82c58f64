// Stand-in for the Umeng analytics SDK's MobclickAgent: events go to the log, nowhere else.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", eventId);
    }

    /** onEvent under its minified name. */
    public static void a(Context context, String eventId) {
        onEvent(context, eventId);
    }
}
