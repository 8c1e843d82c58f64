/*
 * Wraps the two network calls used by device selection. Device list results, success or failure
 * alike, are pushed into one long-lived devicesResult that the activity observes once. Each
 * product registration gets its own fresh LiveData instead.
 */
package com.meizu.mcare.ui.home.device;

import androidx.lifecycle.MutableLiveData;

import com.meizu.mcare.base.BaseViewModel;
import com.meizu.mcare.bean.DeviceResult;

import model.ApiResult;

import network.HttpObserver;

import app.main.UserManager;

public class SelectDeviceModel extends BaseViewModel {

    private MutableLiveData<ApiResult> registerResult;
    /**
     * Package-private so SelectDeviceActivity can observe it directly; every loadDevicesBySn call
     * reuses and returns this same instance.
     */
    MutableLiveData<ApiResult<DeviceResult>> devicesResult = new MutableLiveData<>();

    public MutableLiveData<ApiResult<DeviceResult>> loadDevicesBySn(String locale) {

        subscribeWithResult(getService().getUserDevices(locale),
                new HttpObserver<ApiResult<DeviceResult>>("sn/user-sn") {
                    @Override
                    protected void onFailure(ApiResult result) {
                        // Failures are stored just like successes, leaving the observer to tell
                        // them apart from the ApiResult.
                        devicesResult.setValue(result);
                    }

                    @Override
                    public void onNext(ApiResult<DeviceResult> result) {
                        devicesResult.setValue(result);
                    }
                });
        return devicesResult;
    }

    public MutableLiveData<ApiResult> registerProduct(String sn, String pcode) {
        // A new one for each registration, so its observer gets this result and not an earlier one.
        registerResult = new MutableLiveData<>();
        // The user's uid is turned into a string by concatenation, and the request also carries
        // the access token and the fixed source "APP".
        subscribeWithResult(getService().registerProduct(sn, pcode, UserManager.getInstance().getUserInfo().getUid() + "",
                UserManager.getInstance().getUserInfo().getAccessToken(), "APP"),
                new HttpObserver<ApiResult>("product/register") {
                    @Override
                    protected void onFailure(ApiResult result) {
                        registerResult.setValue(result);
                    }

                    @Override
                    public void onNext(ApiResult result) {
                        registerResult.setValue(result);

                    }
                });
        return registerResult;
    }
}
