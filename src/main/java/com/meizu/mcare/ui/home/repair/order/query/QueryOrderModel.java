/*
 * Fetches a user's repair orders either by phone number plus SMS code or by SN and delivers the
 * outcome through one LiveData. Both methods start a request and push either the success result or
 * the failure ApiResult into the shared orders holder, returning it for the caller to observe.
 */
package com.meizu.mcare.ui.home.repair.order.query;

import androidx.lifecycle.MutableLiveData;

import com.meizu.mcare.base.BaseViewModel;
import com.meizu.mcare.bean.Order;

import model.ApiResult;

import network.HttpObserver;

import java.util.List;

public class QueryOrderModel extends BaseViewModel {

    /**
     * Shared by both query methods and created on first use, so every call returns this same
     * instance, and its observers see the result of whichever request finished last.
     */
    private MutableLiveData<ApiResult<List<Order>>> orders;

    public MutableLiveData<ApiResult<List<Order>>> findOrdersByPhone(String phone, String verifyCode) {
        if (orders == null) {
            orders = new MutableLiveData<>();
        }
        subscribeWithResult(getService().findOrders(phone, verifyCode), new HttpObserver<ApiResult<List<Order>>>("repair-apply/find") {

            @Override
            protected void onFailure(ApiResult data) {
                // Failures go into the same LiveData as successes, so the observer has to tell
                // them apart from the ApiResult itself.
                orders.setValue(data);
            }

            @Override
            public void onNext(ApiResult<List<Order>> result) {
                orders.setValue(result);
            }

        });
        return orders;
    }

    public MutableLiveData<ApiResult<List<Order>>> findOrdersBySn(String sn) {
        if (orders == null) {
            orders = new MutableLiveData<>();
        }
        subscribeWithResult(getService().findOrdersBySn(sn), new HttpObserver<ApiResult<List<Order>>>("repair-apply/find") {

            @Override
            protected void onFailure(ApiResult data) {
                orders.setValue(data);
            }

            @Override
            public void onNext(ApiResult<List<Order>> result) {
                orders.setValue(result);
            }

        });
        return orders;
    }

}
