package com.meizu.mcare.ui.service.appointment.list;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;

import cn.talmeno.library.common.bean.HttpResult;
import cn.talmeno.library.common.http.rx.api.HttpSubscriber;
import cn.talmeno.library.common.http.rx.api.ProgressSubscriber;
import cn.talmeno.library.common.manager.AppActivityManager;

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
     * One LiveData for all list requests. Every result, failure included, is pushed to the
     * observers already attached.
     */
    private MutableLiveData<HttpResult<List<AppointmentManagerListBean>>> mData;

    public MutableLiveData<HttpResult<List<AppointmentManagerListBean>>> getAmList() {
        if (mData == null)
            mData = new MutableLiveData<>();
        Observable<HttpResult<List<AppointmentManagerListBean>>> observable = getApi().getAppoinmenftManagerList(30);
        HttpSubscriber<HttpResult<List<AppointmentManagerListBean>>> subscriber = new HttpSubscriber<HttpResult<List<AppointmentManagerListBean>>>("appointment/list") {

            @Override
            protected void onError(HttpResult httpResult) {
                // Errors land in the same LiveData as successes. Observers tell them apart by the
                // HttpResult.
                mData.setValue(httpResult);
            }

            @Override
            public void onNext(HttpResult<List<AppointmentManagerListBean>> listBeen) {
                mData.setValue(listBeen);
            }
        };

        request(observable, subscriber);
        return mData;
    }

    private MutableLiveData<HttpResult> mCancelData;

    /**
     * Returns the same LiveData on every call. A newly attached observer is handed the last stored
     * result straight away, before this request answers.
     */
    public MutableLiveData<HttpResult> cancelAppointment(String no) {
        if (mCancelData == null)
            mCancelData = new MutableLiveData<>();
        Observable<HttpResult> observable = getApi().cancelAppointment(no);

        // The progress dialog attaches to whichever activity AppActivityManager reports as
        // current, not to a caller passed in.
        Activity activity = AppActivityManager.getAppManager().currentActivity();
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<HttpResult>(activity, R.string.submmitting, true, "appointment/cancel") {
            @Override
            protected void onError(HttpResult httpResult) {
                mCancelData.setValue(httpResult);
            }

            @Override
            public void onNext(HttpResult httpResult) {
                mCancelData.setValue(httpResult);
            }
        };
        request(observable, subscriber);
        return mCancelData;
    }

}
