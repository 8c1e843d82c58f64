/*
 * Issues the reservation screen's three network requests and delivers each outcome as an ApiResult
 * through LiveData; success and failure both go to the same LiveData, so one observer handles
 * either. The service-center LiveData is created once and reused across calls, while time slots
 * and order creation get a fresh LiveData per call.
 */
package com.meizu.mcare.ui.home.repair.reservation;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import app.util.Strings;

import com.meizu.mcare.R;
import com.meizu.mcare.base.BaseViewModel;
import com.meizu.mcare.bean.CreateOrder;
import com.meizu.mcare.bean.RMServiceCenter;
import com.meizu.mcare.bean.SelectDayAndTime;

import model.ApiResult;

import network.ActivityRequestSubscriber;
import network.HttpObserver;

import java.util.List;

import manager.ActivityStack;

import rx.Observable;

public class ReservationRepairModel extends BaseViewModel {
    /**
     * Reused so the activity's single serviceCenterObserver keeps receiving each new city's
     * result.
     */
    private MutableLiveData<ApiResult<RMServiceCenter>> serviceCenterLiveData;
    private MutableLiveData<ApiResult<List<SelectDayAndTime>>> timeLiveData;
    private MutableLiveData<ApiResult<CreateOrder>> orderLiveData;
    public MutableLiveData<ApiResult<CreateOrder>> createOrder(String mobile, String vcode, String sn, String username, String province, String city, String agency_no, String serviceId, String ymd, String time, String faultTypes, String remark, int orderType, String mainFaultCode) {
        // A new LiveData per call, so an observer of an earlier submit never sees this reply.
        orderLiveData = new MutableLiveData<>();
        Observable<ApiResult<CreateOrder>> observable = getService().createOutletRepairOrder(mobile, vcode, Strings.identity(sn), username, province, city, agency_no, serviceId, ymd, time, faultTypes, remark, orderType, mainFaultCode,"app");
        // The subscriber is bound to the top activity on ActivityStack, which must exist here: its
        // getString supplies the submit loading text, and the subscriber is tagged with the
        // request path.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        subscribeWithResult(observable, new ActivityRequestSubscriber<ApiResult<CreateOrder>>(activity, activity.getString(R.string.loading_submit), true, "repair-apply/create") {
            @Override
            public void onNext(ApiResult<CreateOrder> createOrderApiResult) {
                orderLiveData.setValue(createOrderApiResult);
            }

            @Override
            protected void onFailure(ApiResult apiResult) {
                orderLiveData.setValue(apiResult);
            }
        });
        return orderLiveData;
    }

    /**
     * 获取预约维修的服务中心
     */
    public MutableLiveData<ApiResult<RMServiceCenter>> getServiceCenters(String city) {
        // Created lazily and then shared, so replies to overlapping requests for different cities
        // land in the same LiveData and whichever arrives last remains.
        if (serviceCenterLiveData == null) {
            serviceCenterLiveData = new MutableLiveData<>();
        }
        Observable<ApiResult<RMServiceCenter>> observable = getService().getServiceCenters(city);
        subscribeWithResult(observable, new HttpObserver<ApiResult<RMServiceCenter>>("service_site/get_list") {
            @Override
            protected void onFailure(ApiResult apiResult) {
                serviceCenterLiveData.setValue(apiResult);
            }

            @Override
            public void onNext(ApiResult<RMServiceCenter> result) {
                serviceCenterLiveData.setValue(result);
            }
        });
        return serviceCenterLiveData;
    }


    /**
     * 获取预约时间
     *
     * @param serliveId 服务中心id，取自 service_site/get_list 返回列表中的 id
     */
    public MutableLiveData<ApiResult<List<SelectDayAndTime>>> getReserveTimes(String serliveId) {
        timeLiveData = new MutableLiveData<>();
        // The callback writes to this captured instance, not the field, so a reply still reaches
        // the LiveData returned for its own call even after a newer call has replaced
        // timeLiveData.
        final MutableLiveData<ApiResult<List<SelectDayAndTime>>> requestLiveData = timeLiveData;
        Observable<ApiResult<List<SelectDayAndTime>>> observable = getService().getReserveTime(serliveId, "1");
        subscribeWithResult(observable, new HttpObserver<ApiResult<List<SelectDayAndTime>>>("service_site/reservetime") {
            @Override
            protected void onFailure(ApiResult apiResult) {
                requestLiveData.setValue(apiResult);
            }

            @Override
            public void onNext(ApiResult<List<SelectDayAndTime>> result) {
                requestLiveData.setValue(result);
            }
        });
        return timeLiveData;
    }


}
