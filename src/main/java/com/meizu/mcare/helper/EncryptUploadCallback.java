/*
 * Second step of the consent-withdrawal upload. It takes the encrypted deletion list that follows
 * WithdrawDeleteInfoCallback and sends it to PolicySdk with that owner's uid and flymeId, for the
 * "pp" policy and record type "3". The outcome goes to UploadResultCallback.
 */
package com.meizu.mcare.helper;

import android.content.Context;

import cn.talmeno.library.common.utils.log.jlog.JLog;

import com.meizu.flyme.policy.sdk.PolicySdk;
import com.meizu.flyme.policy.sdk.bean.DeleteInfoBean;

import java.util.ArrayList;

/**
 * 加密完调用上报接口
 */
class EncryptUploadCallback implements PolicySdk.PolicySdkEncryptCallback {

    /**
     * Source of the activity reference, uid and flymeId; UploadResultCallback reaches the same
     * fields through this owner.
     */
    final WithdrawDeleteInfoCallback owner;

    EncryptUploadCallback(WithdrawDeleteInfoCallback withdrawDeleteInfoCallback) {
        this.owner = withdrawDeleteInfoCallback;
    }

    /**
     * @param encryptMultiBean 加密后的私有自定义字段
     */
    @Override
    public void getResult(ArrayList<DeleteInfoBean> encryptMultiBean) {
        JLog.d("encryptMultiDeleteList: " + encryptMultiBean);
        final String[] policyTypes = new String[]{"pp"};

        // The SoftReference may have been cleared by now; if so, nothing is uploaded.
        if (owner.activityRef.get() == null) return;
        // uid 为 1 或 0 时不上报自定义私有数据
        if ("1".equals(owner.uid) || "0".equals(owner.uid)) {
            // The upload below still runs, only with an empty list.
            encryptMultiBean.clear();
        }
        PolicySdk.withdrawalCleanCustomUploadRecord((Context) owner.activityRef.get(), owner.uid, encryptMultiBean, policyTypes, owner.flymeId
                , "3", new UploadResultCallback(EncryptUploadCallback.this));
    }
}
