/*
 * Shows a LoadingDialog while an HTTP subscription runs and dismisses it when the stream ends, on
 * top of the parent's error mapping. Constructors hold the Activity weakly and build the dialog
 * once; onStart shows it, onCompleted dismisses it before the parent runs, and onError dismisses
 * it after. Every constructor passes cancel as false, so the dialog is not cancelable and the
 * cancel listener is never attached.
 */
package cn.talmeno.library.common.http.rx.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import androidx.annotation.StringRes;

import com.meizu.common.app.LoadingDialog;

import java.lang.ref.WeakReference;

/**
 * 请求期间显示加载对话框的Subscriber
 */
public abstract class ProgressSubscriber<T> extends HttpSubscriber<T> {

    private WeakReference<Activity> mActivity = new WeakReference<Activity>(null);
    private LoadingDialog mLoadingDialog = null;
    private boolean cancel;

    private String mMessage;

    /**
     * A null activity skips init entirely, so no dialog exists; the other constructors call init
     * anyway and initProgressDialog then builds nothing.
     */
    public ProgressSubscriber(Activity activity, @StringRes int simpleMessage, boolean errorIsShowToast, String urlKey) {
        super(errorIsShowToast, urlKey);
        if (activity != null) {
            init(activity, activity.getString(simpleMessage), false, urlKey);
        }
    }

    public ProgressSubscriber(Activity activity, String urlKey) {
        super(urlKey);
        init(activity, "加载中..", false, urlKey);
    }

    public ProgressSubscriber(Activity activity, boolean errorIsShowToast, String urlKey) {
        super(errorIsShowToast, urlKey);
        init(activity, "加载中..", false, urlKey);
    }

    public ProgressSubscriber(Activity activity, String message, boolean errorIsShowToast, String urlKey) {
        super(errorIsShowToast, urlKey);
        init(activity, message, false, urlKey);
    }

    private void init(Activity activity, String message, boolean cancel, String urlKey) {
        this.mUrlKey = urlKey;
        this.mActivity = new WeakReference<>(activity);
        this.cancel = cancel;
        this.mMessage = message;
        initProgressDialog();
    }

    private void initProgressDialog() {
        final Context context = mActivity.get();
        // Builds the dialog at most once, and only while the Activity is still reachable.
        if (mLoadingDialog == null && context != null) {
            mLoadingDialog = new LoadingDialog(context);
            if (cancel) {
                mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        onCancelProgress();
                    }
                });
            }
            mLoadingDialog.setTitle("");
            mLoadingDialog.setMessage(mMessage);
            mLoadingDialog.setCancelable(cancel);
        }
    }

    private void showProgressDialog() {
        final Context context = mActivity.get();
        // Skips showing if the Activity was collected or the dialog is already visible.
        if (mLoadingDialog != null && context != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void dismissProgressDialog() {
        // Errors thrown by dismiss are printed and swallowed, so completion and error handling
        // continue.
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
        super.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        // The parent runs first, so the subclass handler and any toast run while the dialog is
        // still shown; dismissal is skipped once the Activity is gone.
        super.onError(e);
        final Context context = mActivity.get();
        if (context != null) {
            dismissProgressDialog();
        }
    }

    /**
     * 取消ProgressDialog的时候，取消对observable的订阅，同时也取消了http请求
     */
    public void onCancelProgress() {
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}
