/*
 * Gets an auth token through AccountManager for the first account of type "com.meizu.account" and
 * reports the outcome to an AuthListener as a token, a login Intent to show, or an integer error
 * code. getToken starts the asynchronous request, and its callback sorts the result bundle into
 * the private onSuccess, onLoginRequest or onError, each of which stays silent once cancel has
 * run. After the caller has shown a login Intent, it passes the outcome to handleAuthResult, which
 * tries getToken again. On success the token and the current account name are compared with values
 * stored in SharedPrefsUtils, so that a changed account resets stored question data.
 */
package com.meizu.mcare.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.talmeno.library.common.utils.SharedPrefsUtils;
import cn.talmeno.library.common.utils.log.jlog.JLog;

import java.io.IOException;

/**
 * 功    能:处理flyme账户验证，取token
 * <p/>
 * 1.mAm.getAuthToken(account, authType, options, null, mCallback, null);
 * mCallback回调中的future.getResult();数据中包含两种回调数据
 * 1.loginRequest: 需要登录request回调，需要调用者显示登录界面，并等待用户返回结果，调用{@link #handleAuthResult(int, Intent) }方法
 * 2.token:token数据回调
 * <p/>
 */
public class McareMzAccountAuthHelper {
    private AuthListener mAuthListener;
    private Context mContext;
    /**
     * Set by cancel and cleared at the start of each getToken; the async callback and every
     * dispatch method check it, so late results are dropped.
     */
    private boolean mCanceled;
    /**
     * Kept only so that cancel can abort the getAuthToken request in flight.
     */
    private AccountManagerFuture<Bundle> mRequestFuture;

    /**
     * Static, so the latest token is shared by all helper instances; it is written on every
     * successful result.
     */
    private static String mHttpToken;
    private static boolean mIsForceLogin = false;

    public McareMzAccountAuthHelper(Context context, AuthListener listener) {
        mContext = context;
        mAuthListener = listener;
    }

    /**
     * 取消操作
     */
    public void cancel() {
        // The dispatch methods also check for a null listener, and getToken never restores it, so
        // after cancel this helper delivers no further callbacks even if getToken is called again.
        mCanceled = true;
        if (mRequestFuture != null) {
            mRequestFuture.cancel(true);
        }
        mAuthListener = null;
    }

    /**
     * 获取token
     *
     * @param invalidateToken 是否无效token
     */
    public void getToken(final boolean invalidateToken) {
        JLog.d("McareMzAccountAuthHelper", "start getToken....invalidateToken =" + invalidateToken);
        final AccountManager mAm = AccountManager.get(mContext);
        final Account[] accounts = mAm.getAccountsByType("com.meizu.account");

        final Account targetAccount;
        // With no account on the device, a placeholder account named "unknown" is used so the
        // request is still made rather than skipped.
        if (accounts.length == 0) {
            targetAccount = new Account("unknown", "com.meizu.account");
        } else {
            targetAccount = accounts[0];
        }

        Bundle bundle = new Bundle();
        if (invalidateToken) {
            // The key is left out entirely when invalidateToken is false.
            bundle.putBoolean("invalidateToken", true);
        }

        mCanceled = false;
        // With a null Activity, AccountManager returns a login Intent inside the result bundle
        // instead of launching it, and a null Handler runs the callback on the main thread.
        mRequestFuture = mAm.getAuthToken(targetAccount, "basic", bundle, null,
                new AccountManagerCallback<Bundle>() {
                    public void run(AccountManagerFuture<Bundle> future) {
                        if (mCanceled) {
                            JLog.d("McareMzAccountAuthHelper", "op canceled.");
                            return;
                        }

                        // Keys are tested in a fixed order: authtoken, intent, errorMessage,
                        // errorCode; a bundle with none of them ends in error code 1.
                        try {
                            Bundle result = future.getResult();
                            if (result == null) {
                                onError(1);
                                return;
                            }

                            if (result.containsKey("authtoken")) {
                                String token = result.getString("authtoken");
                                onSuccess(token, invalidateToken);
                                return;
                            }

                            if (result.containsKey("intent")) {
                                JLog.d("McareMzAccountAuthHelper", "before onLoginRequest invalidateToken =" + invalidateToken);
                                // When the token was being refreshed, no login screen is requested
                                // and the listener gets no callback at all.
                                if (!invalidateToken) {
                                    Intent loginIntent = result.getParcelable("intent");
                                    if (loginIntent != null) {
                                        // CLEAR_TOP with SINGLE_TOP brings back an existing login
                                        // activity instance instead of stacking another one.
                                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        loginIntent.putExtra("is_force_login",mIsForceLogin);
                                        onLoginRequest(loginIntent);
                                    }
                                }
                                return;
                            }

                            if (result.containsKey("errorMessage")) {
                                String errorMessage = result.getString("errorMessage");
                                // Only these two messages map to codes 300 and 301; any other
                                // message returns without notifying the listener.
                                if ("get token failed!".equals(errorMessage)) {
                                    onError(300);
                                } else if ("当前无可用网络".equals(errorMessage)) {
                                    onError(301);
                                }
                                return;
                            }

                            if (result.containsKey("errorCode")) {
                                int errorCode = result.getInt("errorCode");
                                onError(errorCode);
                                return;
                            }
                            onError(1);

                        } catch (OperationCanceledException e) {
                            //user canceled.用户取消登录操作
                            return;
                        } catch (AuthenticatorException e) {
                        } catch (IOException e) {
                        }
                        // Reached only after AuthenticatorException or IOException, since every
                        // path in the try returns and a user cancellation returns silently.
                        onError(1);
                    }
                },
                null);
    }

