// Stand-in for the maker's push SDK PushManager: registers nothing and hands out no push id.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {

    /** No registration ever happens here, so there is no push id: always null. */
    public static String getPushId(Context context) {
        return null;
    }

    /** Switching push on or off needs the push service, which this stand-in does not have: nothing is sent. */
    public static void switchPush(Context context, String appId, String appKey, String pushId, boolean on) {
    }
}
