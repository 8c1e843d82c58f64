/*
 * Binds repair orders into list rows for either the order list or the query-result screen, and
 * turns taps into navigation. Tapping a row opens the order detail, and the row's single action
 * button cancels, reviews or pays. Cancel goes through a confirmation dialog, whose
 * CancelOrderListener and CancelOrderCallback then reload the owning screen. Pay fetches a string
 * from the server and opens the pay screen with it. Which of activity and queryActivity is set
 * depends on the constructor, and code that needs a screen picks the one that is not null.
 */
package com.meizu.mcare.ui.home.repair.order;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.util.AnalyticsUtils;
import app.util.ToastUtils;

import cn.talmeno.library.common.base.BaseApplication;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.Order;
import com.meizu.mcare.ui.base.StateActivity;
import com.meizu.mcare.ui.home.repair.order.query.QueryOrderResultActivity;
import com.meizu.mcare.utils.ActivityNavigator;

import flyme.support.v7.app.AlertDialog;

import model.ApiResult;

import api.ApiClient;

import request.RequestExecutor;

import manager.ActivityStack;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import network.ActivityRequestSubscriber;

import java.text.SimpleDateFormat;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

public class OrderListAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    RequestOptions requestOptions = new RequestOptions();
    DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions().crossFade();
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy 年 MM 月 dd 日");
    /**
     * Set only by the OrderActivity constructor; CancelOrderCallback checks it to decide which
     * screen to reload.
     */
    OrderActivity activity;
    QueryOrderResultActivity queryActivity;
    /**
     * Source tag for analytics; it stays null for the query-result screen.
     */
    String from;

    public OrderListAdapter(OrderActivity activity , String from) {
        // No initial data is passed; rows arrive later from the owning screen.
        super(R.layout.list_item_order, null);
        this.activity = activity;
        bindClickListeners();
        this.from = from;
    }

    public OrderListAdapter(QueryOrderResultActivity activity) {
        super(R.layout.list_item_order, null);
        this.queryActivity = activity;
        bindClickListeners();
    }

    private void bindClickListeners() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AnalyticsUtils.trackEvent(mContext, "ORDER_CLICK");
                // The cast needs mContext to be an Activity.
                ActivityNavigator.openOrderDetail((Activity) mContext, (Order) t().get(position));
            }
        });

        // A single child button serves three actions. On click, cancel wins over pay, pay wins over
        // comment, and pay is the fallback when no flag is set.
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Order order = (Order) adapter.t().get(position);
                // For example, canCancel together with canPay opens the cancel dialog. canComment
                // together with canPay goes to payment. canComment alone opens the review screen.
                if (order.isCanCancel()) {
                    showCancelDialog(order);
                } else if (order.isCanComment() && !order.isCanPay()) {
                    ActivityNavigator.openAppraise(ActivityStack.getInstance().getTopActivity(), order.getRepairNo());
                } else {
                    startPay(order);
                }
            }
        });
    }

    private void startPay(Order order) {
        // The top of the activity stack, not the owning screen, hosts the loading dialog and the
        // pay screen.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        // Without a repair record there is no bill code to pay with, so a retry toast is shown and
        // no request is sent.
        if (order.getRepair() == null) {
            ToastUtils.makeToast(activity.getApplicationContext(), "调起支付失败,请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        ActivityRequestSubscriber<String> subscriber = new ActivityRequestSubscriber<String>(activity, activity.getString(R.string.loading_text), true, "payment/pay") {

            @Override
            protected void onFailure(ApiResult m) {
            }

            @Override
            public void onNext(String result) {
                ActivityNavigator.openPay(activity, result);
            }
        };
        // Sends the bill code, the channel string "wap" and 0. The returned string is passed
        // unchanged to the pay screen.
        RequestExecutor.forData(ApiClient.getInstance().getApiService().payOrderSimple(order.getRepair().getBillcode(), "wap", 0)).subscribe(subscriber);
    }

    public void showCancelDialog(Order order) {
        // The screen this adapter was built for hosts the dialog and is handed to the listener for
        // its toast.
        StateActivity statActivity = activity != null ? activity : queryActivity;
        // Only the confirm button gets a listener; the cancel button passes null.
        new AlertDialog.Builder(statActivity)
                .l(android.R.attr.alertDialogIcon)
                .z(BaseApplication.getInstance().getString(R.string.order_cancel_hint))
                .p(sdk.meizu.account.factor.authentication.sdk.R.string.cancel, null)
                .v(R.string.confirm, new CancelOrderListener(this , statActivity, order))
                .B();
    }

    /**
     * Fills one row for an order. Orders with an apply code take date, serial and fault from the
     * order itself. Orders without one get the store-repair label and take them from the repair
     * record, or blanks if it is missing. Status colour, price, image and the action button follow
     * for both kinds.
     */
    @Override
    protected void p(BaseViewHolder baseViewHolder, Order order) {
        Context context = BaseApplication.getInstance();
        if (order.getApplyCode() != null ) {
            baseViewHolder.j(R.id.tv_order_date , true);
            // For example, an add time of "1500" seconds becomes 1,500,000 ms. A non-numeric or
            // null value makes parseLong throw NumberFormatException, so the date is blanked and
            // false is passed for tv_order_date.
            try {
                // the server sends the time in seconds
                String time = dateFormat.format(1000 * Long.parseLong(order.getAddtime()));
                baseViewHolder.l(R.id.tv_order_date , time);
            } catch (NumberFormatException e) {
                baseViewHolder.l(R.id.tv_order_date ,"");
                baseViewHolder.j(R.id.tv_order_date , false);
            }

            // Codes other than 1, 2 and 3 make no call for tv_order_type.
            if (order.getApplyCode().equals("1")) {
                if (order.isScreenSafety()) {
                    baseViewHolder.l(R.id.tv_order_type, "碎屏报修");
                } else {
                    baseViewHolder.l(R.id.tv_order_type, "寄送快修");
                }
            } else if (order.getApplyCode().equals("2")) {
                baseViewHolder.l(R.id.tv_order_type, BaseApplication.getInstance().getString(R.string.op_supply));
            } else if (order.getApplyCode().equals("3")) {
                baseViewHolder.l(R.id.tv_order_type, "上门服务");
            }
            baseViewHolder.l(R.id.tv_model_sn, String.format(context.getString(R.string.model_number_label_2), order.getSn()));
            baseViewHolder.l(R.id.tv_pfm, order.getFault());
        } else {
            baseViewHolder.l(R.id.tv_order_type, "门店维修");
            // Unlike the apply-code branch, a bad acDate below blanks the date but leaves true as
            // the value passed for tv_order_date.
            baseViewHolder.j(R.id.tv_order_date , true);
            Order.RepairBean repairBean = order.getRepair();
            if (repairBean != null) {
                baseViewHolder.l(R.id.tv_model_sn, String.format(context.getString(R.string.model_number_label_2), repairBean.getMachineEntitysn()));
                baseViewHolder.l(R.id.tv_pfm, repairBean.getFaultCause());
                try {
                    String time = dateFormat.format(1000 * Long.parseLong(repairBean.getAcDate()));
                    baseViewHolder.l(R.id.tv_order_date , time);
                } catch (NumberFormatException e) {
                    baseViewHolder.l(R.id.tv_order_date ,"");
                }
            } else {
                baseViewHolder.l(R.id.tv_model_sn, "");
                baseViewHolder.l(R.id.tv_pfm, "");
                baseViewHolder.l(R.id.tv_order_date ,"");
            }
        }

        baseViewHolder.l(R.id.tv_model_name, order.getMobileName());
        Order.StatusList statusList = order.getLastStauts();
        if (statusList != null) {
            // Both cancelled names get color_status_cancel. Any other status, including a null
            // name, gets the theme blue. Without a last status, no call is made for tv_status.
            if (!"已撤单".equals(statusList.getName()) &&
                    !"已取消".equals(statusList.getName())) {
                baseViewHolder.m(R.id.tv_status, ContextCompat.getColor(context, com.meizu.ptrpullrefreshlayout.R.color.mz_theme_color_blue));
            } else {
                baseViewHolder.m(R.id.tv_status, BaseApplication.getInstance().getResources().getColor(R.color.color_status_cancel));
            }
            baseViewHolder.l(R.id.tv_status, statusList.getName());
        }
        // The price is only shown when a repair record exists.
        Order.RepairBean repairBean = order.getRepair();
        if (repairBean != null) {
            String cost = String.format(context.getString(R.string.warranty_five_format), repairBean.getChargeEntitygaReceivableCost());
            baseViewHolder.l(R.id.tv_price, cost);
        } else {
            baseViewHolder.l(R.id.tv_price, "");
        }

        Glide.with(BaseApplication.getInstance()).load(order.getMobileImage()).apply(requestOptions).transition(transitionOptions).into((ImageView) baseViewHolder.h(R.id.iv_model_image));

        // The button is shown when any action flag is set. The label calls below run in the order
        // comment, pay, cancel, so the last true flag wins. For example, canPay plus canCancel
        // ends on the cancel label, which matches the click precedence in bindClickListeners.
        if (order.isCanComment() || order.isCanPay() || order.isCanCancel()) {
            baseViewHolder.c(R.id.btn_cancel);
            baseViewHolder.n(R.id.btn_cancel, true);
        } else {
            baseViewHolder.n(R.id.btn_cancel, false);
        }

        if (order.isCanComment()) {
            baseViewHolder.l(R.id.btn_cancel, "评价");
        }

        if (order.isCanPay()) {
            baseViewHolder.l(R.id.btn_cancel, "去支付");
        }

        if (order.isCanCancel()) {
            baseViewHolder.l(R.id.btn_cancel, "取消");
        }
    }
}
