/*
 * Shows a fixed service-error message dialog when the withdrawal upload fails. It reaches the
 * activity through UploadResultCallback, EncryptUploadCallback and WithdrawDeleteInfoCallback in
 * turn.
 */
package com.meizu.mcare.helper;

import android.content.Context;

class ServerErrorRunnable implements Runnable {
        final UploadResultCallback owner;

        ServerErrorRunnable(UploadResultCallback uploadResultCallback) {
            this.owner = uploadResultCallback;
        }

        @Override
        public void run() {
            DialogHelper.INSTANCE.showMessageDialog((Context) owner.owner.owner.activityRef.get(), "服务异常，请稍后重试","我知道了");
        }
    }
