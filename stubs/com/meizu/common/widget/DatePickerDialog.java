// Stand-in for the maker's common-library DatePickerDialog: an AlertDialog holding a date picker.
package com.meizu.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int month, int dayOfMonth);
    }

    private final DatePicker mDatePicker;
    private final OnDateSetListener mListener;

    /**
     * month is 0-based, as in Calendar. The two trailing flags are options of the maker's picker
     * that this plain Gregorian picker does not have; the callers pass false for both.
     */
    public DatePickerDialog(Context context, int theme, OnDateSetListener listener,
                            int year, int month, int dayOfMonth, boolean flag1, boolean flag2) {
        super(context, theme);
        mListener = listener;
        mDatePicker = new DatePicker(getContext());
        mDatePicker.init(year, month, dayOfMonth, null);
        setView(mDatePicker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && mListener != null) {
            mDatePicker.clearFocus();
            mListener.onDateSet(mDatePicker, mDatePicker.getYear(), mDatePicker.getMonth(),
                    mDatePicker.getDayOfMonth());
        }
    }
}
