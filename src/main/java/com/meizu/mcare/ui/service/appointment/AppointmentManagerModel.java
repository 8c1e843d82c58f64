/*
 * Wraps four appointment requests: the slot times, the question types, submitting an order and
 * cancelling one. Each method creates its own MutableLiveData once, starts a fresh request through
 * getService() and subscribeWithResult on every call, and returns that same LiveData, into which
 * the response is set. Repeated calls therefore deliver later results to observers already
 * attached. The submit and cancel requests get the top activity from ActivityStack and a message
 * string.
 */
package com.meizu.mcare.ui.service.appointment;

import android.app.Activity;
import androidx.lifecycle.MutableLiveData;

import manager.ActivityStack;
import model.ApiResult;
import network.ActivityRequestSubscriber;
import network.HttpObserver;

import com.meizu.mcare.R;
import com.meizu.mcare.base.BaseViewModel;
import com.meizu.mcare.bean.AppointmentManagerBean;
import com.meizu.mcare.bean.QuestionTypeBean;

import java.util.List;

import rx.Observable;

public class AppointmentManagerModel extends BaseViewModel {

    /**
     * One holder per request kind. Each is created on first use and reused by later calls.
     */
    private MutableLiveData<ApiResult<List<AppointmentManagerBean>>> mAppointmentTimeData;
    private MutableLiveData<ApiResult<String>> mSubmitData;
    private MutableLiveData<ApiResult<List<QuestionTypeBean>>> mQuestionTypeData;
    private MutableLiveData<ApiResult> mCancelData;

    public MutableLiveData<ApiResult<List<AppointmentManagerBean>>> getAppointmentTimeInfo() {
        if (null == mAppointmentTimeData) {
            mAppointmentTimeData = new MutableLiveData<>();
        }
        Observable<ApiResult<List<AppointmentManagerBean>>> observable = getService().getAppointmentTime();

        HttpObserver<ApiResult<List<AppointmentManagerBean>>> s = new HttpObserver<ApiResult<List<AppointmentManagerBean>>>("appointment/date") {
            @Override
            protected void onFailure(ApiResult httpResult) {
                mAppointmentTimeData.setValue(httpResult);
            }

            @Override
            public void onNext(ApiResult<List<AppointmentManagerBean>> appointmentManagerBean) {
                mAppointmentTimeData.setValue(appointmentManagerBean);
            }
        };
        subscribeWithResult(observable, s);
        return mAppointmentTimeData;
    }

    /**
     * Same pattern as the time request: the holder is created once, a new request starts on each
     * call, and both results and failures are set.
     */
    public MutableLiveData<ApiResult<List<QuestionTypeBean>>> getQuestionTypeInfo() {
        if (mQuestionTypeData == null) {
            mQuestionTypeData = new MutableLiveData<>();
        }
        Observable<ApiResult<List<QuestionTypeBean>>> observable = getService().getQuestionType();
        subscribeWithResult(observable, new HttpObserver<ApiResult<List<QuestionTypeBean>>>("question/type") {
            @Override
            public void onNext(ApiResult<List<QuestionTypeBean>> listApiResult) {
                mQuestionTypeData.setValue(listApiResult);
            }

            @Override
            protected void onFailure(ApiResult httpResult) {
                mQuestionTypeData.setValue(httpResult);
            }
        });
        return mQuestionTypeData;
    }

    /**
     * Parameters go straight to the service call in this order. The screen passes the question
     * type id as problem and the trimmed description as content.
     */
    public MutableLiveData<ApiResult<String>> submitAppointment(String phone,
                                                                 String username,
                                                                 String province,
                                                                 String city,
                                                                 String problem,
                                                                 String content,
                                                                 String booktime) {
        if (null == mSubmitData) {
            mSubmitData = new MutableLiveData<>();
        }
        Observable<ApiResult<String>> observable = getService().submitAppointmentReturnCall(phone,
                username, province, city, problem, content, booktime);
        ActivityRequestSubscriber<ApiResult<String>> s;
        // The top activity is read at call time, and its getString supplies the message text.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        s = new ActivityRequestSubscriber<ApiResult<String>>(activity, activity.getString(R.string.create_ordering), true, "appointment/save") {
            @Override
            protected void onFailure(ApiResult httpResult) {

            }

            @Override
            public void onNext(ApiResult<String> httpResult) {
                mSubmitData.setValue(httpResult);
            }
        };
        subscribeWithResult(observable, s);
        return mSubmitData;
    }

    /**
     * Posts both success and failure results into mCancelData, keyed by the order number passed
     * in.
     */
    public MutableLiveData<ApiResult> cancelAppointment(String no) {
        if (mCancelData == null) {
            mCancelData = new MutableLiveData<>();
        }
        Observable<ApiResult> observable = getService().cancelAppointment(no);
        ActivityRequestSubscriber<ApiResult> s;
        Activity activity = ActivityStack.getInstance().getTopActivity();
        s = new ActivityRequestSubscriber<ApiResult>(activity, R.string.submmitting, true, "appointment/cancel") {
            @Override
            protected void onFailure(ApiResult httpResult) {
                mCancelData.setValue(httpResult);
            }

            @Override
            public void onNext(ApiResult httpResult) {
                mCancelData.setValue(httpResult);
            }
        };
        subscribeWithResult(observable, s);
        return mCancelData;
    }
}
