/*
 * Tells whether bundle extras mark an entry from a push: true only when the string "push" equals
 * "1".
 */
package com.meizu.feedbacksdk.utils;

import android.os.Bundle;

public class PushUtils {
    private static final String SUB_TAG = "PushUtils";

    public static boolean isComeFromPush(Bundle extra){
        boolean isComeFromPush = "1".equals(extra.getString("push"));
        Utils.log(SUB_TAG, "isComeFromPush isComeFromPush =" + isComeFromPush);
        return isComeFromPush;
    }
}
