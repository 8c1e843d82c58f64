// Stand-in for the maker's fixed-density context helper: the activity's context with the display density of the default display (the density the app was designed for).
package com.meizu.flyme.policy.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

public class z8 {

    public static Context a(Activity activity, boolean keep, boolean dpi) {
        if (!keep || !dpi) {
            return activity;
        }
        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        configuration.densityDpi = android.util.DisplayMetrics.DENSITY_DEVICE_STABLE;
        return activity.createConfigurationContext(configuration);
    }
}
