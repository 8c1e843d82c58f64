/*
 * Shows one status tab of the user's payment orders as a list, loading it the first time the tab
 * becomes visible to the user. onCreateView builds the PlainBinding and finds the StateView before
 * calling initView, which finds the RecyclerView, so both exist by the time onFirstUserVisible
 * runs. onFirstUserVisible checks the network, asks PayOrderModel for the orders of the status
 * given to newInstance, and shows an empty page, an error, or the list through showOrders. Tapping
 * a row opens the detail screen for the order's type, and a child click requests a payment URL
 * that is then opened through ActivityNavigator.openPay.
 */
package com.meizu.mcare.ui.me.payorder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import cn.talmeno.library.common.base.BaseApplication;
import cn.talmeno.library.common.widget.StateView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.PayOrder;
import com.meizu.mcare.ui.base.LazyInitFragment;
import com.meizu.mcare.ui.base.PlainBinding;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.utils.DividerItemDecoration;

import app.util.NetworkUtils;
import app.util.ToastUtils;

import model.ApiResult;

import network.ActivityRequestSubscriber;

import request.RequestExecutor;

import java.util.List;

/**
 * 功能：支付订单列表
 */

public class PayOrderFragment extends LazyInitFragment {
    /**
     * Created by the first showOrders call and kept for the fragment's life; later calls skip the
     * setup block and only set it on the RecyclerView again.
     */
    private PayOrderAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Obtained from ViewModelProviders on the first load, so a later load reuses the same model
     * and its single LiveData.
     */
    private PayOrderModel viewModel;

    @Override
    protected void onLazyLoad() {
    }

    @Override
    public void onFirstUserInvisible() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_pay_order_layout;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Reads getDataBinding(), so it depends on onCreateView having stored the PlainBinding
        // before calling initView.
        recyclerView = getDataBinding().getRoot().findViewById(R.id.my_message);
        recyclerView.setOnScrollListener(getScrollListener());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout into a PlainBinding and stores it in the inherited dataBinding
        // field, which getDataBinding() returns from here on.
        dataBinding = new PlainBinding(LayoutInflater.from(getActivity()).inflate(getLayoutResId(), container, false));
        View root = dataBinding.getRoot();
        stateView = (StateView) getDataBinding().getRoot().findViewById(R.id.stateView);
        initView(savedInstanceState);
        return root;
    }


    /**
     * Stores the status filter under "status" in the arguments; onFirstUserVisible reads it back
     * with getArguments(), so the fragment needs to be built here to have that key.
     */
    public static PayOrderFragment newInstance(int status) {
        PayOrderFragment payOrderFragment = new PayOrderFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        payOrderFragment.setArguments(args);
        return payOrderFragment;
    }


    @Override
    public void onFirstUserVisible() {
        // Offline: the request is skipped and the error state gets a retry handler instead of a
        // progress indicator.
        if (!isNetworkAvailable(getContext())) {
            showError(BaseApplication.getInstance().getString(R.string.no_avaliable_network));
            stateView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getActivity() == null){
                        return;
                    }

                    // Still offline when retry is pressed: open the system Wi-Fi settings; once
                    // connected, retry goes to onRetry.
                    if (!NetworkUtils.isConnected(getActivity().getApplicationContext())) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    } else {
                        onRetry(view);
                    }
                }
            });
            return;
        }

        // The progress indicator stays until the observer below replaces it with the empty page,
        // the content or the error.
        stateView.showProgress();
        int status = getArguments().getInt("status");
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(PayOrderModel.class);
        }
        // OnLiveObserver hands the result either to onSuccess with the list or to onError with a
        // code and message; each loadOrders call starts a new request but returns the same
        // LiveData.
        viewModel.loadOrders(status).observe(this, new OnLiveObserver<List<PayOrder>>() {
            @Override
            public void onSuccess(List<PayOrder> payOrderList) {
                // A null or zero-size list counts as no orders and shows the empty page with its
                // animation asset instead of an empty list.
                if (payOrderList == null || payOrderList.size() == 0) {
                    showErrorWithTabBar("无支付订单", "assets://ic_empty_pay.pag", true);
                } else {
                    showContent();
                    showOrders(payOrderList);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                showError(errMsg);
            }
        });
    }


    @Override
    public void onUserInvisible() {
    }

    @Override
    public void onUserVisible() {

    }

    /**
     * The layout manager, divider and both click listeners are set up only inside the adapter ==
     * null branch; every call sets the adapter on the RecyclerView.
     */
    private void showOrders(List<PayOrder> payOrders) {
        if (adapter == null) {
            adapter = new PayOrderAdapter(getActivity(), payOrders);
            adapter.U();
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            int height = getResources().getDimensionPixelOffset(R.dimen.common_divider_height);
            int color = Color.parseColor("#08000000");
            // The divider height comes from the common_divider_height dimen and its color from the
            // parsed hex string.
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), 0, height, color);
            recyclerView.addItemDecoration(itemDecoration);

            // 点击跳转至订单详情
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Gets the PayOrder via adapter.t() at the clicked position; type "1" opens
                    // the repair detail, "2" the product detail, "3" openVCodeOrderDetail and "4"
                    // the broken detail, and any other type does nothing.
                    PayOrder payOrder = PayOrderFragment.this.adapter.t().get(position);
                    // 跳转至服务单详情
                    if ("1".equals(payOrder.getType())) {
                        ActivityNavigator.openRepairOrderDetail(getActivity(), payOrder);
                    } else if ("2".equals(payOrder.getType())) { // 商品单
                        ActivityNavigator.openProduceOrderDetail(getActivity(), payOrder);
                    } else if ("3".equals(payOrder.getType())) {
                        ActivityNavigator.openVCodeOrderDetail(getActivity(), payOrder);
                    } else if ("4".equals(payOrder.getType())) {
                        ActivityNavigator.openBrokenOrderDetail(getActivity(), payOrder);
                    }
                }
            });

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The pay way follows the type: "1" sends 0, "2" sends 1, "3" and "4" send 2,
                    // which are the same values the repair, product and broken detail screens
                    // send.
                    PayOrder payOrder = PayOrderFragment.this.adapter.t().get(position);
                    if ("1".equals(payOrder.getType())) {
                        //服务单
                        requestPayment(PayOrderFragment.this.adapter.t().get(position), 0);
                    } else if ("2".equals(payOrder.getType())) {
                        //商品单
                        requestPayment(PayOrderFragment.this.adapter.t().get(position), 1);
                    } else if ("3".equals(payOrder.getType())) {
                        ///v码
                        requestPayment(PayOrderFragment.this.adapter.t().get(position), 2);
                    } else if ("4".equals(payOrder.getType())) {
                        requestPayment(PayOrderFragment.this.adapter.t().get(position), 2);
                    }
                }
            });
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Requests a payment URL for the order's bill code with channel "wap" and the given pay way,
     * then opens it with ActivityNavigator.openPay. A null order only shows a toast.
     */
    private void requestPayment(PayOrder payOrder, int payWay) {
        if (payOrder == null) {
            ToastUtils.makeToast(getActivity().getApplicationContext(),
                    "调起支付失败,请重试", Toast.LENGTH_SHORT).show();
            return;
        }

        // The subscriber shows the loading message while the request runs; the true flag and the
        // "payment/pay" tag are passed to ActivityRequestSubscriber as given.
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

        RequestExecutor.execute(ApiClient.getInstance().getApiService().payOrderSimple(payOrder.getBillcode(), "wap", payWay))
                .subscribe(requestSubscriber);
    }


}
