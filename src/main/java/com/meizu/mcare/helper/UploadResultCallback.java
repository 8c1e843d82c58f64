/*
 * Final step of the withdrawal upload. On a zero result code it clears "all_agree", runs "pm
 * clear" on the app's own package, then logs out and restarts. Any other code shows the
 * service-error dialog on the UI thread.
 */
package com.meizu.mcare.helper;

import android.app.Activity;

import cn.talmeno.library.common.utils.log.jlog.JLog;

import com.meizu.flyme.policy.sdk.PolicySdk;
import com.meizu.flyme.policy.sdk.bean.PolicySdkResultBean;

import app.main.UserManager;

class UploadResultCallback implements PolicySdk.PolicySdkCallback {

        final EncryptUploadCallback owner;

        UploadResultCallback(EncryptUploadCallback encryptUploadCallback) {
            this.owner = encryptUploadCallback;
        }

        @Override
        public void getResult(PolicySdkResultBean bean) {
            // If the activity is gone because the SoftReference was cleared, neither branch runs.
            if (owner.owner.activityRef.get() == null) return;
            if (bean.getCode() == 0) {
                JLog.d("上报成功");
                UserPolicyHelper.clearFlag("all_agree");
                // A failure of exec is only printed, so the logout calls below still run.
                try {

                    Runtime.getRuntime().exec("pm clear " + ((Activity) owner.owner.activityRef.get()).getPackageName());
                } catch (Exception o_O) {
                    o_O.printStackTrace();
                }
                UserManager.getInstance().logout((Activity) owner.owner.activityRef.get());
                UserManager.getInstance().logoutAndRestart((Activity) owner.owner.activityRef.get());

            } else {
                JLog.d("上报失败");
                ((Activity) owner.owner.activityRef.get()).runOnUiThread(new ServerErrorRunnable(this));

            }

        }
    }
