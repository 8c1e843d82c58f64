/*
 * Lists the coupons that can be claimed and lets a signed-in user claim one. onInitReady observes
 * the coupon config from CouponsModel. It shows an empty-state message for a null or empty list
 * and for any error, and otherwise binds the list to CouponsAdapter. Tapping an item's child view
 * claims the coupon directly when the user has a phone number, and otherwise opens the SMS
 * verification screen. Both a direct claim and any returning activity with RESULT_OK end by
 * finishing this screen.
 */
package com.meizu.mcare.ui.coupons;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.main.UserManager;
import app.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meizu.common.widget.CompleteToast;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnHttpResultObserver;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.Coupons;
import com.meizu.mcare.bean.UserInfo;
import com.meizu.mcare.databinding.RecyclerviewBinding;
import com.meizu.mcare.ui.base.StateActivity;
import com.meizu.mcare.utils.ActivityNavigator;

import model.ApiResult;

import java.util.List;

public class CouponsActivity extends StateActivity {

    private RecyclerviewBinding binding;
    private CouponsModel viewModel;
    private CouponsAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.recyclerview;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CouponsVerifyActivity sets RESULT_OK after a successful claim, so this list closes as
        // well when it is the screen returned to.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        binding = (RecyclerviewBinding) getDataBinding();

        // The model is reused by claimCoupon.
        if (viewModel == null)
            viewModel = ViewModelProviders.of(getActivity()).get(CouponsModel.class);
        // Failures are posted into the same LiveData as successes, so this one observer handles
        // both outcomes.
        viewModel.getCouponConfig().observe(getActivity(), new OnLiveObserver<List<Coupons>>() {
            @Override
            public void onSuccess(List<Coupons> data) {
                if (data == null || data.size() == 0) {
                    showError("暂无优惠券可领取哦~", "assets://ic_empty_pay.pag");
                } else {
                    showContent();
                    bindCoupons(data);
                }

            }

            @Override
            public void onError(int code, String message) {
                showError("暂无优惠券可领取哦~", "assets://ic_empty_pay.pag");
            }
        });


    }

    private void bindCoupons(List<Coupons> coupons) {
        // Only the first bind creates the adapter and layout manager; later binds reuse the
        // existing adapter with the new list.
        if (adapter == null) {
            adapter = new CouponsAdapter(coupons);
            adapter.U();

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {
            adapter.a0(coupons);
        }
        // The click listener, scroll listener and adapter are set again on every bind, replacing
        // the previous ones.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                if (userInfo == null) {
                    ToastUtils.showToast(getActivity(), "没有登录");
                    return;
                }
                // Reads the coupon from this activity's adapter field at the tapped position, not
                // from the adapter parameter.
                Coupons coupons = (Coupons) CouponsActivity.this.adapter.t().get(position);

                // Without a bound phone number the coupon has to be claimed via SMS verification
                if (userInfo.getPhone() == null || userInfo.getPhone().equals("")) {
                    ActivityNavigator.openCouponsVerify(getActivity(), coupons.getId());
                } else {
                    claimCoupon(coupons.getId(), position);
                }
            }
        });

        binding.recyclerView.setOnScrollListener(getScrollListenerForRecycleView());
        binding.recyclerView.setAdapter(adapter);
    }

    private void claimCoupon(int couponId, int pos) {
        if (viewModel == null)
            viewModel = ViewModelProviders.of(this).get(CouponsModel.class);
        // Passing a null code makes CouponsModel take the claim path without a code.
        final MutableLiveData<ApiResult> claimRes = viewModel.claimCoupon(getActivity(), couponId, null);
        claimRes.observe(this, new OnHttpResultObserver() {
            @Override
            public void onError(int code, String message) {
                // Error code 12106 also opens my coupons. Every error removes the observers.
                if (code == 12106) {
                    ActivityNavigator.openMyCoupons(getActivity());
                }
                claimRes.removeObservers(getActivity());

            }

            @Override
            public void onSuccess(ApiResult data) {
                // Removes every observer this activity registered on the claim LiveData before
                // leaving the screen.
                claimRes.removeObservers(getActivity());
                CompleteToast.makeText(getActivity(), "领取成功", Toast.LENGTH_SHORT).show();
                ActivityNavigator.openMyCoupons(getActivity());
                finish();
            }
        });
    }

    @Override
    public String getToolBarTitle() {
        return "优惠券";
    }
}
