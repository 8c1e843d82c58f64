// Stand-in for the policy SDK's permission dialog builder (only its click listener is used).
package com.meizu.flyme.policy.sdk.dialog;

import android.content.DialogInterface;

public class PolicyPermissionDialogBuilder {

    public interface OnPermissionClickListener {
        void onPermissionClick(DialogInterface dialog, boolean allow, String verifyType);
    }
}
