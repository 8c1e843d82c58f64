/*
 * Shows the repair orders found for the query the previous screen passed in its intent. loadOrders
 * reads the extras, picks the SN or phone query on QueryOrderModel and observes the result with
 * one shared observer. Errors show a retryable error state, an empty list shows an empty state,
 * and anything else shows the content and fills the list. A successful return from another screen
 * runs the same query again.
 */
package com.meizu.mcare.ui.home.repair.order.query;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.Order;
import com.meizu.mcare.databinding.ActivityQueryOrderResultBinding;
import com.meizu.mcare.ui.base.StateActivity;
import com.meizu.mcare.ui.home.repair.order.OrderListAdapter;
import com.meizu.mcare.utils.DividerItemDecoration;

import java.util.List;

public class QueryOrderResultActivity extends StateActivity {

    private QueryOrderModel model;
    private OrderListAdapter adapter;
    private ActivityQueryOrderResultBinding binding;
    /**
     * One observer serves both query paths; errors become a retryable error view, and successes go
     * to onOrdersLoaded.
     */
    private OnLiveObserver<List<Order>> observer = new OnLiveObserver<List<Order>>() {

        @Override
        public void onError(int code, String message) {
            showErrorWithRetry(message);
        }

        @Override
        public void onSuccess(List<Order> data) {
            onOrdersLoaded(data);
        }
    };

    private void bindOrders(List<Order> data) {
        // The adapter, divider and layout manager are set up once, on the first non-empty result;
        // later loads only replace the adapter's data.
        if (adapter == null) {
            adapter = new OrderListAdapter(this);
            adapter.U();
            int leftPadding = getResources().getDimensionPixelOffset(R.dimen.widget_empty_view_mini_min_height);
            int color = Color.parseColor("#FFF2F2F2");
            DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), 0, leftPadding, color);
            binding.recyclerView.addItemDecoration(decoration);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
            binding.recyclerView.setAdapter(adapter);
        }
        adapter.setNewData(data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_query_order_result;
    }

    @Override
    public String getToolBarTitle() {
        return "查询结果";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts here, so a successful return from any screen this one launched
        // reloads the list from the same intent extras.
        if (resultCode == Activity.RESULT_OK) {
            showProgress();
            loadOrders();
        }
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        binding = (ActivityQueryOrderResultBinding) getDataBinding();
        binding.recyclerView.setOnScrollListener(getScrollListenerForRecycleView());
        loadOrders();
    }

    public void onOrdersLoaded(List<Order> data) {
        // An empty list shows the empty state and leaves any existing adapter and its old rows
        // untouched.
        if (data.size() == 0) {
            showError(getString(R.string.order_empty), "assets://ic_empty_pay.pag");
        } else {
            showContent();
            bindOrders(data);
        }
    }

    public void loadOrders() {
        if (this.model == null) {
            this.model = new QueryOrderModel();
        }
        showProgress();

        Intent data = getIntent();

        // Defaults to true, so an intent without isSn is treated as an SN query and reads the sn
        // extra.
        boolean sn = data.getBooleanExtra("isSn", true);

        if (sn) {
            String sn2 = data.getStringExtra("sn");
            this.model.findOrdersBySn(sn2).observe(this, observer);
        } else {
            String phone = data.getStringExtra("phone");
            String verifyCode = data.getStringExtra("verifyCode");
            this.model.findOrdersByPhone(phone, verifyCode).observe(this, observer);
        }
    }
}
