package com.meizu.feedbacksdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * The feedback screens' dialogs: a loading dialog that closes itself after a timeout, and a
 * question with two buttons.
 */
public class FeedbackDialogUtils {
    private final Activity activity;
    private ProgressDialog loadingDialog;
    private DialogInterface.OnClickListener positiveListener;

    public FeedbackDialogUtils(Activity activity) {
        this.activity = activity;
    }

    public void showFeedbackLoadingDialog(int messageId, long timeoutMillis) {
        hideFeedbackLoadingDialog();
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.setMessage(activity.getString(messageId));
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        final ProgressDialog shown = loadingDialog;
        Utils.getMainThreadHandler().postDelayed(() -> {
            if (shown.isShowing() && !activity.isFinishing()) {
                shown.dismiss();
            }
        }, timeoutMillis);
    }

    public void hideFeedbackLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    public void setPositiveListener(DialogInterface.OnClickListener listener) {
        positiveListener = listener;
    }

    public void showDialog(String title, String negative, String positive) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setNegativeButton(negative, null)
                .setPositiveButton(positive, positiveListener)
                .show();
    }
}
