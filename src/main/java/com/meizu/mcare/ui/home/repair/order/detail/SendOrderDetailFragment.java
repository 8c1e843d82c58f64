/*
 * Fills the send-in repair detail screen from an Order passed in as the "ORDER" fragment argument.
 * initView writes device and fault text and, only for screen-safety orders, the insurance line. It
 * also writes the pickup and return addresses from the express record, plus the repair cost fields
 * and bill code when a repair exists. Two express panels appear only when their tracking numbers
 * are non-empty, and tapping their rows opens the distribution route with that number. The header
 * shows the last status-1 entry, and binding.d opens the full status screen.
 */
package com.meizu.mcare.ui.home.repair.order.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.meizu.mcare.R;
import com.meizu.mcare.bean.Order;
import com.meizu.mcare.databinding.FragmentOrderDetailSendBinding;
import com.meizu.mcare.ui.base.BaseFragment;
import com.meizu.mcare.utils.ActivityNavigator;

import java.util.Collections;
import java.util.List;

public class SendOrderDetailFragment extends BaseFragment {

    /**
     * Reads the express number from the order's repair at click time, using the Order captured by
     * the listener in initView.
     */
    private void onCopyExpressNumber(Order order, View view) {
        ActivityNavigator.openDistributionRoute(getActivity(),order.getRepair().getExpressNumber());
    }
    /**
     * Works like onCopyExpressNumber but passes the take-express number.
     */
    private void onCopyTakeExpress(Order order,View view) {
        ActivityNavigator.openDistributionRoute(getActivity(),order.getRepair().getTakeExpress());
    }

    /**
     * Stores the order under "ORDER", the key initView reads back.
     */
    public static SendOrderDetailFragment newInstance(Order order) {
        SendOrderDetailFragment fragment = new SendOrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ORDER", order);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_detail_send;
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void initView(@Nullable Bundle bundle) {
        FragmentOrderDetailSendBinding binding = (FragmentOrderDetailSendBinding) getDataBinding();
        Order order = (Order) getArguments().getSerializable("ORDER");
        if (order != null) {
            binding.B.setText(String.format(getString(R.string.order_detail_sn), order.getSn()));
            binding.m.setText(String.format(getString(R.string.order_detail_fault), order.getFault()));
            binding.l.setText(String.format(getString(R.string.order_detail_fault_remark), order.getFaultRemark()));
            binding.x.setText(String.format(getString(R.string.order_detail_repair_code), order.getRepairCodeString()));
            // Only screen-safety orders make the insurance row visible and fill it with the insure
            // value.
            if (order.isScreenSafety()){
                binding.n.setVisibility(View.VISIBLE);
                binding.n.setText(String.format(getString(R.string.order_detail_insure), order.getInsure()));
            }
            if (order.getExpress()!=null) {
                // Pickup details are filled only when is_take equals 1; any other value hides
                // group c instead. The return address below is filled in both cases.
                if (order.getExpress().getIs_take()==1){
                    binding.y.setText(String.format(getString(R.string.order_detail_address), order.getExpress().getSendFullAddress()));
                    binding.z.setText(String.format(getString(R.string.order_detail_contact), order.getExpress().getSend_username()));
                    binding.A.setText(String.format(getString(R.string.order_detail_tel), order.getExpress().getSend_tel()));
                }else {
                    binding.c.setVisibility(View.GONE);
                }
                binding.s.setText(String.format(getString(R.string.order_detail_address), order.getExpress().getRecFullAddress()));
                binding.t.setText(String.format(getString(R.string.order_detail_contact), order.getExpress().getRec_username()));
                binding.u.setText(String.format(getString(R.string.order_detail_tel), order.getExpress().getRec_tel()));
            }
            if (order.getRepair()!=null) {
                binding.g.setText(String.format(getString(R.string.order_detail_dc_type), order.getRepair().getDcType()));
                binding.f.setText(String.format(getString(R.string.order_detail_maintain_material), order.getRepair().getMaintainMaterial()));
                binding.r.setText(String.format(getString(R.string.order_detail_receivable_cost), order.getRepair().getChargeEntitygaReceivableCost()));
                binding.q.setText(String.format(getString(R.string.order_detail_is_offer), order.getRepair().getChargeEntitygaIsOffer()));
            }

            binding.o.setText(String.format(getString(R.string.order_detail_repair_no), order.getRepairNo()));
            binding.p.setText(String.format(getString(R.string.order_detail_add_time), order.getAddtime()));
            if (order.getRepair() != null) {
                binding.v.setText(String.format(getString(R.string.order_detail_bill_code), order.getRepair().getBillcode()));
            } else {
                binding.v.setVisibility(View.GONE);
            }

            // Reverses the order's list in place, so the first status-1 match is the original
            // list's last one. For statuses [1,1,1], the third entry is shown.
            if (order.getStatusList() != null && order.getStatusList().size() > 0) {
                List<Order.StatusList> statusLists = order.getStatusList();
                Collections.reverse(statusLists);
                for (Order.StatusList statusList : statusLists) {
                    if (statusList.getStatus() == 1) {
                        binding.C.setText(statusList.getName());
                        binding.D.setText(statusList.getTips());
                        binding.E.setText(statusList.getTime());
                        if (!TextUtils.isEmpty(statusList.getTips())) {
                            binding.D.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }

            }
            // Panel b is shown only for a non-null, non-empty express number, so "" hides it. The
            // company and number lines are built by string concatenation rather than resources.
            if (order.getRepair() != null && order.getRepair().getExpressNumber() != null && !order.getRepair().getExpressNumber().isEmpty()) {
                binding.b.setVisibility(View.VISIBLE);
                binding.h.setText( "快递公司："+order.getRepair().getExpressCompany());
                binding.j.setText( "快递单号："+order.getRepair().getExpressNumber());
            } else {
                binding.b.setVisibility(View.GONE);
            }
            // Panel a follows the same rule, using the take-express number and its own company
            // field.
            if (order.getRepair() != null && order.getRepair().getTakeExpress() != null && !order.getRepair().getTakeExpress().isEmpty()) {
                binding.a.setVisibility(View.VISIBLE);
                binding.i.setText( "快递公司："+order.getRepair().getBaseInfoEntitytakeExpressCompany());
                binding.k.setText( "快递单号："+order.getRepair().getTakeExpress());
            } else {
                binding.a.setVisibility(View.GONE);
            }

            // Each lambda captures the effectively final order, so the click handlers read its
            // repair fields at the moment of the tap.
            binding.w.setOnClickListener(view -> onCopyExpressNumber(order, view));
            binding.e.setOnClickListener(view -> onCopyTakeExpress(order, view));
            binding.d.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openOrderStatus(getActivity(), order);
                }
            });
        }
    }


}
