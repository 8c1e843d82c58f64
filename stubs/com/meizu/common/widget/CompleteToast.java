// Stand-in for the maker's common-library CompleteToast: a plain platform Toast.
package com.meizu.common.widget;

import android.content.Context;
import android.widget.Toast;

public class CompleteToast {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
