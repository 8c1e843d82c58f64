/*
 * Shows a read-only order detail from the Intent extra "PAYORDER": the status, the status
 * description, and order and pay info text built from string lists, with no click or payment
 * handling.
 */
package com.meizu.mcare.ui.me.payorder.detail;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meizu.mcare.R;
import com.meizu.mcare.bean.PayOrder;
import com.meizu.mcare.databinding.ActivityVcodeOrderDetailBinding;
import com.meizu.mcare.ui.base.BaseActivity;

public class VCodeOrderDetail extends BaseActivity {

    private ActivityVcodeOrderDetailBinding binding;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vcode_order_detail;
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        binding = (ActivityVcodeOrderDetailBinding) getDataBinding();
        PayOrder payOrder = (PayOrder) getIntent().getSerializableExtra("PAYORDER");

        if (payOrder != null) {
            binding.tvOrderStatus.setText(payOrder.getOrder_status());
            binding.tvStatusDescr.setText(payOrder.getStatus_descr());

            // Lines are joined with newlines, the final newline is cut, and literal backslash-n
            // becomes a line break; Math.max turns a null or empty list into empty text.
            String queryInfo = "";
            if (payOrder.getOrder_info() != null) {
                for (String info : payOrder.getOrder_info()) {
                    queryInfo = queryInfo + info + "\n";
                }
            }
            binding.tvOrderInfo.setText(queryInfo.substring(0, Math.max(0, queryInfo.length() - 1)).replace("\\n", "\n"));

            // pay_info is not guarded, so a null or empty list throws, the exception is caught,
            // and tvPayInfo stays unchanged.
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
}
