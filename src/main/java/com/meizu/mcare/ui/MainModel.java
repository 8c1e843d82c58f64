/*
 * Gives the home tabs their server data. Each public method builds one service call, with its
 * fixed arguments, and passes it to load with a label. load subscribes to the call and returns a
 * new MutableLiveData at once. The request's result is put into that LiveData later, whether the
 * request succeeds or fails.
 */
package com.meizu.mcare.ui;

import androidx.lifecycle.MutableLiveData;

import com.meizu.mcare.base.BaseViewModel;
import com.meizu.mcare.bean.Care;
import com.meizu.mcare.bean.Gathers;
import com.meizu.mcare.bean.HomeShopping;
import com.meizu.mcare.bean.Recommend;
import com.meizu.mcare.bean.RemoteAssistance;
import com.meizu.mcare.bean.Update;

import java.util.List;

import app.util.SystemUtils;
import model.ApiResult;
import network.HttpObserver;
import rx.Observable;

/**
 * Data of the home tabs. Each call starts a request and returns a fresh LiveData that receives
 * the ApiResult, on failure as well as on success.
 */
public class MainModel extends BaseViewModel {

    /**
     * Size of each page of video gathers; page numbering is up to the caller.
     */
    private static final int GATHERS_PAGE_SIZE = 10;

    public MutableLiveData<ApiResult<Update>> getUpdate(int versionCode) {
        return load(getService().checkUpdate(versionCode), "active/version");
    }

    public MutableLiveData<ApiResult<List<Care>>> getCareNav() {
        return load(getService().getCareNav(1), "member/care-nav");
    }

    public MutableLiveData<ApiResult<Integer>> getFeedbackLock() {
        return load(getService().getFeedbackLock(), "active/feedback-lock");
    }

    public MutableLiveData<ApiResult<RemoteAssistance>> getRemoteParams() {
        // The device's carrier model is sent so the server can answer with parameters for that
        // model.
        return load(getService().getRemoteParams(SystemUtils.getCarrierModel()), "active/remote-params");
    }

    public MutableLiveData<ApiResult<List<Recommend>>> getRecommend(String deviceCode, String city) {
        return load(getService().getRecommends(deviceCode, city, 1), "active/recommend");
    }

    public MutableLiveData<ApiResult<HomeShopping>> getHomeShopping() {
        return load(getService().getHomeRecommend(), "care/app-index-recommend");
    }

    public MutableLiveData<ApiResult<List<Gathers>>> getGathers(int page) {
        return load(getService().getVideoGathers(page, GATHERS_PAGE_SIZE), "video/gather-list");
    }

    /**
     * A new LiveData per call means an observer of an earlier call never receives this call's
     * result. Its value stays null until the request answers.
     */
    private <T> MutableLiveData<ApiResult<T>> load(Observable<ApiResult<T>> call, String tag) {
        final MutableLiveData<ApiResult<T>> liveData = new MutableLiveData<>();
        subscribeWithResult(call, new HttpObserver<ApiResult<T>>(tag) {
            @Override
            protected void onFailure(ApiResult result) {
                // Failures go into the same LiveData as successes, so observers must check the
                // ApiResult's status rather than expect only good data. setValue works only on the
                // main thread, so the observer's callbacks must arrive there.
                liveData.setValue(result);
            }

            @Override
            public void onNext(ApiResult<T> result) {
                liveData.setValue(result);
            }
        });
        // Returned before the request completes.
        return liveData;
    }
}
