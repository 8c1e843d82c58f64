/*
 * Shows one tab of the signed-in user's coupons, filtered by the status passed to newInstance. On
 * lazy load it checks login, then asks CouponsModel for the coupon list for that status and the
 * user's phone. An empty list or an error turns into a status-specific empty message, and for one
 * error code on the usable tab it also offers a button to go and claim coupons. A non-empty list
 * goes to showCoupons, which builds the adapter once and refills it on later loads. initView must
 * run first, because showCoupons uses the RecyclerView found there.
 */
package com.meizu.mcare.ui.coupons;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.Coupons;
import com.meizu.mcare.ui.base.StateFragment;
import com.meizu.mcare.utils.ActivityNavigator;

import app.main.UserManager;

import java.util.List;

import app.util.AnalyticsUtils;
import app.util.ToastUtils;

public class MyCouponsFragment extends StateFragment {

    /**
     * Tab filter used in every branch below: 0 usable, 1 used, -2 expired; any other value gets
     * the generic messages.
     */
    private int status;
    private MyCouponsAdapter adapter;
    private RecyclerView recyclerView;
    private CouponsModel viewModel;

    public static MyCouponsFragment newInstance(int status) {
        MyCouponsFragment fragment = new MyCouponsFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_coupons;
    }

    @Override
    protected void onLazyLoad() {
        // Relies on the arguments bundle written by newInstance, so creating the fragment another
        // way leaves no "status" to read.
        status = getArguments().getInt("status");
        if (viewModel == null) {
            // Created once and scoped to this fragment, so later lazy loads reuse the same view
            // model.
            viewModel = ViewModelProviders.of(this).get(CouponsModel.class);
        }
        // When logged out, only a toast is shown and no request is made, so no list or empty state
        // is rendered here.
        if (!UserManager.getInstance().isLoggedIn()) {
            ToastUtils.showToast(getActivity(), "未登录");
            return;
        }
        String phone = UserManager.getInstance().getUserInfo().getPhone();
        viewModel.getCouponList(status, phone).observe(this, new OnLiveObserver<List<Coupons>>() {
            @Override
            public void onSuccess(List<Coupons> couponsList) {
                // Null and empty are treated alike, and showContent is never reached, so the empty
                // drawable stays up.
                if (couponsList == null || couponsList.size() == 0) {
                    if (status == 0) {
                        showErrorWithDrawable("无可使用的优惠券", "assets://ic_empty_pay.pag");
                    } else if (status == 1) {
                        showErrorWithDrawable("无已使用的优惠券", "assets://ic_empty_pay.pag");
                    } else if (status == -2) {
                        showErrorWithDrawable("无已过期的优惠券", "assets://ic_empty_pay.pag");
                    } else {
                        showErrorWithDrawable("无优惠券信息", "assets://ic_empty_pay.pag");
                    }
                    return;
                }
                showContent();
                showCoupons(couponsList);
            }

            @Override
            public void onError(int code, String message) {
                // Code 200 arriving as an error gets the same per-status messages with the tab
                // bar, and only the usable tab (status 0) adds the claim button.
                if (code == 200) {
                    if (status == 0) {
                        showErrorWithTabBar("无可使用的优惠券", "assets://ic_empty_pay.pag", true);
                        TextView tv = getActionButton();
                        // Without an action button the empty message is shown alone.
                        if (tv != null) {
                            tv.setText("去领取");
                            tv.setVisibility(View.VISIBLE);
                            setActionButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    AnalyticsUtils.trackEvent(getActivity(), "click_get_coupon");
                                    // After opening the claim screen the hosting activity is
                                    // finished, so going back does not return to this list.
                                    ActivityNavigator.openCoupons(getBaseActivity());
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }
                            });
                        }
                    } else if (status == 1) {
                        showErrorWithTabBar("无已使用的优惠券", "assets://ic_empty_pay.pag", true);
                    } else if (status == -2) {
                        showErrorWithTabBar("无已过期的优惠券", "assets://ic_empty_pay.pag", true);
                    } else {
                        showErrorWithTabBar("无优惠券信息", "assets://ic_empty_pay.pag", true);
                    }
                } else if (code == 10506) {
                    if (status == 0) {
                        showErrorWithTabBar("无可使用的优惠券", "assets://ic_empty_pay.pag", true);
                    } else if (status == 1) {
                        showErrorWithTabBar("无已使用的优惠券", "assets://ic_empty_pay.pag", true);
                    } else if (status == -2) {
                        showErrorWithTabBar("无已过期的优惠券", "assets://ic_empty_pay.pag", true);
                    } else {
                        showErrorWithTabBar("无优惠券信息", "assets://ic_empty_pay.pag", true);
                    }
                } else {
                    showErrorWithTabBar(message, "assets://ic_empty_pay.pag", true);
                }
            }
        });
    }

    private void showCoupons(List<Coupons> couponsList) {
        // The adapter and its item layout are fixed on the first non-empty result, since status
        // cannot change for this fragment. Example: status -2 falls to the else branch and uses
        // item_coupons_have_used.
        if (adapter == null) {
            // item layout depends on the coupon status
            int layout;
            if (status == 0) {
                layout = R.layout.item_coupons_normal;
            } else if (status == 1) {
                layout = R.layout.item_coupons_have_closed;
            } else {
                layout = R.layout.item_coupons_have_used;
            }
            adapter = new MyCouponsAdapter(status, layout, couponsList);
            adapter.U();
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Looks up the tapped coupon by position through the field, not the callback
                    // parameter, and passes its code and remark to the use-coupon screen.
                    Coupons coupons = (Coupons) MyCouponsFragment.this.adapter.t().get(position);
                    ActivityNavigator.openUseCoupons(getActivity(), coupons.getCode(), coupons.getRemark());
                }
            });
        } else if (adapter.t() != couponsList) {
            adapter.t().clear();
            adapter.t().addAll(couponsList);
            adapter.notifyDataSetChanged();
        }
        // Set on every call, including refills, so the adapter is attached even on the first
        // build.
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The RecyclerView is looked up from the binding root by id and kept for showCoupons.
        recyclerView = getDataBinding().getRoot().findViewById(R.id.coupleRecycleView);
        recyclerView.setOnScrollListener(getScrollListener());
    }
}
