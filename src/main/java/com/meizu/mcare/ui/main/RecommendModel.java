/*
 * Fetches "active/service" recommendations for a given mid, callext and docurl, and exposes the
 * outcome as one LiveData of ApiResult.
 */
package com.meizu.mcare.ui.main;

import androidx.lifecycle.MutableLiveData;

import com.meizu.mcare.base.BaseViewModel;
import com.meizu.mcare.bean.RecommendMore;

import model.ApiResult;

import network.HttpObserver;

import java.util.List;

public class RecommendModel  extends BaseViewModel {

    private MutableLiveData<ApiResult<List<RecommendMore>>> recommendData;

    public MutableLiveData<ApiResult<List<RecommendMore>>> loadRecommend(long mid, String callext, String docurl) {

        // Created once and returned on every call. Each call's result, failure or success, is
        // posted to this same LiveData, so observers must tell them apart from the ApiResult
        // itself.
        if (recommendData == null) {
            recommendData = new MutableLiveData<>();
        }
        // Every call starts a new request, even if an earlier one has not answered yet.
        subscribeWithResult(getService().getActiveService(mid,callext,docurl),
            new HttpObserver<ApiResult<List<RecommendMore>>>("active/service") {
                @Override
                protected void onFailure(ApiResult result) {
                    recommendData.setValue(result);
                }

                @Override
                public void onNext(ApiResult<List<RecommendMore>> repairRecordSearchList) {
                    recommendData.setValue(repairRecordSearchList);
                }
            });
        return recommendData;

    }
}
