/*
 * Backs the add and edit screen by sending add, update and delete requests. Each outcome comes
 * back through its own LiveData holder, created on first use and reused later. Every request takes
 * the current activity from ActivityStack for its subscriber instead of receiving it from the
 * caller. The screen's observers react only to values posted from onNext.
 */
package com.meizu.mcare.ui.me.address.edit;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.meizu.mcare.R;
import com.meizu.mcare.base.BaseViewModel;
import com.meizu.mcare.bean.Address;

import manager.ActivityStack;

import model.ApiResult;

import network.ActivityRequestSubscriber;

import rx.Observable;

public class AddOrEditAddressModel extends BaseViewModel {
    /**
     * Each holder keeps its last value, so an observer attached after an earlier success is handed
     * that value immediately.
     */
    private MutableLiveData<ApiResult> addResult;
    private MutableLiveData<ApiResult> updateResult;
    private MutableLiveData<ApiResult> deleteResult;

    public MutableLiveData<ApiResult> deleteAddress(final int clientAddressId) {
        if (deleteResult == null) {
            deleteResult = new MutableLiveData<>();
        }
        Observable ob = getService().deleteAddress(clientAddressId);
        // Taken at call time, so the request is tied to whichever activity is on top when delete
        // is pressed.
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        subscribeWithResult(ob, new ActivityRequestSubscriber<ApiResult>(activity, R.string.loading_delete_address,
                true, "client/del-address") {

            @Override
            protected void onFailure(ApiResult data) {

            }

            @Override
            public void onNext(ApiResult data) {
                deleteResult.setValue(data);
            }
        });
        return deleteResult;
    }

    public MutableLiveData<ApiResult> addAddress(Address address) {
        if (addResult == null) {
            addResult = new MutableLiveData<>();
        }
        // The argument order must match the service's addAddress signature. The region names on
        // the Address are not sent; only the ids are.
        Observable ob = getService().addAddress(address.getName(), address.getGender(), address.getPhone(),
                address.getAddress(), address.getAddressExtra(), address.getProvinceId(), address.getCityId(),
                address.getAreaId(), address.getTownId(), address.getIsDefault(),
                address.getLongitude(), address.getLatitude());
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        subscribeWithResult(ob, new ActivityRequestSubscriber<ApiResult>(activity, R.string.loading_save_address,
                true, "client/save-address") {

            @Override
            protected void onFailure(ApiResult data) {

            }

            @Override
            public void onNext(ApiResult data) {
                addResult.setValue(data);
            }
        });
        return addResult;
    }

    public MutableLiveData<ApiResult> updateAddress(Address address) {
        if (updateResult == null) {
            updateResult = new MutableLiveData<>();
        }
        // Sends the same fields as addAddress, with the client address id first to name the record
        // being replaced.
        Observable ob = getService().updateAddress(address.getClientAddressId(), address.getName(), address.getGender(),
                address.getPhone(), address.getAddress(), address.getAddressExtra(), address.getProvinceId(), address
                        .getCityId(),
                address.getAreaId(), address.getTownId(), address.getIsDefault(),
                address.getLongitude(), address.getLatitude());
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        subscribeWithResult(ob, new ActivityRequestSubscriber<ApiResult>(activity, R.string.loading_update_address,
                true, "client/save-address") {

            @Override
            protected void onFailure(ApiResult data) {

            }

            @Override
            public void onNext(ApiResult data) {
                updateResult.setValue(data);
            }
        });
        return updateResult;
    }
}
