/*
 * Handles the server reply to a repair cancellation started by CancelOrderListener. On success it
 * shows a toast on the listener's activity and reloads the orders on whichever screen built the
 * adapter.
 */
package com.meizu.mcare.ui.home.repair.order;

import android.app.Activity;

import app.util.ToastUtils;

import model.ApiResult;

import network.ActivityRequestSubscriber;

class CancelOrderCallback extends ActivityRequestSubscriber<ApiResult> {

    final CancelOrderListener listener;

    CancelOrderCallback(CancelOrderListener listener, Activity activity, String message, boolean showPD, String tag) {
        super(activity, message, showPD, tag);
        this.listener = listener;
    }

    @Override
    protected void onFailure(ApiResult m) {

    }

    @Override
    public void onNext(ApiResult result) {
        ToastUtils.showToast(listener.activity, "取消成功");
        // Only one of the two screen fields is set, depending on which adapter constructor ran.
        if (listener.adapter.activity != null) {
            listener.adapter.activity.loadOrders();
        } else {
            listener.adapter.queryActivity.loadOrders();
        }
    }
}
