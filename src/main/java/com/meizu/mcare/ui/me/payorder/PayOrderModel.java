/*
 * Supplies PayOrderFragment with its order list. loadOrders creates one LiveData on its first
 * call, starts a fetch for the given status, and writes either the successful ApiResult or the
 * failure ApiResult into that same LiveData, so one observer receives both outcomes.
 */
package com.meizu.mcare.ui.me.payorder;

import androidx.lifecycle.MutableLiveData;

import com.meizu.mcare.base.BaseViewModel;
import com.meizu.mcare.bean.PayOrder;

import model.ApiResult;

import network.HttpObserver;

import java.util.List;

public class PayOrderModel extends BaseViewModel {
    /**
     * Created once and returned by every loadOrders call, so repeated loads update the same
     * observable.
     */
    private MutableLiveData<ApiResult<List<PayOrder>>> orders;

    public MutableLiveData<ApiResult<List<PayOrder>>> loadOrders(int status) {
        if (orders == null) {
            orders = new MutableLiveData<>();
        }
        subscribeWithResult(getService().getPayOrders(status), (new HttpObserver<ApiResult<List<PayOrder>>>("client/payment") {
            @Override
            public void onNext(ApiResult<List<PayOrder>> payOrderList) {
                orders.setValue(payOrderList);
            }

            @Override
            protected void onFailure(ApiResult exception) {
                orders.setValue(exception);
            }
        }));
        return orders;
    }
}
