/*
 * Sends a repair review to the server and reports the outcome through one LiveData kept for the
 * life of the model. Both failure and success results are posted to it, so observers must tell
 * them apart from the ApiResult. The loading dialog attaches to whatever activity is on top of the
 * stack.
 */
package com.meizu.mcare.ui.home.repair.order.appraise;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.meizu.mcare.R;
import com.meizu.mcare.base.BaseViewModel;

import model.ApiResult;

import manager.ActivityStack;

import network.ActivityRequestSubscriber;

public class AppraiseModel extends BaseViewModel {

    private MutableLiveData<ApiResult> resultLiveData;

    public MutableLiveData<ApiResult> submitAppraise(String orderNo ,String comment ,int q1 ,int q2,int q3,int q4) {
        // Created once and reused, so every submission publishes into the same LiveData.
        if (resultLiveData == null) {
            resultLiveData = new MutableLiveData<>();
        }

        Activity activity = ActivityStack.getInstance().getTopActivity();
        ActivityRequestSubscriber<ApiResult> subscriber = new ActivityRequestSubscriber<ApiResult>(activity,
                R.string.loading_submit_appraise, true , "repair-evalute/add") {

            @Override
            protected void onFailure(ApiResult m) {
                resultLiveData.setValue(m);
            }

            @Override
            public void onNext(ApiResult result) {
                resultLiveData.setValue(result);
            }
        };

        subscribeWithResult(getService().addRepairEvaluation(orderNo , comment,q1 , q2,q3,q4) , subscriber);
        return resultLiveData;
    }
}
