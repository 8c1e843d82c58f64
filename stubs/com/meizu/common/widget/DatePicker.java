// Stand-in for the maker's common-library DatePicker: the platform DatePicker.
package com.meizu.common.widget;

import android.content.Context;

public class DatePicker extends android.widget.DatePicker {

    public DatePicker(Context context) {
        super(context);
    }
}
