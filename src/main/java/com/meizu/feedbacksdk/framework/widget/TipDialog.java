package com.meizu.feedbacksdk.framework.widget;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * A note with a title and a message; cancelable or not.
 */
public class TipDialog {
    private final AlertDialog dialog;

    public TipDialog(Activity activity, String title, String message, boolean cancelable) {
        dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setCancelable(cancelable).setPositiveButton(android.R.string.ok, null).create();
    }

    public void show() {
        dialog.show();
    }
}
