/*
 * Fills the in-store repair detail screen from an Order passed in as the "ORDER" fragment
 * argument. Unlike the other detail fragments, it takes the device, fault, repair code, cost and
 * outlet fields from the order's repair record. Without a repair, those rows keep their layout
 * text. The header shows the last status entry whose status is 1, and tapping binding.a opens the
 * full status screen for the same order.
 */
package com.meizu.mcare.ui.home.repair.order.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.meizu.mcare.R;
import com.meizu.mcare.bean.Order;
import com.meizu.mcare.databinding.FragmentOrderDetailStoreBinding;
import com.meizu.mcare.ui.base.BaseFragment;
import com.meizu.mcare.utils.ActivityNavigator;

import java.util.Collections;
import java.util.List;

public class StoreOrderDetailFragment extends BaseFragment {

    /**
     * The order can be null when the activity found no order extra; it is stored as is under
     * "ORDER".
     */
    public static StoreOrderDetailFragment newInstance(Order order) {
        StoreOrderDetailFragment fragment = new StoreOrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ORDER",order);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_detail_store;
    }

    /**
     * Empty: everything is drawn once in initView from the argument order.
     */
    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void initView(@Nullable Bundle bundle) {
        FragmentOrderDetailStoreBinding binding = (FragmentOrderDetailStoreBinding) getDataBinding();
        Order order = (Order) getArguments().getSerializable("ORDER");
        // A null order leaves the whole layout as inflated and sets no click listener.
        if (order != null){
            if (order.getRepair()!=null){
                binding.j.setText(String.format(getString(R.string.order_detail_sn), order.getRepair().getMachineEntitysn()));
                binding.d.setText(String.format(getString(R.string.order_detail_fault), order.getRepair().getFaultCause()));
                binding.h.setText(String.format(getString(R.string.order_detail_repair_code), order.getRepair().getAcType()));
                binding.c.setText(String.format(getString(R.string.order_detail_dc_type), order.getRepair().getDcType()));
                binding.b.setText(String.format(getString(R.string.order_detail_replaced_material), order.getRepair().getMaintainMaterial()));
                binding.f.setText(String.format(getString(R.string.order_detail_receivable_cost), order.getRepair().getChargeEntitygaReceivableCost()));
                binding.e.setText(String.format(getString(R.string.order_detail_is_offer), order.getRepair().getChargeEntitygaIsOffer()));
                if (order.getRepair() != null) {
                    binding.g.setText(String.format(getString(R.string.order_detail_bill_code), order.getRepair().getBillcode()));
                } else {
                    binding.g.setVisibility(View.GONE);
                }
                // The outlet name is set as plain text with no formatted label, and only when an
                // outlet exists.
                if (order.getOutlet()!=null){
                    binding.i.setText(order.getOutlet().getName());
                }
            }

            // Reverses the order's list in place, so the first status-1 match is the original
            // list's last one. For statuses [1,0], the reversed list is [0,1] and the first entry
            // is shown. With no status 1, the header rows are left untouched.
            if (order.getStatusList()!=null&&order.getStatusList().size()>0){
                List<Order.StatusList> statusLists = order.getStatusList();
                Collections.reverse(statusLists);
                for (Order.StatusList statusList : statusLists) {
                    if (statusList.getStatus()==1){
                        binding.k.setText(statusList.getName());
                        binding.l.setText(statusList.getTips());
                        binding.m.setText(statusList.getTime());
                        if (!TextUtils.isEmpty(statusList.getTips())){
                            binding.l.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }

            }

            binding.a.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openOrderStatus(getActivity(),order);
                }
            });
        }
    }

}
