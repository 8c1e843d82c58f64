/*
 * Picks the detail fragment for the container from the "ORDER" extra's apply code: "1" send-in,
 * "2" reservation, "3" on-site. A null order or a null code gets the in-store fragment.
 */
package com.meizu.mcare.ui.home.repair.order.detail;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.meizu.mcare.R;
import com.meizu.mcare.bean.Order;
import com.meizu.mcare.ui.base.BaseActivity;

public class OrderDetailActivity extends BaseActivity {


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public String getToolBarTitle() {
        return   getString(R.string.title_order_detail);
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        if (getIntent()!=null&&getIntent().getExtras()!=null){
            Order  order = (Order) getIntent().getExtras().getSerializable("ORDER");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Any other non-null code, such as "4", adds no replace, and the empty transaction is
            // still committed.
            if (order!=null && order.getApplyCode()!=null){
                if (order.getApplyCode().equals("1")){//寄修
                    transaction.replace(com.meizu.common.res.R.id.container,SendOrderDetailFragment.newInstance(order));
                }else if (order.getApplyCode().equals("2")){//预约
                    transaction.replace(com.meizu.common.res.R.id.container,ReservationOrderDetailFragment.newInstance(order));
                }else if (order.getApplyCode().equals("3")){//上门
                    transaction.replace(com.meizu.common.res.R.id.container,OnsiteOrderDetailFragment.newInstance(order));
                }
            }else {//到店维修
                // A null order also reaches StoreOrderDetailFragment, whose initView then skips
                // all binding.
                transaction.replace(com.meizu.common.res.R.id.container,StoreOrderDetailFragment.newInstance(order));
            }
            // commitAllowingStateLoss commits even after the activity state was saved, so the
            // change can be lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }
}
