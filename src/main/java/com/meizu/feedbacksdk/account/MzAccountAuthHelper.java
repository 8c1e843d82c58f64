package com.meizu.feedbacksdk.account;

import android.content.Context;

import com.meizu.mcare.utils.AuthListener;
import com.meizu.mcare.utils.McareMzAccountAuthHelper;

/**
 * The feedback module's account helper: the app's helper over the device account, keeping the
 * token of the last sign-in for the module's requests.
 */
public class MzAccountAuthHelper extends McareMzAccountAuthHelper {
    private static String sAccessToken;

    public MzAccountAuthHelper(Context context, AuthListener listener) {
        super(context, listener);
    }

    public static String getAccessToken() {
        return sAccessToken;
    }

    /** A device account is signed in. */
    public static boolean isLogin(Context context) {
        return getBaseAccountInfo(context) != null;
    }

    public static void setAccessToken(String token) {
        sAccessToken = token;
    }
}
