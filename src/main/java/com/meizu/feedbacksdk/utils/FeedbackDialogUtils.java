/*
 * Shows the dialogs of one activity: a loading spinner the user cannot cancel, which closes itself
 * after a timeout, and a two-button question whose positive button runs a listener stored
 * beforehand. Only one loading dialog is tracked at a time, and showing a new one hides the
 * previous one first. The listener must be set before showDialog is called, because the builder
 * reads the field at that moment.
 */
package com.meizu.feedbacksdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.Gravity;

import com.meizu.feedbacksdk.R;

/**
 * The feedback screens' dialogs: a loading dialog that closes itself after a timeout, and a
 * question with two buttons.
 */
public class FeedbackDialogUtils {
    private final Activity activity;
    /**
     * The loading dialog currently tracked, or null after hideFeedbackLoadingDialog; the timeout
     * leaves this field as it is.
     */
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
        // The timer closes only the dialog that this call showed, held in shown. An earlier timer
        // therefore never closes a newer dialog: if a 10000 ms dialog is replaced after 3 s, its
        // timer finds it already hidden and does nothing.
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

    public void showDialog(int titleId, int positiveId, int negativeId) {
        showDialog(activity.getString(titleId), activity.getString(negativeId), activity.getString(positiveId));
    }

    /** The spinner while a record is being deleted. */
    public void showDeletingDialog() {
        showFeedbackLoadingDialog(R.string.deleting, 10000L);
    }

    public void hideDeletingDialog() {
        hideFeedbackLoadingDialog();
    }

    /** A list of choices from the bottom, with a cancel button. */
    public AlertDialog showBottomDialog(String[] items, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(items, listener)
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onClick(d, which))
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        return dialog;
    }

    public void showDialog(String title, String negative, String positive) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setNegativeButton(negative, null)
                .setPositiveButton(positive, positiveListener)
                .show();
    }
}
