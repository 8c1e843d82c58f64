// Stand-in for the policy SDK's push handler: the policy service sends no pushes here, so no message is one of its own.
package com.meizu.flyme.policy.sdk;

import android.content.Context;

public class PolicyPushHandler {

    public static boolean consumeMessage(Context context, String message) {
        return false;
    }
}
