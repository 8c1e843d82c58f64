// Stand-in for the maker's push SDK receiver base: a push arrives as a broadcast carrying its message or the device's push id (no push service).
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    /** A push message; its text is the extra "message". */
    public static final String ACTION_MESSAGE = "com.meizu.cloud.pushsdk.action.MESSAGE";
    /** The push id the device is registered under; it is the extra "push_id". */
    public static final String ACTION_REGISTER = "com.meizu.cloud.pushsdk.action.REGISTER";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (ACTION_MESSAGE.equals(intent.getAction())) {
            onMessage(context, intent.getStringExtra("message"));
        } else if (ACTION_REGISTER.equals(intent.getAction())) {
            onRegister(context, intent.getStringExtra("push_id"));
        }
    }

    public abstract void onMessage(Context context, String message);

    public abstract void onRegister(Context context, String pushId);
}
