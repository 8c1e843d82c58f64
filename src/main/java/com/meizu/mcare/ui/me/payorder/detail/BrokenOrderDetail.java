/*
 * Shows the detail of a payment order passed in the Intent extra "PAYORDER". The pay area is
 * hidden when pay_button is 0; otherwise the total is shown, and the order, broken and pay info
 * text is built from string lists. The pay button requests a payment URL with pay way 2 and opens
 * it, and the more-steps button turns the order's status list into an Order for the status screen.
 * Both click paths read the payOrder field that onInitReady sets.
 */
package com.meizu.mcare.ui.me.payorder.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import api.ApiClient;

import app.util.ToastUtils;

import com.meizu.mcare.R;
import com.meizu.mcare.bean.Order;
import com.meizu.mcare.bean.PayOrder;
import com.meizu.mcare.databinding.ActivityBrokenOrderDetailBinding;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.utils.ActivityNavigator;

import model.ApiResult;

import network.ActivityRequestSubscriber;

import request.RequestExecutor;

import java.util.ArrayList;
import java.util.List;

public class BrokenOrderDetail extends BaseActivity {

    /**
     * Null when the extra is missing; startPayment and the more-steps branch both check for that.
     */
    PayOrder payOrder = null;
    private ActivityBrokenOrderDetailBinding binding;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_broken_order_detail;
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        binding = (ActivityBrokenOrderDetailBinding) getDataBinding();
        payOrder = (PayOrder) getIntent().getSerializableExtra("PAYORDER");

        if (payOrder != null) {
            // payButton为0时无需支付
            if (payOrder.getPay_button() == 0) { //不需要支付
                binding.layoutPay.setVisibility(View.GONE);
                binding.layoutPayButton.setVisibility(View.GONE);
            } else {
                binding.tvTotal.setText("¥" + payOrder.getTotal());//需要支付
            }

            // order_info
            String orderInfo = "";
            // Each line is joined with a trailing newline, the last newline is cut, and literal
            // backslash-n sequences become real line breaks; e.g. ["a","b"] gives "a\nb\n" and
            // then "a\nb". Math.max keeps the substring end at 0 for a null or empty list, so the
            // text becomes empty.
            if (payOrder.getOrder_info() != null) {
                for (String info : payOrder.getOrder_info()) {
                    orderInfo = orderInfo + info + "\n";
                }
            }
            binding.tvOrderInfo.setText(orderInfo.substring(0, Math.max(0, orderInfo.length() - 1)).replace("\\n", "\n"));


            // broken_info
            String brokenInfo = "";
            // Same join and empty-list guard as order_info.
            if (payOrder.getBroken_info() != null) {
                for (String info : payOrder.getBroken_info()) {
                    brokenInfo = brokenInfo + info + "\n";
                }
            }
            binding.tvBrokenInfo.setText(brokenInfo.substring(0, Math.max(0, brokenInfo.length() - 1)).replace("\\n", "\n"));


            // pay_info is joined without a null or empty check; a null list, or an empty one that
            // makes substring(0, -1) throw, is caught and leaves tvPayInfo as the layout set it.
            try {
                String payInfo = "";
                for (String info : payOrder.getPay_info()) {
                    payInfo = payInfo + info + "\n";
                }
                binding.tvPayInfo.setText(payInfo.substring(0, payInfo.length() - 1).replace("\\n", "\n"));
            } catch (Exception e) {
            }
        }

    }

    @Override
    public String getToolBarTitle() {
        return "订单详情";
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Only btn_pay and btn_more_steps are handled; clicks on other ids do nothing.
        switch (v.getId()) {
            case R.id.btn_pay:
                startPayment(payOrder);
                break;

            case R.id.btn_more_steps: // 更多订单状态
                if (payOrder == null) {
                    return;
                }
                // Copies the name, tips, status and time of each status entry into an
                // Order.StatusList for the shared status screen; a null status list gives an empty
                // list.
                Order order = new Order();
                List<Order.StatusList> list = new ArrayList<>();

                if (payOrder.getStatuslist() != null) {
                    for (PayOrder.StatuslistBean o : payOrder.getStatuslist()) {
                        list.add(new Order.StatusList(o.getName(), o.getTips(), o.getStatus(), o.getTime()));
                    }
                }

                order.setStatusList(list);
                ActivityNavigator.openOrderStatus(getActivity(), order);

                break;

        }
    }

    /**
     * Same request as the list screen's requestPayment, with the pay way fixed at 2 and channel
     * "wap".
     */
    private void startPayment(PayOrder payOrder) {

        if (payOrder == null) {
            ToastUtils.makeToast(getActivity().getApplicationContext(),
                    "调起支付失败,请重试", Toast.LENGTH_SHORT).show();
            return;
        }

        ActivityRequestSubscriber<String> requestSubscriber = new ActivityRequestSubscriber<String>(
                getActivity(), getActivity().getString(R.string.loading_progress_message),
                true, "payment/pay") {
            @Override
            protected void onFailure(ApiResult exception) {

            }

            @Override
            public void onNext(String url) {
                ActivityNavigator.openPay(getActivity(), url);
            }
        };

        RequestExecutor.execute(ApiClient.getInstance().getApiService().payOrderSimple(payOrder.getBillcode(), "wap", 2))
                .subscribe(requestSubscriber);
    }
}
