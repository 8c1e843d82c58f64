/*
 * Shows the install prompt after a download finishes and, when the user accepts, asks
 * MzUpdateComponentService to install the APK at the given path. getDisplayInfo builds the prompt
 * text, and its listener sends the user's choice either to install() or to an end callback. When a
 * listener is supplied, a main-thread Handler and a wait dialog are created. The install result
 * then arrives on the IMzUpdateResponse stub and is posted to the main thread, where
 * handleInstallResult closes the dialog and either ends the flow or opens the system installer.
 * Without a listener, install() passes a null response and no dialog is shown.
 */
package com.meizu.update.display;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.meizu.update.UpdateInfo;
import com.meizu.update.check.CheckInterval;
import com.meizu.update.component.R;
import com.meizu.update.component.UpdateEndListener;
import com.meizu.update.install.InstallHelper;
import com.meizu.update.iresponse.IMzUpdateResponse;
import com.meizu.update.iresponse.MzUpdateResponse;
import com.meizu.update.service.MzUpdateComponentService;
import com.meizu.update.usage.UpdateUsageCollector;
import com.meizu.update.util.Utility;
import com.meizu.update.util.WidgetHelper;

public class InstallDisplayManager extends DisplayBase {
    private UpdateEndListener mListener;
    private Handler mUiHandler;
    private ProgressDialog mWaitDialog;

    private String mApkPath;

    public InstallDisplayManager(Context context, UpdateEndListener listener,
                                 UpdateInfo updateInfo, String apkPath) {
        super(context, updateInfo);

        // A null or empty path is rejected here because install() and startSystemInstall() both
        // pass it on unchanged.
        if (TextUtils.isEmpty(apkPath)) {
            throw new IllegalArgumentException("params cant be null!");
        }
        mListener = listener;
        mApkPath = apkPath;

        // The Handler and dialog exist only when there is a listener. runOnUi and
        // startSystemInstall use mUiHandler without a null check, so they rely on results arriving
        // only when install() passed a response, which it does only with a listener.
        if (mListener != null) {
            mUiHandler = new Handler(context.getMainLooper());
            mWaitDialog = WidgetHelper.getWaitDialog(context);
            mWaitDialog.setMessage(context.getString(R.string.mzuc_installing));
            // The back key cannot close this dialog; it closes only through dismissWaitDialog when
            // a result arrives.
            mWaitDialog.setCancelable(false);
            mWaitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                }
            });
        }
    }

    /**
     * The service receives this stub wrapped in MzUpdateResponse. Install results are reposted to
     * mUiHandler before any dialog is touched, and download results are ignored.
     */
    private IMzUpdateResponse mResponse = new IMzUpdateResponse.Stub() {
        @Override
        public void onDownloadResult(final int code, Bundle data) {
        }

        @Override
        public void onInstallResult(final int code, Bundle data) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    handleInstallResult(code);
                }
            });
        }
    };

    /**
     * Code 1 ends as a cancel, code 2 ends as an error, and code 3 opens the system installer. Any
     * other code only closes the dialog and never calls the listener.
     */
    private void handleInstallResult(int code) {
        dismissWaitDialog();
        switch (code) {
            case 1:
                endCancel();
                break;
            case 2:
                endError();
                break;
            case 3:
                startSystemInstall();
                break;
        }
    }

    @Override
    public DisplayInfo getDisplayInfo() {
        String customTitle = TextUtils.isEmpty(getCustomTitle()) ? null : getCustomTitle();
        // Without a custom description, the message is mzuc_download_finish_s formatted with the
        // application name and mVersionName.
        String customMessage = TextUtils.isEmpty(getCustomDesc()) ? String.format(mContext.getString(R.string
                        .mzuc_download_finish_s), Utility.getApplicationName(mContext),
                mUpdateInfo.mVersionName) : getCustomDesc();
        String positiveMessage = mContext.getString(R.string.mzuc_install_immediately);
        // For a mandatory update (mNeedUpdate true) there is no negative text, so the "install
        // later" choice is withheld.
        String negativeMessage = mUpdateInfo.mNeedUpdate ? null : mContext.getString(R.string
                .mzuc_install_later);
        String warnCheckboxMessage = null;

        // Download_Done is logged each time the info is built, so building it twice logs twice.
        UpdateUsageCollector.getInstance(mContext).onLog(UpdateUsageCollector.UpdateAction.Download_Done,
                mUpdateInfo.mVersionName);

        DisplayInfo applyInfo = new DisplayInfo(customTitle, null, customMessage, positiveMessage,
                negativeMessage, warnCheckboxMessage, new DisplayInfo.SelectedListener() {
            @Override
            public void onSelected(DisplayInfo.SelectedListener.SelectedCode code) {
                switch (code) {
                    case POSITIVE:
                        UpdateUsageCollector.getInstance(mContext).onLog(UpdateUsageCollector.UpdateAction
                                .Install_Yes, mUpdateInfo.mVersionName);
                        install();
                        break;
                    // Declining clears the last check-update time; a plain cancel does not. Both
                    // report end code 1.
                    case NEGATIVE:
                        UpdateUsageCollector.getInstance(mContext).onLog(UpdateUsageCollector.UpdateAction
                                .Install_No, mUpdateInfo.mVersionName);
                        CheckInterval.clearLastCheckUpdateTime(mContext);
                        endCancel();
                        break;
                    case CANCELED:
                        UpdateUsageCollector.getInstance(mContext).onLog(UpdateUsageCollector.UpdateAction
                                .Install_No, mUpdateInfo.mVersionName);
                        endCancel();
                        break;
                }
            }
        });
        return applyInfo;
    }

    /**
     * Code 1 reports a cancel. endError reports 3 here, while UpdateDisplayManager reports 2 for
     * its error.
     */
    private void endCancel() {
        if (mListener != null) {
            mListener.onUpdateEnd(1, mUpdateInfo);
        }
    }

    private void endError() {
        if (mListener != null) {
            mListener.onUpdateEnd(3, mUpdateInfo);
        }
    }

    /**
     * The dialog is shown before the request so it is visible while the service works. With no
     * listener, no response is passed and no result ever returns to this object.
     */
    protected void install() {
        showWaitDialog();

        MzUpdateResponse response = (mListener != null) ? new MzUpdateResponse(mResponse) :
                null;
        MzUpdateComponentService.requestInstall(mContext, mUpdateInfo, mApkPath, response);
    }

    private void runOnUi(Runnable r) {
        mUiHandler.post(r);
    }

    private void showWaitDialog() {
        // Exceptions thrown while showing the dialog are swallowed, so the install request is
        // still sent.
        try {
            if (mWaitDialog != null) {
                mWaitDialog.show();
            }
        } catch (Exception e) {
        }
    }

    private void dismissWaitDialog() {
        try {
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens the system installer, then after 1000 ms shows an mzuc_install_cancel_tip message
     * dialog. Clicking or cancelling that dialog reports end code 1.
     */
    private void startSystemInstall() {
        InstallHelper.startSystemInstallActivity(mContext, mApkPath, mUpdateInfo);
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                WidgetHelper.showMessageDialog(mContext, mContext.getString(R.string
                        .mzuc_install_cancel_tip), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        endCancel();
                    }
                }, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        endCancel();
                    }
                });
            }
        }, 1000);
    }
}
