// Stand-in for the maker's UI helper that themes a context for its night mode and font scale; the platform's context serves as it is.
package com.meizu.flyme.policy.sdk;

import android.content.Context;

public class ContextHelper {

    public static Context getContext(Context context, boolean followNightMode, boolean fixFontScale) {
        return context;
    }
}
