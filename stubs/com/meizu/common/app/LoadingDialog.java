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
}
