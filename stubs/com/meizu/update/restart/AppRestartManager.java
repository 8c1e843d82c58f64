// Stand-in for the maker's update SDK: the intent that starts the app again after an update.
package com.meizu.update.restart;

import android.content.Context;
import android.content.Intent;

public class AppRestartManager {

    /** The app's launcher intent, or null when it has none. */
    public static Intent getRestartIntent(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }
}
