// Stand-in for the maker's update SDK under the policy SDK's package: an update check of the app, through the update SDK's checker.
package com.meizu.flyme.policy.sdk;

import android.content.Context;

import com.meizu.update.PlatformImpl;

public class UpdateChecker {

    public static void checkUpdate(Context context, UpdateCheckCallback callback) {
        PlatformImpl.checkUpdate(context, callback, -1L, false);
    }
}
