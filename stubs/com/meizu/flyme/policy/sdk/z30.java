// Stand-in for the maker's UI helper under its minified name z30: d(activity) prepares the search screen's enter animation, which the platform window does not have.
package com.meizu.flyme.policy.sdk;

import android.app.Activity;

public class z30 {

    public static void d(Activity activity) {
    }
}
