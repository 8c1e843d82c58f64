/*
 * Runs when the user confirms the cancel dialog. It first sends an analytics click tagged with the
 * adapter's source. Then, if user info exists, it asks the server to cancel the order by its
 * repair number. The reply goes to CancelOrderCallback, which reads the adapter and activity back
 * from this listener.
 */
package com.meizu.mcare.ui.home.repair.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.meizu.mcare.R;
import com.meizu.mcare.bean.Order;

import api.ApiClient;

import app.main.UserManager;

import app.util.AnalyticsUtils;

import request.RequestExecutor;

import java.util.HashMap;

class CancelOrderListener implements DialogInterface.OnClickListener {

    final OrderListAdapter adapter;
    final Activity activity;
    final Order order;

    CancelOrderListener(OrderListAdapter adapter, Activity activity, Order order) {
        this.adapter = adapter;
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The query-result adapter never sets from, so its confirmations skip this event.
        if ( !TextUtils.isEmpty(adapter.from)) {
            HashMap<String , String > params = new HashMap<>();
            params.put("source_block_name", adapter.from);
            AnalyticsUtils.trackPageWithParams("click_cancel_service" , params);
        }

        // With no user info, confirming does nothing beyond the analytics event.
        if (UserManager.getInstance().getUserInfo() != null) {
            CancelOrderCallback callback = new CancelOrderCallback(this, activity, activity.getString(R.string.hint_wait), true, "payment/pay");
            RequestExecutor.forResult(ApiClient.getInstance().getApiService().cancelRepair(order.getRepairNo())).subscribe(callback);
        }
    }
}
