/*
 * First step of the withdrawal upload. It receives the private deletion list from PolicySdk and
 * turns each entry into an encrypt bean whose bind map gains an entry holding flymeId, then passes
 * the list on to EncryptUploadCallback. A null or empty list only shows a toast. The later
 * callbacks in the chain read its fields through their owner references.
 */
package com.meizu.mcare.helper;

import android.app.Activity;
import android.content.Context;

import cn.talmeno.library.common.utils.log.jlog.JLog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meizu.flyme.policy.sdk.PolicySdk;
import com.meizu.flyme.policy.sdk.bean.DeleteInfoBean;
import com.meizu.flyme.policy.sdk.bean.DeleteInfoEncryptMultiBean;

import app.util.ToastUtils;

import java.lang.ref.SoftReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 获取私有注销清单的回调
 */
class WithdrawDeleteInfoCallback implements PolicySdk.PolicySdkEncryptCallback {

    /**
     * Set from uploadPrivateDeleteInfo's pkgName argument, while uid comes from its accountValue
     * argument.
     */
    final String flymeId;
    final SoftReference activityRef;
    final String uid;

    WithdrawDeleteInfoCallback(String s, SoftReference reference, String accountValue) {
        this.flymeId = s;
        this.activityRef = reference;
        this.uid = accountValue;
    }

    /**
     * @param deleteInfoList 私有注销清单数组
     */
    @Override
    public void getResult(ArrayList<DeleteInfoBean> deleteInfoList) {
        JLog.d("getPrivateDeleteInfoList: " + deleteInfoList);

        Gson gson = new Gson();
        if (deleteInfoList != null && !deleteInfoList.isEmpty()) {

            ArrayList<DeleteInfoEncryptMultiBean> encryptList = new ArrayList<>();
            for (DeleteInfoBean info : deleteInfoList) {
                DeleteInfoEncryptMultiBean encryptBean = new DeleteInfoEncryptMultiBean();
                encryptBean.setServiceId(info.getServiceId());
                // getBindId is parsed as a JSON object of string values, and LinkedHashMap keeps
                // its key order. Example: {"a":"1"} becomes {"a":"1"} plus the flymeId entry
                // appended last; a key already present is overwritten in place.
                Type mapType = new TypeToken<LinkedHashMap<String, String>>() {}.getType();
                LinkedHashMap<String, String> linkedHashMap = gson.fromJson(info.getBindId(), mapType);
                linkedHashMap.put("Flyme_ID", flymeId);
                encryptBean.setBindMap(linkedHashMap);
                encryptList.add(encryptBean);
            }

            // Checked only after the list is built, right before the encrypt call that needs a
            // Context.
            if (activityRef.get() == null) return;

            // 获取私有注销清单后需要将其和flyme id拼装为自定义私有数据，然后进行加密
            PolicySdk.encryptMultiDeleteListBySecure((Context) activityRef.get(), encryptList, new EncryptUploadCallback(WithdrawDeleteInfoCallback.this));
        } else {
            if (activityRef.get() == null) return;
            ((Activity) activityRef.get()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast((Context) activityRef.get(), "自定义私有清单为空");
                }
            });
        }

    }
}
