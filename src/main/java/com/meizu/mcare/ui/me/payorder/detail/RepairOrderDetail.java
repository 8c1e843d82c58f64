/*
 * Shows a service order from the Intent extra "PAYORDER". pay_button decides whether the pay
 * layouts show; the view also shows the first status entry and the accept, deal and repair info
 * text. The pay button requests a payment URL with pay way 0 and opens it, and the more-steps
 * button copies every status entry into an Order for the status screen.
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
import com.meizu.mcare.databinding.ActivityRepairOrderDetailBinding;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.utils.ActivityNavigator;

import model.ApiResult;

import network.ActivityRequestSubscriber;

import request.RequestExecutor;

import java.util.ArrayList;
import java.util.List;

public class RepairOrderDetail extends BaseActivity {

    /**
     * Null when the extra is missing; both click branches check it before use.
     */
    PayOrder payOrder = null;
    private ActivityRepairOrderDetailBinding binding;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_repair_order_detail;
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        binding = (ActivityRepairOrderDetailBinding) getDataBinding();
        payOrder = (PayOrder) getIntent().getSerializableExtra("PAYORDER");

        if (payOrder != null) {

            // payButton为0时无需支付
            if (payOrder.getPay_button() == 0) {
                //不需要支付
                binding.layoutPay.setVisibility(View.GONE);
                binding.layoutPayButton.setVisibility(View.GONE);
            } else {
                binding.tvTotal.setText
                        ("¥" + payOrder.getTotal());//需要支付
            }

            // statusList
            if (payOrder.getStatuslist() != null && payOrder.getStatuslist().size() > 0) {
                // Only the newest-first entry at index 0 is shown here, and only when the list is
                // non-empty; btn_more_steps opens the full list.
                PayOrder.StatuslistBean statuslistBean = payOrder.getStatuslist().get(0);
                binding.tvStatusName.setText(statuslistBean.getName());
                binding.tvStatusTips.setText(statuslistBean.getTips());
                binding.tvStatusTime.setText(statuslistBean.getTime());
            }


            // accept_info
            String queryInfo = "";
            // accept_info and deal_info must be non-null and non-empty here, since neither the
            // loop nor substring(0, length - 1) is guarded. Each line gets a newline, the last one
            // is cut, and literal backslash-n becomes a line break; e.g. ["x"] gives "x".
            for (String info : payOrder.getAccept_info()) {
                queryInfo = queryInfo + info + "\n";
            }
            binding.tvAcceptInfo.setText(queryInfo.substring(0, queryInfo.length() - 1).replace("\\n", "\n"));


            // deal_info
            String dealInfo = "";
            for (String info : payOrder.getDeal_info()) {
                dealInfo = dealInfo + info + "\n";
            }
            binding.tvDealInfo.setText(dealInfo.substring(0, dealInfo.length() - 1).replace("\\n", "\n"));


            // Only repair_info is wrapped in a catch, so a null or empty list leaves tvRepairInfo
            // as the layout set it.
            try {
                // repair_info
                String repairInfo = "";
                for (String info : payOrder.getRepair_info()) {
                    repairInfo = repairInfo + info + "\n";
                }
                binding.tvRepairInfo.setText(repairInfo.substring(0, repairInfo.length() - 1).replace("\\n", "\n"));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public String getToolBarTitle() {
        return "服务单详情";
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Only btn_pay and btn_more_steps react; other ids are ignored.
        switch (v.getId()) {
            case R.id.btn_pay:
                startPayment(payOrder);
                break;
            case R.id.btn_more_steps: // 更多服务单状态
                if (payOrder == null) {
                    return;
                }
                // Copies each status entry's name, tips, status and time; a null status list gives
                // an empty list for the status screen.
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
     * Pay way 0 is the same value the list screen sends for type "1" orders; a null order only
     * shows a toast.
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

        RequestExecutor.execute(ApiClient.getInstance().getApiService().payOrderSimple(payOrder.getBillcode(), "wap", 0))
                .subscribe(requestSubscriber);
    }
}
