/*
 * Same dispatch as the raw-result observer, but typed. On success only result.getData() reaches
 * onSuccess, and onError is abstract, so each subclass must handle failures. It also carries an
 * optional RefreshMode for callers to read back.
 */
package com.meizu.mcare.base;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.talmeno.library.common.base.BaseApplication;

import model.ApiResult;

import app.main.UserManager;

import app.util.RefreshMode;
import app.util.ToastUtils;

import manager.ActivityStack;

/**
 * 自定义观察者
 */
public abstract class OnLiveObserver<T> implements Observer<ApiResult<T>> {

    public abstract void onSuccess(T result);

    public abstract void onError(int code, String message);

    //加载器标志
    private RefreshMode loader;

    /**
     * The no-argument constructor leaves loader null. onChanged never reads it.
     */
    public OnLiveObserver(RefreshMode loader) {
        this.loader = loader;
    }

    public OnLiveObserver() {
    }

    public RefreshMode getLoader() {
        return loader;
    }

    @Override
    public void onChanged(@Nullable ApiResult<T> result) {
        // A null result and a status of 0 are both reported as onError(-1, ...).
        if (result != null && result.getStatus() != 0) {
            if (result.isSuccess()) {
                onSuccess(result.getData());
            } else {
                // The matched status and message pair logs out and returns, so onError is skipped.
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

    public void setLoader(RefreshMode loader) {
        this.loader = loader;
    }
}
