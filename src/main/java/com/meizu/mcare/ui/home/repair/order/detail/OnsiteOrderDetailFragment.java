/*
 * Fills the on-site repair detail screen from an Order passed in as a serialized fragment
 * argument. newInstance stores the order under "ORDER", and initView reads it back and writes each
 * field through a formatted string resource. Express contact fields and repair cost fields are
 * filled only when those records exist, and the bill-code row is hidden when there is no repair.
 * The header shows the last status entry whose status is 1, and tapping binding.a opens the full
 * status screen for the same order.
 */
package com.meizu.mcare.ui.home.repair.order.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.meizu.mcare.R;
import com.meizu.mcare.bean.Order;
import com.meizu.mcare.databinding.FragmentOrderDetailOnsiteBinding;
import com.meizu.mcare.ui.base.BaseFragment;
import com.meizu.mcare.utils.ActivityNavigator;

import java.util.Collections;
import java.util.List;

public class OnsiteOrderDetailFragment extends BaseFragment {


    /**
     * Wired to binding.g, the repair-number row; it opens the distribution route screen with an
     * empty string argument.
     */
    private void onCopyClick(View view) {
        ActivityNavigator.openDistributionRoute(getActivity(),"");
    }

    /**
     * The key "ORDER" must match the one initView reads back. putSerializable accepts the order
     * only because Order is Serializable.
     */
    public static OnsiteOrderDetailFragment newInstance(Order order) {
        OnsiteOrderDetailFragment fragment = new OnsiteOrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ORDER",order);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_detail_onsite;
    }

    /**
     * Left empty: all content comes from the argument order in initView, so nothing is loaded
     * later.
     */
    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void initView(@Nullable Bundle bundle) {
        FragmentOrderDetailOnsiteBinding binding = (FragmentOrderDetailOnsiteBinding) getDataBinding();
        // A null order skips every view update and listener below and leaves the layout as
        // inflated.
        Order order = (Order) getArguments().getSerializable("ORDER");
        if (order != null){
            binding.n.setText(String.format(getString(R.string.order_detail_sn),order.getSn()));
            binding.e.setText(String.format(getString(R.string.order_detail_fault),order.getFault()));
            binding.m.setText(String.format(getString(R.string.order_detail_repair_code),order.getRepairCodeString()));
            binding.r.setText(String.format(getString(R.string.order_detail_vcode),order.getVcode()));
            //取件地址：
            if (order.getExpress()!=null){
                binding.b.setText(String.format(getString(R.string.order_detail_address),order.getExpress().getSendFullAddress()));
                binding.f.setText(String.format(getString(R.string.order_detail_contact),order.getExpress().getSend_username()));
                binding.j.setText(String.format(getString(R.string.order_detail_tel),order.getExpress().getSend_tel()));
            }
            if (order.getRepair()!=null){
                binding.d.setText(String.format(getString(R.string.order_detail_dc_type), order.getRepair().getDcType()));
                binding.c.setText(String.format(getString(R.string.order_detail_maintain_material), order.getRepair().getMaintainMaterial()));
                binding.k.setText(String.format(getString(R.string.order_detail_receivable_cost),order.getRepair().getChargeEntitygaReceivableCost()));
                binding.i.setText(String.format(getString(R.string.order_detail_is_offer), order.getRepair().getChargeEntitygaIsOffer()));
            }
            binding.g.setText(String.format(getString(R.string.order_detail_repair_no),order.getRepairNo()));
            binding.h.setText(String.format(getString(R.string.order_detail_add_time),order.getAddtime()));
            if (order.getRepair() != null){
                binding.l.setText(String.format(getString(R.string.order_detail_bill_code), order.getRepair().getBillcode()));
            }else {
                binding.l.setVisibility(View.GONE);
            }

            // Collections.reverse reorders the order's own list in place. The loop's first match
            // is therefore the original list's last status-1 entry: for statuses [1,1,0], the
            // reversed list is [0,1,1] and the second entry is shown. If no entry has status 1,
            // the header keeps its layout text.
            if (order.getStatusList()!=null&&order.getStatusList().size()>0){
                List<Order.StatusList> statusLists = order.getStatusList();
                Collections.reverse(statusLists);
                for (Order.StatusList statusList : statusLists) {
                    if (statusList.getStatus()==1){
                        binding.o.setText(statusList.getName());
                        binding.p.setText(statusList.getTips());
                        binding.q.setText(statusList.getTime());
                        // The tips text is set either way, but the view is made visible only when
                        // the tips are non-empty.
                        if (!TextUtils.isEmpty(statusList.getTips())){
                            binding.p.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }

            }
            binding.g.setOnClickListener(this::onCopyClick);
            // The anonymous listener captures the effectively final local order, so the status
            // screen receives the same instance shown here.
            binding.a.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openOrderStatus(getActivity(),order);
                }
            });
        }
    }

}
