package com.meizu.mcare.ui.service.appointment;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;

import cn.talmeno.library.common.bean.HttpResult;
import cn.talmeno.library.common.http.rx.api.HttpSubscriber;
import cn.talmeno.library.common.http.rx.api.ProgressSubscriber;
import cn.talmeno.library.common.manager.AppActivityManager;

import com.meizu.mcare.R;
import com.meizu.mcare.base.BaseViewModel;
import com.meizu.mcare.bean.AppointmentManagerBean;
import com.meizu.mcare.bean.QuestionTypeBean;

import java.util.List;

import rx.Observable;

/**
 * Each getter reuses one LiveData per call type but starts a new request every time it is called.
 */
public class AppointmentManagerModel extends BaseViewModel {

    private MutableLiveData<HttpResult<List<AppointmentManagerBean>>> mAppointmentTimeData;
    private MutableLiveData<HttpResult<String>> mSubmitData;
    private MutableLiveData<HttpResult<List<QuestionTypeBean>>> mQuestionTypeData;
    private MutableLiveData<HttpResult> mCancelData;

    public MutableLiveData<HttpResult<List<AppointmentManagerBean>>> getAppointmentTimeInfo() {
        if (null == mAppointmentTimeData) {
            mAppointmentTimeData = new MutableLiveData<>();
        }
        Observable<HttpResult<List<AppointmentManagerBean>>> observable = getApi().getAppointmentTime();

        // Errors are posted into the same LiveData as results, so observers get both through one
        // stream.
        HttpSubscriber<HttpResult<List<AppointmentManagerBean>>> s = new HttpSubscriber<HttpResult<List<AppointmentManagerBean>>>("appointment/date") {
            @Override
            protected void onError(HttpResult httpResult) {
                mAppointmentTimeData.setValue(httpResult);
            }

            @Override
            public void onNext(HttpResult<List<AppointmentManagerBean>> appointmentManagerBean) {
                mAppointmentTimeData.setValue(appointmentManagerBean);
            }
        };
        request(observable, s);
        return mAppointmentTimeData;
    }

    public MutableLiveData<HttpResult<List<QuestionTypeBean>>> getQuestionTypeInfo() {
        if (mQuestionTypeData == null) {
            mQuestionTypeData = new MutableLiveData<>();
        }
        Observable<HttpResult<List<QuestionTypeBean>>> observable = getApi().getQuestionType();
        request(observable, new HttpSubscriber<HttpResult<List<QuestionTypeBean>>>("question/type") {
            @Override
            public void onNext(HttpResult<List<QuestionTypeBean>> listHttpResult) {
                mQuestionTypeData.setValue(listHttpResult);
            }

            @Override
            protected void onError(HttpResult httpResult) {
                mQuestionTypeData.setValue(httpResult);
            }
        });
        return mQuestionTypeData;
    }

    public MutableLiveData<HttpResult<String>> submitAppointment(String phone,
                                                                 String username,
                                                                 String province,
                                                                 String city,
                                                                 String problem,
                                                                 String content,
                                                                 String booktime) {
        if (null == mSubmitData) {
            mSubmitData = new MutableLiveData<>();
        }
        // The arguments are passed straight to the API in this order. The activity sends the
        // question type id as problem and the description as content.
        Observable<HttpResult<String>> observable = getApi().submitAppointmentReturnCall(phone,
                username, province, city, problem, content, booktime);
        ProgressSubscriber<HttpResult<String>> s;
        // The progress dialog is attached to the foreground activity. currentActivity() must not
        // return null here, since getString is called on it.
        Activity activity = AppActivityManager.getAppManager().currentActivity();
        s = new ProgressSubscriber<HttpResult<String>>(activity, activity.getString(R.string.create_ordering), true, "appointment/save") {
            // Failures are not posted to mSubmitData. Observers only ever receive responses
            // delivered to onNext.
            @Override
            protected void onError(HttpResult httpResult) {

            }

            @Override
            public void onNext(HttpResult<String> httpResult) {
                mSubmitData.setValue(httpResult);
            }
        };
        request(observable, s);
        return mSubmitData;
    }

    public MutableLiveData<HttpResult> cancelAppointment(String no) {
        if (mCancelData == null) {
            mCancelData = new MutableLiveData<>();
        }
        Observable<HttpResult> observable = getApi().cancelAppointment(no);
        ProgressSubscriber<HttpResult> s;
        Activity activity = AppActivityManager.getAppManager().currentActivity();
        // Both success and error results are posted to mCancelData.
        s = new ProgressSubscriber<HttpResult>(activity, R.string.submmitting, true, "appointment/cancel") {
            @Override
            protected void onError(HttpResult httpResult) {
                mCancelData.setValue(httpResult);
            }

            @Override
            public void onNext(HttpResult httpResult) {
                mCancelData.setValue(httpResult);
            }
        };
        request(observable, s);
        return mCancelData;
    }
}
