// Stand-in for the maker's update SDK dialogs: the platform's spinner and message dialogs.
package com.meizu.update.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class WidgetHelper {

    /** A spinner dialog, not shown yet. */
    public static ProgressDialog getWaitDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        return dialog;
    }

    /** Shows the message with an OK button. */
    public static void showMessageDialog(Context context, String message, DialogInterface.OnClickListener onOk,
                                         DialogInterface.OnCancelListener onCancel) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, onOk)
                .setOnCancelListener(onCancel).show();
    }
}
