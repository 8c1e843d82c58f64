/*
 * Shows a list of repair orders loaded through OrderModel, using the progress, empty and error
 * states of StateActivity. loadOrders shows progress and observes the model's LiveData with
 * orderObserver. The observer passes results to showOrders, which either shows the empty state or
 * builds the adapter once and hands it the new list. Orders are loaded on init, again after a
 * child screen returns RESULT_OK, and by CancelOrderCallback after a cancellation.
 */
package com.meizu.mcare.ui.home.repair.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.AnalyticsUtils;

import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.Order;
import com.meizu.mcare.databinding.ActivityOrderBinding;
import com.meizu.mcare.ui.base.StateActivity;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.utils.DividerItemDecoration;

import java.util.HashMap;
import java.util.List;

public class OrderActivity extends StateActivity {

    private ActivityOrderBinding binding;
    private OrderListAdapter adapter;
    private OrderModel model;
    /**
     * Shared by every loadOrders call; an error swaps the list for a retry screen with the server
     * message.
     */
    private OnLiveObserver<List<Order>> orderObserver = new OnLiveObserver<List<Order>>() {

        @Override
        public void onSuccess(List<Order> result) {
            showOrders(result);
        }

        @Override
        public void onError(int code, String msg) {
            showErrorWithRetry(msg);
        }
    };

    /**
     * The adapter, divider and layout manager are created only on the first non-empty result, so
     * later reloads reuse them and do not stack extra dividers. The adapter copies mFrom at
     * creation, so a later change to mFrom does not reach it.
     */
    private void setupList(List<Order> orders) {
        if (adapter == null) {
            adapter = new OrderListAdapter(this, mFrom);
            adapter.U();
            int dividerHeight = getResources().getDimensionPixelOffset(R.dimen.margin_35);
            binding.recyclerView.addItemDecoration(
                    new DividerItemDecoration(getActivity(), 0, dividerHeight, Color.parseColor("#FFF2F2F2")));
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
            binding.recyclerView.setAdapter(adapter);
        }
        adapter.a0(orders);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order;
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.order_record_title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload; any other result code leaves the list as it is.
        if (resultCode == RESULT_OK) {
            showProgress();
            loadOrders();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        binding = (ActivityOrderBinding) getDataBinding();
        binding.recyclerView.setOnScrollListener(getScrollListenerForRecycleView());
        // loadOrders below calls into the model, so the model must exist before it runs.
        if (model == null) {
            model = newModel(OrderModel.class);
        }

        // Loading starts before mFrom is read from the intent. The page event below is still sent
        // when the From extra is absent, with a null source value.
        loadOrders();
        if (getIntent() != null) {
            String from = getIntent().getStringExtra("From");
            mFrom = from;
            HashMap<String ,String> params = new HashMap<>();
            params.put("source_block_name", from);
            AnalyticsUtils.trackPageWithParams("page_maintenance_records" , params);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_query_order) {
            ActivityNavigator.openQueryOrder(getActivity());
            AnalyticsUtils.trackEvent(getApplicationContext() , "ME_ORDER_QUERY_OTHER");
        }
        return super.onOptionsItemSelected(item);
    }

    public void showOrders(List<Order> orders) {
        // An empty list only switches to the empty state; setupList is skipped, so no adapter is
        // created for it.
        if (orders.size() == 0) {
            this.showError(getString(R.string.order_empty_text), "assets://ic_empty_pay.pag");
        } else {
            showContent();
            setupList(orders);
        }
    }

    public void loadOrders() {
        showProgress();
        // Progress stays visible until orderObserver receives a success or an error.
        model.loadOrders().observe(this, orderObserver);
    }
}
