package com.meizu.feedbacksdk.framework.base.callback;

/**
 * A part that needs the account token: the token was refused, so a new one is fetched.
 */
public interface TokenCallback {

    void OnTokenError();
}
