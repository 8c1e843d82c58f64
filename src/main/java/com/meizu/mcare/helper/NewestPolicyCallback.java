/*
 * Decides from PolicySdk's newest-policy check whether consent must be granted again. If so, it
 * stores the "re_grant" flag and shows the dialog on the UI thread through
 * ShowNewestPolicyRunnable; otherwise it confirms at once.
 */
package com.meizu.mcare.helper;

import android.app.Activity;

import com.meizu.flyme.policy.sdk.PolicySdk;
import com.meizu.flyme.policy.sdk.bean.PolicySdkResultBean;

class NewestPolicyCallback implements PolicySdk.PolicySdkCallback {

        final UserPolicyHelper helper;
        final Activity activity;
        final UserPolicyHelper.PolicyCheckCallback callback;

        NewestPolicyCallback(UserPolicyHelper userPolicyHelper, Activity activity, UserPolicyHelper.PolicyCheckCallback policyCheckCallback) {
            this.helper = userPolicyHelper;
            this.activity = activity;
            this.callback = policyCheckCallback;
        }

        @Override
        public void getResult(PolicySdkResultBean bean) {
            // A non-zero code stops here, and neither the dialog nor onConfirm runs.
            if (bean.getCode() == 0) {
                // Example: newest false with regrant true shows the dialog, while newest true with
                // "re_grant" unset confirms. A stored "re_grant" forces the dialog until an
                // agreement clears it.
                if ((!bean.getPolicyNewest() && bean.getPolicyRegrantFlag()) || UserPolicyHelper.isFlagSet("re_grant")) {
                    // 是否新版本 || 重新授权弹框展示 需要重新展示弹框
                    UserPolicyHelper.setFlagTrue("re_grant");
                    activity.runOnUiThread(new ShowNewestPolicyRunnable(this));
                } else {
                    // 无需重新授权
                    callback.onConfirm();
                }
            }
        }
    }
