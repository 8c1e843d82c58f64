/*
 * Issues the two network calls behind the V-code purchase screen and publishes their results
 * through LiveData. In both methods, the success path (onNext) and the failure path write an
 * ApiResult into the same LiveData, so the observer tells success from error by the result itself.
 * The list LiveData is created once and reused across loads, while each payment call gets a fresh
 * one.
 */
package com.meizu.mcare.ui.home.repair.vcode.buy;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.meizu.mcare.R;
import com.meizu.mcare.base.BaseViewModel;
import com.meizu.mcare.bean.BuyVCode;

import model.ApiResult;

import network.ActivityRequestSubscriber;
import network.HttpObserver;

import java.util.List;

public class BuyVCodeModel extends BaseViewModel {
    private MutableLiveData<ApiResult<List<BuyVCode>>> vCodeGroups;
    private MutableLiveData<ApiResult<String>> payResult;

    /**
     * 载入 VCode 列表
     *
     * @param serialNumber serialNumber
     */
    public MutableLiveData<ApiResult<List<BuyVCode>>> loadVCodeGroups(String serialNumber) {
        // Reusing one LiveData means a reload pushes its result into the object the activity
        // already observes. No second observer is needed.
        if (vCodeGroups == null) {
            vCodeGroups = new MutableLiveData<>();
        }
        subscribeWithResult(getService().getVCodeGroupList(serialNumber), new HttpObserver<ApiResult<List<BuyVCode>>>("vcode-group/list") {
            @Override
            public void onNext(ApiResult<List<BuyVCode>> result) {
                vCodeGroups.setValue(result);
            }

            @Override
            protected void onFailure(ApiResult apiResult) {
                vCodeGroups.setValue(apiResult);
            }
        });
        return vCodeGroups;
    }

    /**
     * 支付 V 码
     *
     */
    public MutableLiveData<ApiResult<String>> payVCode(Activity activity, String serialNumber, String vCodeId) {
        // LiveData replays its last value to new observers. A new instance per payment therefore
        // keeps an earlier payment's result from reaching the observer attached for this one. The
        // field only remembers the latest instance.
        payResult = new MutableLiveData<>();
        // The request passes the serial number, the fixed "wap" value, the number 2 and the chosen
        // V-code id. The subscriber is given the activity and the loading_purchase_vcode text.
        subscribeWithResult(getService().payOrder(serialNumber,
                        "wap", 2, vCodeId),
                new ActivityRequestSubscriber<ApiResult<String>>(activity, activity.getString(R.string.loading_purchase_vcode), true, "payment/pay") {

                    @Override
                    public void onNext(ApiResult<String> result) {
                        payResult.setValue(result);
                    }

                    @Override
                    protected void onFailure(ApiResult apiResult) {
                        payResult.setValue(apiResult);
                    }
                });
        return payResult;
    }
}
