/*
 * Shows a product payment order from the Intent extra "PAYORDER": either the pay section or the
 * order status section, one inflated row per product, the total, and the order and pay info text.
 * pay_button decides which section is visible. Any click on the activity starts a payment request
 * with pay way 1, and the URL that comes back is opened with ActivityNavigator.openPay.
 */
package com.meizu.mcare.ui.me.payorder.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import api.ApiClient;

import app.util.ToastUtils;

import cn.talmeno.library.common.base.BaseApplication;

import com.meizu.mcare.R;
import com.meizu.mcare.bean.PayOrder;
import com.meizu.mcare.databinding.ActivityProductOrderDetailBinding;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.utils.ActivityNavigator;

import com.bumptech.glide.Glide;

import model.ApiResult;

import network.ActivityRequestSubscriber;

import request.RequestExecutor;

public class ProduceOrderDetail extends BaseActivity {

    /**
     * Set in onInitReady and read by onClick; it stays null if the extra was absent, which
     * startPayment checks.
     */
    PayOrder payOrder = null;
    private ActivityProductOrderDetailBinding binding;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_order_detail;
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        binding = (ActivityProductOrderDetailBinding) getDataBinding();
        payOrder = (PayOrder) getIntent().getSerializableExtra("PAYORDER");

        if (payOrder != null) {
            // pay_button 0 shows the order status section with its status and description; any
            // other value shows the pay section with the ¥ total and puts the status description
            // in that section's own view.
            if (payOrder.getPay_button() == 0) {
                //不需要支付
                binding.layoutPay.setVisibility(View.GONE);
                binding.layoutOrderStatus.setVisibility(View.VISIBLE);
                binding.tvOrderStatus.setText(payOrder.getOrder_status());
                binding.tvStatusDescr.setText(payOrder.getStatus_descr());
            } else { // 待付款
                binding.tvTotal.setText("¥" + payOrder.getTotal());
                binding.layoutPay.setVisibility(View.VISIBLE);
                binding.layoutOrderStatus.setVisibility(View.GONE);
                binding.tvPayStatusDescr.setText(payOrder.getStatus_descr());
            }

            showProducts(payOrder);

            // 合计
            binding.tvSum.setText("￥" + payOrder.getTotal());

            // order_info
            try {
                // There is no null check here: a null order_info list, or an empty one whose ""
                // makes substring(0, -1) throw, is caught and the view keeps its layout text. For
                // ["a","b"] the text becomes "a\nb" once the trailing newline is cut and literal
                // backslash-n turns into a line break.
                String orderInfo = "";
                for (String info : payOrder.getOrder_info()) {
                    orderInfo = orderInfo + info + "\n";
                }
                binding.tvOrderInfo.setText(orderInfo.substring(0, orderInfo.length() - 1).replace("\\n", "\n"));
            } catch (Exception e) {
            }

            // pay_info
            try {
                // Same join, trim and catch as order_info.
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

    /**
     * Rebuilds layoutProducts from scratch, removing existing rows first so that repeated calls do
     * not stack duplicates; a null order or product list returns before anything is removed.
     */
    public void showProducts(PayOrder order) {
        if (order == null || order.getProduct() == null) {
            return;
        }

        ViewGroup mProductCardsLayout = binding.layoutProducts;
        mProductCardsLayout.removeAllViews();
        for (int i = 0; i < order.getProduct().size(); i++) {
            PayOrder.ProductBean temp = order.getProduct().get(i);
            View productLayout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_product_item_for_detail, null);
            TextView title = productLayout.findViewById(R.id.title);
            TextView des = productLayout.findViewById(R.id.actual_price);
            TextView pcode = productLayout.findViewById(R.id.pcode);
            TextView price = productLayout.findViewById(R.id.price);
            ImageView imageView = productLayout.findViewById(R.id.image);

            TextView pnumber = productLayout.findViewById(R.id.pnumber);

            title.setText(temp.getP_name());
            // Each optional field is hidden when null or empty and otherwise shown with its
            // prefix: the price with ￥, the quantity with "x ", e.g. num "2" shows "x 2".
            if (TextUtils.isEmpty(temp.getCode())) {
                pcode.setVisibility(View.GONE);
            } else {
                pcode.setText(temp.getCode());
                pcode.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(temp.getDescr())) {
                des.setVisibility(View.GONE);
            } else {
                des.setText(temp.getDescr());
                des.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(temp.getPrice())) {
                price.setVisibility(View.GONE);
            } else {
                price.setText("￥" + temp.getPrice());
                price.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(temp.getNum())) {
                pnumber.setVisibility(View.GONE);
            } else {
                pnumber.setText("x " + temp.getNum());
                pnumber.setVisibility(View.VISIBLE);
            }

            // Glide is given the application context, so the image request is tied to the
            // application rather than to this activity.
            Glide.with(BaseApplication.getInstance())
                    .load(temp.getP_image()).into(imageView);
            mProductCardsLayout.addView(productLayout);
        }
    }


    /**
     * Every click routed here starts payment, whichever view was clicked.
     */
    @Override
    public void onClick(View v) {
        startPayment(payOrder);
    }

    /**
     * Same request as the list screen, with pay way 1 and channel "wap"; a null order only shows a
     * toast.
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

        RequestExecutor.execute(ApiClient.getInstance().getApiService().payOrderSimple(payOrder.getBillcode(), "wap", 1))
                .subscribe(requestSubscriber);
    }
}
