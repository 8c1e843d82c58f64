/*
 * Screen with two navigation targets: the order-list link opens the order screen with a source
 * label and finishes this activity, while the finish button opens the main screen without calling
 * finish here.
 */
package com.meizu.mcare.ui.home.repair;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.meizu.mcare.R;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.utils.ActivityNavigator;

public class OrderSuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_success;
    }

    @Override
    public String getToolBarTitle() {
        return "提交成功";
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Views without a case here produce no action.
        switch (view.getId()){
            case R.id.text_view_order_list:
                ActivityNavigator.openOrder(getActivity(),"【维修记录】入口" );
                getActivity().finish();
                break;
            case R.id.btn_finish:
                ActivityNavigator.openMain(getActivity());
                break;
        }
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {

    }
}
