/*
 * View model for the setting screens' server calls: the withdrawal privacy check, withdrawal
 * identity verification and the push notice setting, each sent through subscribeWithResult with an
 * HttpObserver. The two withdrawal calls report through a callback and show any failure message as
 * a toast. setNotice reports through a LiveData kept across calls. getServiceName turns service
 * keys from the privacy check into display text.
 */
package com.meizu.mcare.ui.me.setting;

import androidx.lifecycle.MutableLiveData;

import cn.talmeno.library.common.base.BaseApplication;

import com.meizu.mcare.R;
import com.meizu.mcare.base.BaseViewModel;

import callback.Callback;

import model.ApiResult;

import network.HttpObserver;

import java.util.List;

import app.util.ToastUtils;

public class SettingModel extends BaseViewModel {
    private MutableLiveData<ApiResult<String>> noticeLiveData;

    /**
     * On failure only a toast is shown and the callback is not called, so the caller's flow stops
     * there.
     */
    public void checkWithdrawalPrivacy(String uid, Callback<List<String>> callback) {
        subscribeWithResult(getService().checkWithdrawalPrivacy(uid), new HttpObserver<ApiResult<List<String>>>("withdrawal-privacy/check/") {
            @Override
            protected void onFailure(ApiResult result) {
                ToastUtils.showToast(BaseApplication.a(), result.getMessage());
            }

            @Override
            public void onNext(ApiResult<List<String>> result) {
                callback.call(result.getData());
            }
        });
    }

    public void verifyIdentity(String uid, String token, Callback<Boolean> callback) {
        subscribeWithResult(getService().verifyWithdrawalIdentity(uid, token), new HttpObserver<ApiResult<Boolean>>("withdrawal-privacy/vertify-identity") {
            @Override
            protected void onFailure(ApiResult result) {
                ToastUtils.showToast(BaseApplication.a(), result.getMessage());
            }

            @Override
            public void onNext(ApiResult<Boolean> result) {
                callback.call(result.getData());
            }
        });
    }

    public MutableLiveData<ApiResult<String>> setNotice(int notice) {
        if (noticeLiveData == null) {
            noticeLiveData = new MutableLiveData<>();
        }
        // Success and failure results both go into the same LiveData, so observers receive either
        // kind.
        subscribeWithResult(getService().setNotice(notice), new HttpObserver<ApiResult<String>>("client/set-notice") {
            @Override
            protected void onFailure(ApiResult result) {
                noticeLiveData.setValue(result);
            }

            @Override
            public void onNext(ApiResult<String> result) {
                noticeLiveData.setValue(result);
            }
        });
        return noticeLiveData;
    }

    /**
     * Known keys map to localized names; any other key is returned unchanged, so "foo" stays
     * "foo".
     */
    public String getServiceName(String api) {
        return switch (api) {
            case "valueAddedService" -> BaseApplication.a().getString(R.string.text_value_added_service);
            case "repairApply" -> BaseApplication.a().getString(R.string.text_repair_apply);
            default -> api;
        };
    }
}
