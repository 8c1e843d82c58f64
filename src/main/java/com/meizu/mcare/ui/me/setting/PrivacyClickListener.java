/*
 * Handles a tap on the identity verification row of the privacy screen. When the "all_agree" flag
 * is set, it shows a withdrawal dialog: the plain one if the device lacks secure service 31
 * support, otherwise the clean variant, whose result feeds onVerified. onVerified needs a network
 * connection; it stores the chosen flag on the activity and then starts either factor validation
 * or the server policy check.
 */
package com.meizu.mcare.ui.me.setting;

import android.view.View;

import cn.talmeno.library.common.utils.log.jlog.JLog;

import com.meizu.flyme.policy.sdk.PolicySdk;
import com.meizu.mcare.R;
import com.meizu.mcare.helper.UserPolicyHelper;
import com.meizu.mcare.helper.DialogHelper;

import app.main.UserManager;

import app.util.NetworkUtils;

class PrivacyClickListener implements View.OnClickListener {
    final SettingsPrivacyActivity activity;

    PrivacyClickListener(SettingsPrivacyActivity instance) {
        activity = instance;
    }

    private void onVerified(Boolean verified, String flag) {
        if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            DialogHelper.INSTANCE.showConfirmDialog(activity
                    , activity.getString(R.string.title_net_config)
                    , activity.getString(sdk.meizu.account.factor.authentication.sdk.R.string.cancel)
                    , "设置网络"
                    , null
                    , new OpenWifiSettingsListener(this));
        } else {
            activity.pendingFlag = flag;
            // Flags "1" and "0" skip the server check; any other flag first asks the server, with
            // the current user's uid, which services block withdrawal.
            if (activity.pendingFlag.equals("1")
                    || activity.pendingFlag.equals("0")) {
                activity.startFactorValidation();
            } else {
                activity.checkPolicy("" + UserManager.getInstance().getUserInfo().getUid(),
                        activity.pendingFlag);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // With the flag clear, the tap does nothing.
        if (UserPolicyHelper.isFlagSet("all_agree")) {
            if (!PolicySdk.isSupportSecureService31(activity.getApplicationContext())) {
                JLog.d("不支持 系统31 安全服务");
                UserPolicyHelper.showWithdrawalDialog(activity);
            } else {
                JLog.d("支持 安全服务");
                UserPolicyHelper.showWithdrawalCleanDialog(activity, (verified, flag) ->
                        onVerified(verified, flag));
            }
        }
    }
}
