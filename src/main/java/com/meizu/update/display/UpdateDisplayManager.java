/*
 * Shows the "update found" prompt and, on acceptance, requests a download through
 * MzUpdateComponentService while a cancelable wait dialog is up. The download result arrives on
 * the IMzUpdateResponse stub and is reposted to the main thread. handleDownloadResult then either
 * gives the APK path to a new InstallDisplayManager that installs at once, or ends with a cancel
 * or error code. Cancelling the wait dialog sets mCanceled and asks the service to stop, so any
 * later result is reported as a cancel. setManualCheck must be called before getDisplayInfo for it
 * to change the buttons and the logged data.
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
import com.meizu.update.iresponse.IMzUpdateResponse;
import com.meizu.update.iresponse.MzUpdateResponse;
import com.meizu.update.push.UpdatePushManager;
import com.meizu.update.service.MzUpdateComponentService;
import com.meizu.update.usage.UpdateUsageCollector;
import com.meizu.update.util.Utility;
import com.meizu.update.util.WidgetHelper;

public class UpdateDisplayManager extends DisplayBase {

    private static final String TAG = "DisplayManager";

    private UpdateEndListener mListener;
    private Handler mUiHandler;
    private ProgressDialog mWaitDialog;
    /**
     * Set only by the wait dialog's cancel listener and never reset, so after one cancel every
     * later download result on this object ends as a cancel.
     */
    private boolean mCanceled;
    private boolean mManualCheck;
    private boolean mShowSkipBtn;

    public UpdateDisplayManager(Context context, UpdateEndListener listener, UpdateInfo
            updateInfo, boolean showInStatusBar, boolean showSkipBtn) {
        super(context, updateInfo);
        enableSystemAlert(showInStatusBar);
        mListener = listener;
        mShowSkipBtn = showSkipBtn;

        // The Handler and dialog exist only with a listener. download() passes a null response
        // otherwise, so no result comes back to use them.
        if (mListener != null) {
            mUiHandler = new Handler(context.getMainLooper());
            mWaitDialog = WidgetHelper.getWaitDialog(context);
            mWaitDialog.setMessage(context.getString(R.string.mzuc_downloading));
            // This dialog stays cancelable, unlike the install dialog. Cancelling it logs
            // Download_Del and asks the service to cancel the download.
            mWaitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    mCanceled = true;
                    UpdateUsageCollector.getInstance(mContext).onLog(UpdateUsageCollector.UpdateAction
                            .Download_Del, mUpdateInfo.mVersionName);
                    cancelDownload();
                }
            });
        }
    }

    private IMzUpdateResponse mResponse = new IMzUpdateResponse.Stub() {
        @Override
        public void onDownloadResult(final int code, final Bundle data) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    handleDownloadResult(code, data);
                }
            });
        }

        @Override
        public void onInstallResult(int code, Bundle data) {
        }
    };

    /**
     * The dialog is closed first in every case. Code 0 reads "apk_path" from the bundle and
     * installs directly, without showing the install prompt, and passes the same listener on for
     * the end report. A missing or empty path makes the InstallDisplayManager constructor throw
     * IllegalArgumentException. Codes 1 and 2 end as cancel or error; any other code only closes
     * the dialog.
     */
    private void handleDownloadResult(int code, Bundle data) {
        dismissWaitDialog();
        if (mCanceled) {
            endCancel();
        } else {
            switch (code) {
                case 0:
                    String apkPath = data.getString("apk_path");
                    new InstallDisplayManager(mContext, mListener, mUpdateInfo, apkPath).install();
                    break;
                case 1:
                    endCancel();
                    break;
                case 2:
                    endError();
                    break;
            }
        }
    }

    public void setManualCheck(boolean manualCheck) {
        this.mManualCheck = manualCheck;
    }

    /**
     * Code 1 reports a cancel; endError reports code 2.
     */
    private void endCancel() {
        if (mListener != null) {
            mListener.onUpdateEnd(1, mUpdateInfo);
        }
    }

    private void endError() {
        if (mListener != null) {
            mListener.onUpdateEnd(2, mUpdateInfo);
        }
    }

    private void download() {
        MzUpdateResponse response = (mListener != null) ? new MzUpdateResponse(mResponse) :
                null;
        // The wait dialog is shown before the request. It closes only through handleDownloadResult
        // or when the user cancels it.
        showWaitDialog();

        MzUpdateComponentService.requestDownload(mContext, mUpdateInfo, response);
    }

    @Override
    public DisplayBase.DisplayInfo getDisplayInfo() {
        // The title defaults to mzuc_found_update_s formatted with mVersionName. The message
        // always shows mSize, and the details use the custom description or else mVersionDesc.
        String title = TextUtils.isEmpty(getCustomTitle()) ? String.format(mContext.getString(R.string
                .mzuc_found_update_s), mUpdateInfo.mVersionName) : getCustomTitle();
        String customTitle = title;
        String customMessage = String.format(mContext.getString(R.string.mzuc_file_size_s), mUpdateInfo.mSize);
        String details = TextUtils.isEmpty(getCustomDesc()) ? mUpdateInfo.mVersionDesc : getCustomDesc();
        String positiveMessage = mContext.getResources().getString(R.string.mzuc_update_immediately);
        // Example: with mNeedUpdate false, mShowSkipBtn true and mManualCheck false, the neutral
        // button reads mzuc_skip_version. A manual check or a mandatory update gives null, so
        // there is no neutral button.
        String neutralMessage = mUpdateInfo.mNeedUpdate ? null : ((mShowSkipBtn && !mManualCheck) ? mContext
                .getResources().getString(R.string.mzuc_skip_version) : null);
        // A mandatory update has no negative button. A manual check shows mzuc_cancel; otherwise
        // the label is mzuc_warn_later.
        String negativeMessage = mUpdateInfo.mNeedUpdate ? null : (mManualCheck ? mContext.getString(R.string
                .mzuc_cancel) : mContext.getString(R.string.mzuc_warn_later));

        // UpdateDisplay_Alert is logged on every call, together with the installed app version and
        // the manual-check flag.
        UpdateUsageCollector.getInstance(mContext).onLog(UpdateUsageCollector.UpdateAction.UpdateDisplay_Alert,
                mUpdateInfo.mVersionName, Utility.getAppVersionString(mContext,mContext.getPackageName()), mManualCheck);

        DisplayInfo applyInfo = new DisplayInfo(customTitle, customMessage, details,
                positiveMessage, neutralMessage, negativeMessage, new DisplayInfo.SelectedListener() {

            @Override
            public void onSelected(DisplayInfo.SelectedListener.SelectedCode code) {
                switch (code) {
                    case POSITIVE:
                        UpdateUsageCollector.getInstance(mContext).onLog(UpdateUsageCollector.UpdateAction.UpdateAlert_Yes,
                                mUpdateInfo.mVersionName, Utility.getAppVersionString(mContext, mContext.getPackageName()),
                                mManualCheck);
                        download();
                        break;
                    // NEGATIVE logs UpdateAlert_Ignore and stores this version as skipped before
                    // reporting end code 1.
                    case NEGATIVE:
                        UpdateUsageCollector.getInstance(mContext).onLog(UpdateUsageCollector.UpdateAction.
                                        UpdateAlert_Ignore,
                                mUpdateInfo.mVersionName, Utility.getAppVersionString(mContext,mContext.getPackageName()),
                                mManualCheck);
                        UpdatePushManager.saveSkipVersion(mContext, mUpdateInfo.mVersionName);
                        endCancel();
                        break;
                    // CANCELED logs UpdateAlert_No and ends without storing or clearing anything.
                    case CANCELED:
                        UpdateUsageCollector.getInstance(mContext).onLog(UpdateUsageCollector.UpdateAction.UpdateAlert_No,
                                mUpdateInfo.mVersionName, Utility.getAppVersionString(mContext,mContext.getPackageName()),
                                mManualCheck);
                        endCancel();
                        break;
                    // NEUTRAL logs UpdateAlert_No and clears the last check-update time instead of
                    // storing a skip.
                    case NEUTRAL:
                        UpdateUsageCollector.getInstance(mContext).onLog(UpdateUsageCollector.UpdateAction.UpdateAlert_No,
                                mUpdateInfo.mVersionName, Utility.getAppVersionString(mContext,mContext.getPackageName()),
                                mManualCheck);
                        CheckInterval.clearLastCheckUpdateTime(mContext);

                        endCancel();
                        break;
                }
            }
        });

        return applyInfo;
    }

    /**
     * mUiHandler is non-null only with a listener, and results arrive only in that case.
     */
    private void runOnUi(Runnable r) {
        mUiHandler.post(r);
    }

    private void cancelDownload() {
        MzUpdateComponentService.requestCancelDownload(mContext);
    }

    private void showWaitDialog() {
        if (mWaitDialog != null) {
            mWaitDialog.show();
        }
    }

    private void dismissWaitDialog() {
        // Exceptions from dismissing the dialog are swallowed so the result handling after it
        // still runs.
        try {
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }
}
