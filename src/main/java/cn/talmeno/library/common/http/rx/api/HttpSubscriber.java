/*
 * Base Rx subscriber for HTTP calls that turns any stream error into an ApiResult and hands it to
 * the abstract onError(ApiResult) that subclasses implement. onError sorts the Throwable into
 * timeouts, connection failures, ApiException, JSON parse errors and everything else, and picks a
 * code and a localized message for each. JSON parse errors and the last branch clear mIsRemove, so
 * the ErrorReoprtManager entry under mUrlKey is kept. Other errors remove that entry, and so does
 * normal completion. errorReport sends a broadcast with urlKey and msg only when the key is
 * non-empty.
 */
package cn.talmeno.library.common.http.rx.api;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.talmeno.library.common.R;
import cn.talmeno.library.common.base.BaseApplication;
import model.ApiResult;
import network.ApiException;
import cn.talmeno.library.common.manager.ErrorReoprtManager;
import cn.talmeno.library.common.utils.ToastUtils;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import rx.Subscriber;

/**
 * Turns any stream error into an ApiResult with a code and message for onError(ApiResult), and
 * clears the error report entry for mUrlKey when done.
 */
public abstract class HttpSubscriber<T> extends Subscriber<T> {

    /**
     * 出错是否显示Toast的提示
     */
    private boolean mErrorIsShowToast = false;
    /**
     * 结束时是否从错误报告中移除当前urlKey
     */
    boolean mIsRemove = true;

    /**
     * Key for both the ErrorReoprtManager entry and the broadcast; null skips removal, and null or
     * empty skips the broadcast.
     */
    public String mUrlKey;

    public HttpSubscriber(String urlKey) {
        this.mUrlKey = urlKey;
        this.mErrorIsShowToast = false;
    }

    public HttpSubscriber(boolean errorIsShowToast, String urlKey) {
        this.mUrlKey = urlKey;
        this.mErrorIsShowToast = errorIsShowToast;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCompleted() {
        // Removes the entry only when no earlier error in this subscriber cleared mIsRemove.
        if (mUrlKey != null && mIsRemove) {
            ErrorReoprtManager.getInstance().remove(mUrlKey);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("HttpSubscriber", String.valueOf(e.getMessage()));
        // Stays 0 in the last branch, so unclassified errors reach onError(ApiResult) with status
        // 0.
        int code = 0;
        String message;
        if (e instanceof SocketTimeoutException) {
            code = 504;
            message = BaseApplication.getInstance().getString(R.string.error_socket_timeout);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException
                || e instanceof UnknownServiceException) {
            code = 505;
            message = BaseApplication.getInstance().getString(R.string.error_net_error);
        } else if (e instanceof ApiException) {
            // Keeps the exception's own code and message, e.g. 800 for a zero status from the
            // result functions.
            final ApiException apiException = ((ApiException) e);
            code = apiException.getCode();
            message = apiException.getMessage();
        } else if (e instanceof JsonParseException) {
            // Keeps the entry, forces the toast on whatever the constructor said, and broadcasts a
            // report with code 506.
            mIsRemove = false;
            code = 506;
            message = BaseApplication.getInstance().getString(R.string.error_jason_paser_fail);
            mErrorIsShowToast = true;
            errorReport(mUrlKey, message);
        } else {
            mIsRemove = false;
            // Only a message equal, after trimming, to the HTTP 500 status line is broadcast;
            // every other message only gets the generic server error text.
            if (!TextUtils.isEmpty(e.getMessage())
                    && e.getMessage().trim().equals("HTTP 500 Internal Server Error")) {
                errorReport(mUrlKey, e.getMessage());
            }
            message = BaseApplication.getInstance().getString(R.string.error_server_error);
        }

        if (mErrorIsShowToast) {
            ToastUtils.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
        }

        // Subclasses receive an ApiResult, never the Throwable.
        ApiResult result = new ApiResult();
        result.setMessage(message);
        result.setStatus(code);
        onError(result);

        // Runs after the subclass handler has returned; the JSON and fallback branches have
        // already cleared mIsRemove, so their entries stay.
        if (mUrlKey != null && mIsRemove) {
            ErrorReoprtManager.getInstance().remove(mUrlKey);
        }
    }

    public void errorReport(String urlKey, String msg) {
        if (!TextUtils.isEmpty(urlKey)) {
            Intent intent = new Intent("android.mcare.ERROR.REPORT");
            intent.putExtra("urlKey", urlKey);
            intent.putExtra("msg", msg);
            BaseApplication.getInstance().sendBroadcast(intent);
        }
    }

    protected abstract void onError(ApiResult message);

}
