// Stand-in for the policy SDK's platform hook: a push registration needs nothing from the policy service here.
package com.meizu.flyme.policy.sdk;

import android.content.Context;

public class PolicyPlatform {

    public static void handlePushRegister(Context context) {
    }
}
