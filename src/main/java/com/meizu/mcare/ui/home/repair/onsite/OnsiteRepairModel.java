/*
 * View model that turns the activity's form data into network calls and returns each reply as a
 * LiveData. createOrder flattens the Address into separate fields plus one joined address line and
 * posts the order. fetchNeedVCode asks whether an SN needs a V code. Both pass the SN through
 * Strings.identity first. Each call makes a new MutableLiveData, and failures and successes are
 * both set on it, so observers tell them apart through the ApiResult.
 */
package com.meizu.mcare.ui.home.repair.onsite;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import app.util.Strings;

import com.meizu.mcare.R;
import com.meizu.mcare.base.BaseViewModel;
import com.meizu.mcare.bean.Address;
import com.meizu.mcare.bean.CreateOrder;
import com.meizu.mcare.bean.NeedVCode;

import manager.ActivityStack;

import model.ApiResult;

import network.ActivityRequestSubscriber;
import network.HttpObserver;

import rx.Observable;

public class OnsiteRepairModel extends BaseViewModel {

    private MutableLiveData<ApiResult<CreateOrder>> createOrderResult;
    private MutableLiveData<ApiResult<NeedVCode>> needVCodeResult;

    public MutableLiveData<ApiResult<CreateOrder>> createOrder(String mobile, String code, String sn, String snruleId,
                                                               String color, String visitTime, Address address,
                                                               String name, String key, String vcode,
                                                               int repairType, String code1, int isOutSale) {
        // A new LiveData per call replaces the field, so each submit is observed on its own
        // object.
        createOrderResult = new MutableLiveData<>();
        // The street line is the address followed directly by its extra part, with no separator
        // between them.
        String address1 = address.getAddress() + address.getAddressExtra();
        String areaCode = address.getAreaCode();
        String identify = Strings.identity(sn);
        Observable<ApiResult<CreateOrder>> observable = getService().createRepairOrder(mobile, code, identify, snruleId, color, visitTime,
                address.getName(), address.getPhone(), address.getProvinceName(), address.getCityName(),
                address.getAreaName(), address.getTown(), address1, areaCode, name, key, vcode, repairType, code1, isOutSale, "app");
        // The current top activity supplies the context and the dlg_on_querying text for the
        // request subscriber.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        subscribeWithResult(observable, new ActivityRequestSubscriber<ApiResult<CreateOrder>>(activity, activity.getString(R.string.dlg_on_querying), true, "repair-apply/create") {

            @Override
            protected void onFailure(ApiResult apiResult) {
                createOrderResult.setValue(apiResult);
            }

            @Override
            public void onNext(ApiResult<CreateOrder> createOrderApiResult) {
                createOrderResult.setValue(createOrderApiResult);
            }
        });
        return createOrderResult;
    }

    public MutableLiveData<ApiResult<NeedVCode>> fetchNeedVCode(String sn) {
        // The local alias ties the callbacks to this call's LiveData even if a later call replaces
        // the field.
        final MutableLiveData<ApiResult<NeedVCode>> result = needVCodeResult = new MutableLiveData<>();
        String identify = Strings.identity(sn);
        Observable<ApiResult<NeedVCode>> observable = getService().getNeedVCode(identify);
        subscribeWithResult(observable, new HttpObserver<ApiResult<NeedVCode>>("vcode/need-vcode") {

            @Override
            protected void onFailure(ApiResult apiResult) {
                result.setValue(apiResult);
            }

            @Override
            public void onNext(ApiResult<NeedVCode> needVCodeApiResult) {
                result.setValue(needVCodeApiResult);
            }
        });
        return needVCodeResult;
    }
}
