// Stand-in for the maker's common-library LoadingDialog: the platform spinner ProgressDialog.
package com.meizu.common.app;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setProgressStyle(STYLE_SPINNER);
    }

    /** Shows a spinner with the title and message. */
    public static LoadingDialog show(Context context, CharSequence title, CharSequence message, boolean cancelable) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }
}
