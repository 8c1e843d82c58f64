/*
 * Lists the V codes for the serial number passed as the SN extra and returns the one tapped.
 * loadVCodes shows progress, asks SelectVCodeModel for the codes and hands a non-empty list to
 * showVCodes. A child click on a row with status 0 finishes with that VCode under the VCODE extra
 * and RESULT_OK, while any other status only shows a toast. The list reloads whenever an activity
 * result comes back, and onClick opens the V code purchase screen for the same serial number.
 */
package com.meizu.mcare.ui.home.repair.vcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.VCode;
import com.meizu.mcare.databinding.ActivitySelectVcodeBinding;
import com.meizu.mcare.ui.base.StateActivity;
import com.meizu.mcare.utils.ActivityNavigator;

import java.util.List;

import app.util.ToastUtils;

public class SelectVCodeActivity extends StateActivity {
    private RecyclerView recyclerView;
    private SelectVCodeAdapter adapter;
    private SelectVCodeModel model;
    private String serialNumber;

    private void showVCodes(List<VCode> vCodes) {
        showContent();
        // The first successful load creates the adapter, layout manager and click listener. Later
        // loads reuse them and pass the new list to a0.
        if (adapter == null) {
            adapter = new SelectVCodeAdapter(vCodes);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The row is read through the adapter field, because the callback's own
                    // adapter parameter shadows it.
                    VCode code = SelectVCodeActivity.this.adapter.getData().get(position);
                    if (code.getStatus() != 0) {
                        ToastUtils.showToast(getApplicationContext(), "当前V码不能选");
                    } else {
                        Intent data = new Intent();
                        data.putExtra("VCODE", code);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                }
            });

        } else {
            adapter.a0(vCodes);
        }
    }

    public void loadVCodes() {
        if (model == null) {
            model = newModel(SelectVCodeModel.class);
        }
        showProgress();
        // The serial number is read on each load and kept in a field, so onClick can pass the same
        // value on.
        serialNumber = getIntent().getStringExtra("SN");
        model.fetchVCodes(serialNumber).observe(this, new OnLiveObserver<List<VCode>>() {
            @Override
            public void onSuccess(List<VCode> repairOrder) {
                // A null or empty list shows the empty state with a no-V-code message instead of
                // an empty list.
                if (repairOrder == null || repairOrder.size() == 0) {
                    showError("没有 V 码", "assets://ic_empty_pay.pag");
                } else
                    showVCodes(repairOrder);
            }

            @Override
            public void onError(int errorCode, String error) {
                showError(error, "assets://ic_empty_pay.pag");

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_vcode;
    }

    @Override
    public String getToolBarTitle() {
        return "选择 V 码";
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        // Without an intent, nothing is bound or loaded.
        if (getIntent() == null) {
            return;
        }
        recyclerView = ((ActivitySelectVcodeBinding) getDataBinding()).codeList;
        recyclerView.setOnScrollListener(getScrollListenerForRecycleView());
        loadVCodes();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request and result codes are, so the list is fresh after any screen
        // started for a result returns.
        loadVCodes();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Runs for every click that reaches this override, after the base handling.
        ActivityNavigator.openBuyVCode(getActivity(), serialNumber);
    }
}
