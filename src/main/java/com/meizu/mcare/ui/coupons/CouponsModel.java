/*
 * ViewModel that sends the coupon requests and exposes each result as LiveData. Each method sends
 * its request through subscribeWithResult and writes both successful and failed ApiResults into
 * the same LiveData, so observers tell the outcomes apart from the result itself. The config and
 * list LiveData are created once and reused, so a repeated call posts into the object that earlier
 * callers already observe. The SMS and claim LiveData are replaced on every call.
 */
package com.meizu.mcare.ui.coupons;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.meizu.mcare.base.BaseViewModel;
import com.meizu.mcare.bean.Coupons;

import model.ApiResult;

import network.HttpObserver;
import network.ActivityRequestSubscriber;

import java.util.List;

public class CouponsModel extends BaseViewModel {

    private MutableLiveData<ApiResult<List<Coupons>>> couponListData;

    private MutableLiveData<ApiResult> smsCodeData;

    private MutableLiveData<ApiResult<List<Coupons>>> configData;

    private MutableLiveData<ApiResult> claimData;


    /**
     * Sends a new request on each call but returns the same LiveData, so observers added on
     * earlier calls also receive this result.
     */
    public MutableLiveData<ApiResult<List<Coupons>>> getCouponConfig() {
        if (configData == null) {
            configData = new MutableLiveData<>();
        }
        subscribeWithResult(getService().getCouponConf(), new HttpObserver<ApiResult<List<Coupons>>>("repair-coupon/care-conf") {
            @Override
            public void onNext(ApiResult<List<Coupons>> data) {
                configData.setValue(data);
            }

            @Override
            protected void onFailure(ApiResult data) {
                configData.setValue(data);
            }
        });

        return configData;
    }


    /**
     * status and phone go to the service unchanged; the list LiveData is shared in the same way as
     * the config LiveData.
     */
    public MutableLiveData<ApiResult<List<Coupons>>> getCouponList(int status, String phone) {
        if (couponListData == null) {
            couponListData = new MutableLiveData<>();
        }
        subscribeWithResult(getService().getCouponList(status, phone), new HttpObserver<ApiResult<List<Coupons>>>("repair-coupon/care-list") {
            @Override
            public void onNext(ApiResult<List<Coupons>> data) {
                couponListData.setValue(data);
            }

            @Override
            protected void onFailure(ApiResult data) {
                couponListData.setValue(data);
            }
        });

        return couponListData;
    }


    /**
     * A new LiveData for each send lets a caller observe exactly one result and then detach.
     */
    public MutableLiveData<ApiResult> sendSmsCode(Activity activity, String phone) {
        smsCodeData = new MutableLiveData<>();
        subscribeWithResult(getService().sendSmsCode(phone), new ActivityRequestSubscriber<ApiResult>(activity, true, "sms/code") {
            @Override
            public void onNext(ApiResult data) {
                smsCodeData.setValue(data);
            }

            @Override
            protected void onFailure(ApiResult data) {
                smsCodeData.setValue(data);
            }
        });

        return smsCodeData;
    }

    /**
     * A non-empty randomCode picks the code-verified claim, while null or "" claims without a
     * code. A new LiveData on every call, so each observer sees only the result of its own claim.
     */
    public MutableLiveData<ApiResult> claimCoupon(Activity activity, int id, String randomCode) {
        // The callbacks capture the local reference, so each response lands in the LiveData of its
        // own call even after a later claim reassigns claimData.
        final MutableLiveData<ApiResult> liveData = claimData = new MutableLiveData<>();

        subscribeWithResult((!TextUtils.isEmpty(randomCode)) ? getService().allotCareByCaptcha(id, randomCode) : getService().allotCare(id)
                , new ActivityRequestSubscriber<ApiResult>(activity, "领取中...", true, "repair-coupon/care-allot") {
                    @Override
                    public void onNext(ApiResult data) {
                        liveData.setValue(data);
                    }

                    @Override
                    protected void onFailure(ApiResult data) {
                        Log.d("eeeeeeeeeeeeeee", "onerror");
                        liveData.setValue(data);
                    }
                });

        return claimData;
    }
}
