/*
 * Builds the prompt shown when a downloaded update package is ready, offering to install it now or
 * later. getDisplayInfo logs a display event, prefers a custom title and description over the
 * defaults, and returns a DisplayInfo whose listener logs the user's answer. Accepting asks the
 * update service to install the package at the stored path. Declining may skip the version, but
 * only when the check was not manual.
 */
package com.meizu.update.display;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.update.UpdateInfo;
import com.meizu.update.component.R;
import com.meizu.update.push.UpdatePushManager;
import com.meizu.update.service.MzUpdateComponentService;
import com.meizu.update.usage.UpdateUsageCollector;
import com.meizu.update.util.Utility;

public class UdResultDisplayManager extends DisplayBase {
    private String mApkPath;
    /**
     * Defaults to false, so a decline can skip the version unless setManualCheck(true) is called
     * first.
     */
    private boolean mManualCheck = false;

    public UdResultDisplayManager(Context context, UpdateInfo updateInfo, String apkPath, boolean enableSystemAlert) {
        super(context, updateInfo);
        mApkPath = apkPath;
        enableSystemAlert(enableSystemAlert);
    }

    /**
     * The listener reads this field when the user answers, so a change made after getDisplayInfo
     * still applies.
     */
    public void setManualCheck(boolean manualCheck) {
        mManualCheck = manualCheck;
    }

    @Override
    public DisplayInfo getDisplayInfo() {
        // With no custom title, the version name (for example "2.1") fills the placeholder of the
        // found-update string.
        String title = TextUtils.isEmpty(getCustomTitle())?String.format(mContext.getString(R.string.mzuc_found_update_s), mUpdateInfo.mVersionName):getCustomTitle();
        String content = null;
        String msg = TextUtils.isEmpty(getCustomDesc())?mUpdateInfo.mVersionDesc:getCustomDesc();
        String positive = mContext.getString(R.string.mzuc_install_immediately);
        String negative = mContext.getResources().getString(R.string.mzuc_install_later);
        // Logged on each call, before any answer is given.
        UpdateUsageCollector.getInstance(mContext).onLog(UpdateUsageCollector.UpdateAction.UpdateDisplay_Alert_Silent, mUpdateInfo.mVersionName);
        return new DisplayInfo(title, content, msg, positive, negative, null, new DisplayInfo.SelectedListener() {
            @Override
            public void onSelected(SelectedCode code) {
                switch (code){
                    case POSITIVE:
                        UpdateUsageCollector.getInstance(mContext).onLog(UpdateUsageCollector.UpdateAction.Install_Yes, mUpdateInfo.mVersionName, Utility.getAppVersionString(mContext, mContext.getPackageName()));
                        MzUpdateComponentService.requestInstall(mContext, mUpdateInfo, mApkPath, null);
                        break;
                    case NEGATIVE:
                        UpdateUsageCollector.getInstance(mContext).onLog(UpdateUsageCollector.UpdateAction.Install_No, mUpdateInfo.mVersionName, Utility.getAppVersionString(mContext, mContext.getPackageName()));
                        // A manual check leaves the version offered next time.
                        if(!mManualCheck) {
                            UpdatePushManager.skipCustomVersionIfNeeded(mContext, mUpdateInfo.mVersionName);
                        }
                        break;
                }
            }
        });
    }
}
