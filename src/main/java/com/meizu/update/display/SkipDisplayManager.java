/*
 * Asks the user to confirm skipping the offered version. On confirmation it logs the ignore action
 * and stores the version name through UpdatePushManager.saveSkipVersion. Every choice then reports
 * end code 1 to the listener, if one is set.
 */
package com.meizu.update.display;

import android.content.Context;

import com.meizu.update.UpdateInfo;
import com.meizu.update.component.R;
import com.meizu.update.component.UpdateEndListener;
import com.meizu.update.push.UpdatePushManager;
import com.meizu.update.usage.UpdateUsageCollector;
import com.meizu.update.util.Utility;

public class SkipDisplayManager extends DisplayBase {
    private UpdateEndListener mListener;

    public SkipDisplayManager(Context context, UpdateInfo updateInfo, UpdateEndListener listener, boolean
            showInStatusBar) {
        super(context, updateInfo);
        // The status-bar flag is handed to DisplayBase through enableSystemAlert.
        enableSystemAlert(showInStatusBar);
        mListener = listener;
    }

    @Override
    public DisplayBase.DisplayInfo getDisplayInfo() {
        String message = mContext.getString(R.string.mzuc_skip_warn_tip);
        String positiveMessage = mContext.getString(R.string.mzuc_ok);
        String negativeMessage = mContext.getString(R.string.mzuc_cancel);

        DisplayInfo applyInfo = new DisplayInfo(null, null, message, positiveMessage, negativeMessage,
                null, new DisplayInfo.SelectedListener() {
            @Override
            public void onSelected(DisplayInfo.SelectedListener.SelectedCode code) {
                // Only POSITIVE skips the version. NEGATIVE, CANCELED and any other choice go
                // straight to endCancel.
                switch (code) {
                    case POSITIVE:
                        skipVersion();
                        break;
                }
                endCancel();
            }
        });
        return applyInfo;
    }

    private void skipVersion() {
        // With null update info, nothing is logged or saved, but endCancel still runs.
        if (mUpdateInfo != null) {
            UpdateUsageCollector.getInstance(mContext).onLog(UpdateUsageCollector.UpdateAction.UpdateAlert_Ignore,
                    mUpdateInfo.mVersionName, Utility.getAppVersionString(mContext, mContext.getPackageName()));
            UpdatePushManager.saveSkipVersion(mContext, mUpdateInfo.mVersionName);
        }
    }

    private void endCancel() {
        if (mListener != null) {
            mListener.onUpdateEnd(1, mUpdateInfo);
        }
    }
}
