/*
 * Backs the address list screen by turning the list, delete and check service calls into LiveData
 * results. Each method starts a request through subscribeWithResult and returns a holder whose
 * value is set on both success and failure, so the observer decides from the ApiResult. The list
 * holder is created once and reused. Each check creates a fresh holder, which later delete calls
 * then reuse.
 */
package com.meizu.mcare.ui.me.address;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import app.main.UserManager;

import com.meizu.mcare.R;
import com.meizu.mcare.base.BaseViewModel;
import com.meizu.mcare.bean.Address;
import com.meizu.mcare.bean.UserInfo;

import model.ApiResult;

import network.ActivityRequestSubscriber;
import network.HttpObserver;

import java.util.List;

import rx.Observable;

public class AddressModel extends BaseViewModel {
    private MutableLiveData<ApiResult<List<Address>>> addressListData;
    /**
     * Shared by deleteAddress and checkAddress. A check replaces it, so the next delete reuses the
     * holder made by the last check.
     */
    private MutableLiveData<ApiResult> resultData;

    public MutableLiveData<ApiResult> deleteAddress(Activity activity, int clientAddressId) {
        if (resultData == null) {
            resultData = new MutableLiveData<>();
        }
        Observable observable = getService().deleteAddress(clientAddressId);
        subscribeWithResult(observable, new ActivityRequestSubscriber<ApiResult>(activity, R.string.loading_delete_address,
                true, "client/del-address") {
            @Override
            public void onNext(ApiResult data) {
                resultData.setValue(data);
            }

            @Override
            protected void onFailure(ApiResult data) {
                resultData.setValue(data);
            }
        });
        return resultData;
    }

    public MutableLiveData<ApiResult> checkAddress(Activity activity, int clientAddressId, int apply_code,
                                                   String repairCode, String serialNumber) {
        // A new holder per check, so an earlier result is not replayed to the next observer
        resultData = new MutableLiveData<>();
        // Requires UserManager to hold user info, because the check sends the signed-in user's uid
        // and access token.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        Observable observable = getService().checkAddress(userInfo.getUid(),
                userInfo.getAccessToken(), clientAddressId, apply_code, repairCode, serialNumber);
        subscribeWithResult(observable, new ActivityRequestSubscriber<ApiResult>(activity, "检测中...",
                false, "client/check-address") {
            @Override
            public void onNext(ApiResult data) {
                resultData.setValue(data);
            }

            @Override
            protected void onFailure(ApiResult data) {
                resultData.setValue(data);
            }
        });
        return resultData;
    }

    /**
     * Reusing one holder means an observer that is already attached also receives every later
     * reload.
     */
    public MutableLiveData<ApiResult<List<Address>>> loadAddressList() {
        if (addressListData == null) {
            addressListData = new MutableLiveData<>();
        }
        Observable observable = getService().getAddressList();
        subscribeWithResult(observable, new HttpObserver<ApiResult<List<Address>>>("client/del-address") {
            @Override
            public void onNext(ApiResult<List<Address>> data) {
                addressListData.setValue(data);
            }

            @Override
            protected void onFailure(ApiResult data) {
                // Failures go to the same holder, so the activity's observer can show the error
                // state.
                addressListData.setValue(data);
            }
        });
        return addressListData;
    }
}
