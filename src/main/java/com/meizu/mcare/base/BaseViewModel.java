/*
 * Runs API observables for subclasses and ties their lifetime to the ViewModel.
 * subscribeWithResult turns failed ApiResult replies into errors before the subscriber sees them,
 * and records each subscriber so onCleared can cancel every request started through it.
 */
package com.meizu.mcare.base;

import androidx.lifecycle.ViewModel;

import api.ApiClient;
import api.ApiService;

import request.RequestExecutor;

import rx.functions.Func1;

import model.ApiResult;

import network.ApiException;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

import rx.subscriptions.CompositeSubscription;

public class BaseViewModel extends ViewModel {

    protected CompositeSubscription subscriptions = new CompositeSubscription();

    protected ApiService getService() {
        return ApiClient.getInstance().getApiService();
    }

    /**
     * The request is subscribed on the executor scheduler, but map comes after observeOn, so the
     * status check and the subscriber both run on the main thread. Status 0 becomes ApiException
     * 800, and any other unsuccessful result becomes an ApiException with its own status and
     * message. Both reach the subscriber's onError. Values that are not ApiResult pass through
     * unchanged.
     */
    public <T> void subscribeWithResult(Observable<T> flowable, Subscriber<T> subscriber) {
        flowable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(RequestExecutor.executorScheduler())
                .map(new Func1<T, T>() {
                    @Override
                    public T call(T t) {
                        if (t instanceof ApiResult) {
                            ApiResult res = (ApiResult) t;
                            if (res.getStatus() == 0) {
                                throw new ApiException(800, "JSON Parse Fail");
                            } else if (!res.isSuccess()) {
                                throw new ApiException(res.getStatus(), res.getMessage());
                            }
                        }
                        return t;
                    }
                })
                .subscribe(subscriber);
        subscriptions.add(subscriber);
    }

    @Override
    protected void onCleared() {
        // Cancels every recorded subscriber. After this, CompositeSubscription unsubscribes
        // anything added later at once.
        subscriptions.unsubscribe();
    }
}
