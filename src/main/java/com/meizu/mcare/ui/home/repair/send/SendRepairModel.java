/*
 * Sends a mail-in or pickup repair order as plain form fields through createPickupRepairOrder. The
 * outcome comes back through a MutableLiveData that is returned at once and filled later by the
 * subscriber's onNext or onFailure. A null send address is replaced by a blank Address, so its
 * fields come from an empty object and its detail is an empty string. The receive address must not
 * be null.
 */
package com.meizu.mcare.ui.home.repair.send;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.meizu.mcare.R;
import com.meizu.mcare.base.BaseViewModel;
import com.meizu.mcare.bean.Address;
import com.meizu.mcare.bean.CreateOrder;

import model.ApiResult;

import network.ActivityRequestSubscriber;

import rx.Observable;

import app.util.Strings;

import manager.ActivityStack;

public class SendRepairModel extends BaseViewModel {
    /**
     * Points at the LiveData of the most recent submit.
     */
    private MutableLiveData<ApiResult<CreateOrder>> resultLiveData;

    public MutableLiveData<ApiResult<CreateOrder>> submitSendRepair(String mobile,
                                                                    String vCode,
                                                                    String sn,
                                                                    String username,
                                                                    int is_take,
                                                                    Address sendAddress,
                                                                    Address receiveAddress,
                                                                    String fault,
                                                                    String fault_remark,
                                                                    int apply_code,
                                                                    String repair_code) {
        final MutableLiveData<ApiResult<CreateOrder>> liveData = new MutableLiveData<>();
        resultLiveData = liveData;
        // Stays empty when there is no send address; otherwise it is the street address and the
        // extra part joined with no separator.
        String detail_from = "";
        if (sendAddress == null) {
            sendAddress = new Address();
        } else {
            detail_from = sendAddress.getAddress() + sendAddress.getAddressExtra();
        }
        String detail = receiveAddress.getAddress() + receiveAddress.getAddressExtra();
        // The SN goes through Strings.identity before being sent, and the source field is fixed as
        // "app".
        Observable<ApiResult<CreateOrder>> observable = getService().createPickupRepairOrder(mobile, vCode, Strings.identity(sn), username, is_take,
                receiveAddress.getName(), receiveAddress.getPhone(), receiveAddress.getProvinceName(), receiveAddress.getCityName(), receiveAddress.getAreaName(),
                receiveAddress.getTown(), detail, receiveAddress.getAreaCode(),
                sendAddress.getName(), sendAddress.getPhone(), sendAddress.getProvinceName(), sendAddress.getCityName(), sendAddress.getAreaName(),
                sendAddress.getTown(), detail_from, sendAddress.getAreaCode(),
                fault, fault_remark, apply_code, repair_code, "app");

        // The loading indicator is shown on the current top activity, using its
        // loading_create_order text.
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        subscribeWithResult(observable, new ActivityRequestSubscriber<ApiResult<CreateOrder>>(activity, activity.getString(R.string.loading_create_order), true, "repair-apply/create") {
            @Override
            protected void onFailure(ApiResult result) {
                liveData.setValue(result);
            }

            @Override
            public void onNext(ApiResult<CreateOrder> result) {
                liveData.setValue(result);
            }
        });
        return resultLiveData;
    }
}
