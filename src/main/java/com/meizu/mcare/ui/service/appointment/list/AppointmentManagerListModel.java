/*
 * A ViewModel that fetches the appointment list and cancels an appointment. Each operation keeps
 * one LiveData, created on its first call and returned on every later call, while each call starts
 * a new request through getService and subscribeWithResult. Success and failure both write an
 * ApiResult into the same LiveData, so the activities' observers tell them apart. The list request
 * uses a plain HttpObserver. The cancel request uses an ActivityRequestSubscriber built with the
 * activity on top of ActivityStack and the submitting string.
 */
package com.meizu.mcare.ui.service.appointment.list;

import android.app.Activity;
import androidx.lifecycle.MutableLiveData;

import manager.ActivityStack;
import model.ApiResult;
import network.ActivityRequestSubscriber;
import network.HttpObserver;

import com.meizu.mcare.R;
import com.meizu.mcare.base.BaseViewModel;
import com.meizu.mcare.bean.AppointmentManagerListBean;

import java.util.List;

import rx.Observable;

/**
 * 描述:预约记录数据
 */

public class AppointmentManagerListModel extends BaseViewModel {
    /**
     * Kept across calls so repeated list requests feed the same LiveData the activity already
     * observes.
     */
    private MutableLiveData<ApiResult<List<AppointmentManagerListBean>>> mData;

    public MutableLiveData<ApiResult<List<AppointmentManagerListBean>>> getAmList() {
        if (mData == null)
            mData = new MutableLiveData<>();
        Observable<ApiResult<List<AppointmentManagerListBean>>> observable = getService().getAppoinmenftManagerList(30);
        HttpObserver<ApiResult<List<AppointmentManagerListBean>>> subscriber = new HttpObserver<ApiResult<List<AppointmentManagerListBean>>>("appointment/list") {

            @Override
            protected void onFailure(ApiResult httpResult) {
                // Errors land in the same LiveData as successes. Observers tell them apart by the
                // ApiResult.
                mData.setValue(httpResult);
            }

            @Override
            public void onNext(ApiResult<List<AppointmentManagerListBean>> listBeen) {
                mData.setValue(listBeen);
            }
        };

        subscribeWithResult(observable, subscriber);
        return mData;
    }

    private MutableLiveData<ApiResult> mCancelData;

    public MutableLiveData<ApiResult> cancelAppointment(String no) {
        // Shared by every cancellation; each call's result overwrites the previous one in this
        // LiveData.
        if (mCancelData == null)
            mCancelData = new MutableLiveData<>();
        Observable<ApiResult> observable = getService().cancelAppointment(no);

        // This is whichever activity is on top of ActivityStack at the moment of the call, not
        // necessarily the caller passed in elsewhere.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        ActivityRequestSubscriber<ApiResult> subscriber = new ActivityRequestSubscriber<ApiResult>(activity, R.string.submmitting, true, "appointment/cancel") {
            @Override
            protected void onFailure(ApiResult httpResult) {
                mCancelData.setValue(httpResult);
            }

            @Override
            public void onNext(ApiResult httpResult) {
                // Writing the success result here, like the failure above, means a single observer
                // gets both outcomes.
                mCancelData.setValue(httpResult);
            }
        };
        subscribeWithResult(observable, subscriber);
        return mCancelData;
    }

}
