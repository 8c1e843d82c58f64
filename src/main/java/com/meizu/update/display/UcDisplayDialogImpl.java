/*
 * Implements UcDisplayDialog by holding an AlertDialog together with force-update and system-alert
 * flags. All three are fixed at construction.
 */
package com.meizu.update.display;

import android.app.AlertDialog;

import com.meizu.update.UcDisplayDialog;

public class UcDisplayDialogImpl implements UcDisplayDialog {
    private final AlertDialog mDialog;
    private final boolean mForceUpdate;
    private final boolean mSystemAlert;

    public UcDisplayDialogImpl(AlertDialog dialog, boolean forceUpdate, boolean systemAlert) {
        this.mDialog = dialog;
        this.mForceUpdate = forceUpdate;
        this.mSystemAlert = systemAlert;
    }
}
