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

    /** The token of the last sign-in (the web pages' name for it). */
    public static String getToken() {
        return sAccessToken;
    }

    public static boolean isLoggedIn(Context context) {
        return isLogin(context);
    }

    /** The signed-in account's name. */
    public static String getAccountName(Context context) {
        return getUserId(context);
    }

    /** The account is not the one the app last knew (another user signed in). */
    public static boolean checkAccount(Context context, String accountName) {
        return isUserChange(context, accountName);
    }

    /** Fetches the token, a new one when forced; the listener hears the outcome. */
    public void login(boolean forceUpdate) {
        getToken(forceUpdate);
    }

    public static void setAccessToken(String token) {
        sAccessToken = token;
    }
}
