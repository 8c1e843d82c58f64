package com.meizu.feedbacksdk.utils;

import android.content.Context;
import android.text.format.DateUtils;

/**
 * Dates of the feedback lists in the user's locale.
 */
public class DateTimeFormatUtils {

    /** The time (milliseconds) formatted with the DateUtils flags. */
    public static String formatTimeStampString(Context context, long when, int flags) {
        return DateUtils.formatDateTime(context, when, flags);
    }
}
