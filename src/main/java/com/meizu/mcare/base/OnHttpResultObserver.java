/*
 * Observer that sends an ApiResult to onSuccess or onError. For one exact status and message pair
 * it forces a logout instead of reporting the error.
 */
package com.meizu.mcare.base;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.talmeno.library.common.base.BaseApplication;

import model.ApiResult;

import app.main.UserManager;

import app.util.ToastUtils;

import manager.ActivityStack;

/**
 * 自定义观察者
 */
public abstract class OnHttpResultObserver implements Observer<ApiResult> {

    public abstract void onSuccess(ApiResult result);

    /**
     * Does nothing by default, so subclasses override it only when they handle failures.
     */
    public void onError(int code, String message) {

    }

    @Override
    public void onChanged(@Nullable ApiResult result) {
        // A null result and a status of 0 both end in onError(-1, ...).
        if (result != null && result.getStatus() != 0) {
            if (result.isSuccess()) {
                onSuccess(result);
            } else {
                // Needs both status 10019 and this exact message text. It then toasts, logs out
                // from the top activity and returns without calling onError.
                if (result.getStatus() == 10019 && "用户信息校验失败，请重新登录".equals(result.getMessage())) {
                    ToastUtils.showToast(BaseApplication.getContext(), "用户登录信息校验失败，重新登录");
                    UserManager.getInstance().logoutAndRestart(ActivityStack.getInstance().getTopActivity());
                    return;
                }
                onError(result.getStatus(), result.getMessage());
            }
        } else {
            onError(-1, "未知错误");
        }
    }
}
