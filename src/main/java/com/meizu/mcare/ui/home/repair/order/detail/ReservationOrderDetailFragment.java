/*
 * Fills the reservation repair detail screen from an Order passed in as the "ORDER" fragment
 * argument. initView writes device, fault, contact, outlet and appointment fields through
 * formatted string resources. It fills the repair cost fields and bill code only when a repair is
 * present, and otherwise hides the bill-code row. The header shows the last status entry whose
 * status is 1, and tapping binding.a opens the full status screen for the same order.
 */
package com.meizu.mcare.ui.home.repair.order.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.meizu.mcare.R;
import com.meizu.mcare.bean.Order;
import com.meizu.mcare.databinding.FragmentOrderDetailReservationBinding;
import com.meizu.mcare.ui.base.BaseFragment;
import com.meizu.mcare.utils.ActivityNavigator;

import java.util.Collections;
import java.util.List;

public class ReservationOrderDetailFragment extends BaseFragment {

    /**
     * Wired to binding.h, the repair-number row; it opens the distribution route screen with an
     * empty string argument.
     */
    private void onCopyClick(View view) {
        ActivityNavigator.openDistributionRoute(getActivity(),"");
    }

    /**
     * Stores the order under "ORDER", the key initView reads back.
     */
    public static ReservationOrderDetailFragment newInstance(Order order) {
        ReservationOrderDetailFragment fragment = new ReservationOrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ORDER",order);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_detail_reservation;
    }

    /**
     * Empty: the content is built once from the argument order in initView.
     */
    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void initView(@Nullable Bundle bundle) {
        FragmentOrderDetailReservationBinding binding = (FragmentOrderDetailReservationBinding) getDataBinding();
        Order order = (Order) getArguments().getSerializable("ORDER");
        // With no order, no text, visibility or click listener is set.
        if (order != null){
            binding.p.setText(String.format(getString(R.string.order_detail_sn),order.getSn()));
            binding.e.setText(String.format(getString(R.string.order_detail_fault),order.getFault()));
            binding.d.setText(String.format(getString(R.string.order_detail_fault_remark),order.getFaultRemark()));
            binding.n.setText(String.format(getString(R.string.order_detail_repair_code),order.getRepairCodeString()));
            binding.g.setText(String.format(getString(R.string.order_detail_contact),order.getUsername()));
            binding.k.setText(String.format(getString(R.string.order_detail_tel),order.getMobile()));
            if (order.getRepair()!=null) {
                binding.c.setText(String.format(getString(R.string.order_detail_dc_type), order.getRepair().getDcType()));
                binding.b.setText(String.format(getString(R.string.order_detail_maintain_material), order.getRepair().getMaintainMaterial()));
                binding.l.setText(String.format(getString(R.string.order_detail_receivable_cost), order.getRepair().getChargeEntitygaReceivableCost()));
                binding.j.setText(String.format(getString(R.string.order_detail_is_offer), order.getRepair().getChargeEntitygaIsOffer()));
            }
            // Without an outlet, the outlet row keeps its layout text.
            if (order.getOutlet()!=null){
                binding.o.setText(String.format(getString(R.string.order_detail_outlet),order.getOutlet().getName()));
            }
            // Date and time bucket are joined with one space before formatting; string
            // concatenation turns a null part into "null".
            binding.f.setText(String.format(getString(R.string.order_detail_appoint_time),order.getAppointDate()+" "+order.getAppointTimebuckets()));
            binding.h.setText(String.format(getString(R.string.order_detail_repair_no),order.getRepairNo()));
            binding.i.setText(String.format(getString(R.string.order_detail_add_time),order.getAddtime()));
            if (order.getRepair() != null){
                binding.m.setText(String.format(getString(R.string.order_detail_bill_code), order.getRepair().getBillcode()));
            }else {
                binding.m.setVisibility(View.GONE);
            }

            // Collections.reverse reorders the order's list in place, so the loop's first match is
            // the original list's last status-1 entry. For statuses [1,0,1,0], the reversed list
            // is [0,1,0,1] and the third entry is shown. With no match, q, r and s stay as laid
            // out.
            if (order.getStatusList()!=null&&order.getStatusList().size()>0){
                List<Order.StatusList> statusLists = order.getStatusList();
                Collections.reverse(statusLists);
                for (Order.StatusList statusList : statusLists) {
                    if (statusList.getStatus()==1){
                        binding.q.setText(statusList.getName());
                        binding.r.setText(statusList.getTips());
                        binding.s.setText(statusList.getTime());
                        // The tips text is always set, but the view is made visible only when the
                        // tips are non-empty.
                        if (!TextUtils.isEmpty(statusList.getTips())){
                            binding.r.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }

            }
            binding.h.setOnClickListener(this::onCopyClick);
            binding.a.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openOrderStatus(getActivity(),order);
                }
            });
        }
    }

}