    /**
     * 登录请求，需要由用户的回调结果支持获取token
     *
     * @return always true
     */
    public boolean handleAuthResult(int requestCode, Intent data) {
        // The requestCode argument is compared with Activity result codes: RESULT_OK retries
        // getToken without invalidating, RESULT_CANCELED reports code 4, and any other value
        // reports code 1.
        if (mCanceled) {
            JLog.d("McareMzAccountAuthHelper", "op canceled.");
        } else if (requestCode == Activity.RESULT_OK) {
            getToken(false);
        } else if (requestCode == Activity.RESULT_CANCELED) {
            onError(4);
        } else {
            onError(1);
        }
        return true;//have handled
    }

    //callback
    private void onLoginRequest(Intent intent) {

        JLog.d("McareMzAccountAuthHelper", "onLoginRequest mCanceled =" + mCanceled + " mAuthListener =" + mAuthListener);
        if (!mCanceled && null != mAuthListener) {
            mAuthListener.onLoginRequest(intent);
        }
    }

    private void onError(int e) {
        JLog.d("McareMzAccountAuthHelper", "onError");
        if (!mCanceled && null != mAuthListener) {
            mAuthListener.onError(e);
        }
    }

    /**
     * The first argument is the token string from the result bundle; the method is synchronized on
     * this helper so that overlapping results update the stored token and userId one at a time.
     */
    private synchronized void onSuccess(String userId, boolean invalidateToken) {
        JLog.d("McareMzAccountAuthHelper", "onSuccess");
        if (!mCanceled && null != mAuthListener) {
            setHttpToken(userId);

            // Stored state changes only when the token differs from the stored one, but the
            // listener is called either way.
            if (isTokenChange(userId)) {
                changeToken(userId);

                String stamp = getUserId(mContext);
                // The account name is checked only after a token change: with stored userId "abc"
                // and current account "xyz", "xyz" is stored and UserQuestionTime is reset to "0".
                if (isUserChange(mContext, stamp)) {
                    JLog.d("McareMzAccountAuthHelper", "user has changed, 1.set new userId, 2.clear userQuestion data");
                    SharedPrefsUtils.put("userId", stamp);
                    clearUserQuestion();
                }
            } else {
                JLog.d("McareMzAccountAuthHelper", "token is not Changed");
            }

            mAuthListener.onSuccess(userId, invalidateToken);
        }
    }

    /**
     * Returns true only when stamp is non-empty and differs from the stored userId, which defaults
     * to "". So the first non-empty name seen counts as a change, and an empty name never does.
     */
    public static boolean isUserChange(Context context, String stamp) {
        String userId = SharedPrefsUtils.get("userId", "");
        return !TextUtils.isEmpty(stamp) && !userId.equals(stamp);
    }

    private boolean isTokenChange(String newToken) {
        String lastToken = SharedPrefsUtils.get("token", "");

        JLog.d("McareMzAccountAuthHelper", "checking token change");

        // An empty token never counts as a change, so it is never stored.
        return !TextUtils.isEmpty(newToken) && !newToken.equals(lastToken);
    }

    private void changeToken(String newToken) {
        setHttpToken(newToken);
        SharedPrefsUtils.put("token", newToken);
        // Stored as a string of epoch milliseconds.
        SharedPrefsUtils.put("token_time_stamp", String.valueOf(System.currentTimeMillis()));
    }

    private void clearUserQuestion() {
        JLog.d("McareMzAccountAuthHelper", "----------------->clearUserQusetion<----------------");
        SharedPrefsUtils.put("UserQuestionTime", "0");
    }

    /**
     * Returns "" when no account of the type exists, and isUserChange treats that as no change.
     */
    public static String getUserId(Context context) {
        String id = "";
        Account account = getBaseAccountInfo(context);
        if (account != null) {
            id = account.name;
            JLog.d("McareMzAccountAuthHelper", "userId : " + id);
        }
        return id;
    }

    public static Account getBaseAccountInfo(Context context) {
        Account mzAccount = null;
        final AccountManager am = AccountManager.get(context);
        Account[] accounts = am.getAccountsByType("com.meizu.account");
        if (accounts.length == 0) {
            mzAccount = null;
        } else {
            // With several accounts the first one is used, which is the same account getToken asks
            // a token for.
            if (accounts.length != 1) {
                JLog.d("McareMzAccountAuthHelper", "more than 1 flyme account : " + accounts.length);
            }
            mzAccount = accounts[0];
        }
        return mzAccount;
    }

    public static void setHttpToken(String token) {
        mHttpToken = token;
    }

}
