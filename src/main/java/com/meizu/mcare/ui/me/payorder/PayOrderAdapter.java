/*
 * Binds PayOrder records to item_pay_order rows in a BaseQuickAdapter list. convert puts the
 * order's title, number, status and total into the row and passes a flag for order_pay based on
 * pay_button. addProductViews then rebuilds the nested product rows from the order's product list.
 * The Activity passed in is kept only as the context for inflating those product rows.
 */
package com.meizu.mcare.ui.me.payorder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.talmeno.library.common.base.BaseApplication;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.PayOrder;

import java.util.List;

import com.bumptech.glide.Glide;

public class PayOrderAdapter extends BaseQuickAdapter<PayOrder, BaseViewHolder> {
    /**
     * Used only as the LayoutInflater context for product rows.
     */
    private Activity activity;

    public PayOrderAdapter(Activity activity, @Nullable List<PayOrder> data) {
        super(R.layout.item_pay_order, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayOrder item) {
        //显示支付订单的标题
        helper.l(R.id.order_title, item.getOrder_title());
        helper.l(R.id.orderno, item.getOrder_no());
        helper.l(R.id.order_status, item.getOrder_status());
        //显示套餐的总价
        helper.l(R.id.total_cost, "￥" + item.getTotal());

        // A pay_button of 0 passes false for order_pay, and any other value, such as 1, passes
        // true.
        if (item.getPay_button() == 0) {
            helper.n(R.id.order_pay, false);
        } else {
            helper.n(R.id.order_pay, true);
        }
        helper.c(R.id.order_pay);
        addProductViews(helper, item);
    }

    public void addProductViews(BaseViewHolder helper, PayOrder item) {
        //如果有商品列表则执行操作
        if (item != null && item.getProduct() != null) {
            // The container is emptied first because row holders are reused. Without this,
            // products from an earlier order would pile up under this one.
            ViewGroup productLayer = helper.h(R.id.product_layer);
            ((LinearLayout) productLayer).removeAllViews();
            //遍历订单中的商品
            for (int i = 0; i < item.getProduct().size(); i++) {
                View nowProduct = null;
                PayOrder.ProductBean product = item.getProduct().get(i);
                // Each product gets a freshly inflated view with no parent. It is attached to the
                // container at the end of the loop.
                nowProduct = LayoutInflater.from(activity).inflate(R.layout.item_pay_order_product, null);
                TextView name = nowProduct.findViewById(R.id.order_title);
                TextView desc = nowProduct.findViewById(R.id.service_product_subtitle);
                TextView code = nowProduct.findViewById(R.id.service_product_code);
                TextView price = nowProduct.findViewById(R.id.service_product_price);
                ImageView thumb = nowProduct.findViewById(R.id.service_thumb_img);
                TextView sno = nowProduct.findViewById(R.id.service_product_sno);

                name.setText(product.getP_name());
                // Each optional field is hidden when its value is null or empty, so no blank label
                // or bare prefix appears. Only filled fields are set and shown.
                if (TextUtils.isEmpty(product.getCode())) {
                    code.setVisibility(View.GONE);
                } else {
                    code.setText(product.getCode());
                    code.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(product.getDescr())){
                    desc.setVisibility(View.GONE);
                }else {
                    desc.setText(product.getDescr());
                    desc.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(product.getPrice())) {
                    price.setVisibility(View.GONE);
                } else {
                    // A price of "99" shows as "￥99", and a num of "2" below shows as "x 2".
                    price.setText("￥" + product.getPrice());
                    price.setVisibility(View.VISIBLE);
                }
                if(TextUtils.isEmpty(product.getNum())){
                    sno.setVisibility(View.GONE);
                }else {
                    sno.setText("x "+ product.getNum());
                    sno.setVisibility(View.VISIBLE);
                }
                // Images load with the application context, so the requests are not tied to the
                // activity that owns the adapter.
                Glide.with(BaseApplication.getAppContext())
                        .load(product.getP_image())
                        .into(thumb);
                productLayer.addView(nowProduct);
            }
        }
    }
}
