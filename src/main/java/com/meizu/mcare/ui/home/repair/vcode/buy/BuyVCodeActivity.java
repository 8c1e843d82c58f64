/*
 * Lists the V-code options for one device serial number and starts payment for the option the user
 * picks. onInitReady reads the "SN" extra and asks BuyVCodeModel for the options. It then shows
 * either an empty state or the list through BuyVCodeAdapter. A tap on an item's buy button calls
 * purchaseVCode, which requests a payment result from the model and passes it to
 * ActivityNavigator.openPay. When a later activity returns RESULT_OK, this screen finishes itself.
 */
package com.meizu.mcare.ui.home.repair.vcode.buy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.BuyVCode;
import com.meizu.mcare.databinding.RecyclerviewBinding;
import com.meizu.mcare.ui.base.StateActivity;
import com.meizu.mcare.utils.ActivityNavigator;

import model.ApiResult;

import java.util.List;

public class BuyVCodeActivity extends StateActivity {
    private BuyVCodeModel model;

    private String serialNumber;
    private BuyVCodeAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    protected int getLayoutResId() {
        return R.layout.recyclerview;
    }

    @Override
    public String getToolBarTitle() {
        return "选择 V 码";
    }

    /**
     * Any RESULT_OK closes this screen, whatever the request code. Other result codes leave the
     * list on screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        // Without an intent, no serial number is read and no model is created. purchaseVCode then
        // returns at once, because model stays null.
        if (null == getIntent()) {
            return;
        }

        // Kept in a field because purchaseVCode sends it again, together with the chosen item's
        // id.
        serialNumber = getIntent().getStringExtra("SN");

        recyclerView = ((RecyclerviewBinding)getDataBinding()).recyclerView;
        recyclerView.setOnScrollListener(getScrollListenerForRecycleView());
        if (null == model) {
            model = newModel(BuyVCodeModel.class);
        }
        model.loadVCodeGroups(serialNumber).observe(this, new OnLiveObserver<List<BuyVCode>>() {
            @Override
            public void onSuccess(List<BuyVCode> result) {
                // A null list and an empty list show the same fixed message. A failed request
                // shows the server's message instead.
                if (null == result || result.size() == 0) {
                    showEmpty("没有 V 码");
                } else {
                    showVCodes(result);
                }
            }

            @Override
            public void onError(int code, String msg) {
                showEmpty(msg);
            }
        });
    }

    private void showVCodes(List<BuyVCode> codes) {
        showContent();
        // The adapter, layout manager and child-click listener are set up only on the first
        // result. Later results replace the adapter's data with setNewData rather than appending
        // to it.
        if (null == adapter) {
            adapter = new BuyVCodeAdapter(codes);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The item is read from the adapter field, which is the adapter this listener
                    // was registered on. The position therefore indexes the same data.
                    purchaseVCode(BuyVCodeActivity.this.adapter.getData().get(position));
                }
            });
        } else {
            adapter.setNewData(codes);
        }
    }

    /**
     * 支付 V 码
     *
     * @param vCode VCode 对象
     */
    public void purchaseVCode(BuyVCode vCode) {
        if (null == model) {
            return;
        }
        // payVCode returns a new LiveData on every call, so each tap gets its own observer and
        // never sees an older payment's result.
        MutableLiveData<ApiResult<String>> liveData = model.payVCode(this, serialNumber, vCode.getId());
        liveData.observe(this, new OnLiveObserver<String>() {
            @Override
            public void onSuccess(String result) {
                ActivityNavigator.openPay(getActivity(), result);
            }

            @Override
            public void onError(int code, String msg) {
            }

            // The observer detaches itself after the first value it receives, so each purchase tap
            // handles only one result.
            @Override
            public void onChanged(@Nullable ApiResult<String> result) {
                super.onChanged(result);
                liveData.removeObserver(this);
            }
        });
    }
}
