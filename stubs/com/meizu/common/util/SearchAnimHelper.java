// Stand-in for the maker's common-library SearchAnimHelper: a plain fade as the search screen's back transition.
package com.meizu.common.util;

import android.app.Activity;

public class SearchAnimHelper {

    public static void setupSearchBackTransition(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
