/*
 * Confirmation screen shown after a review; it needs no setup, and onClick sends the user to the
 * main screen.
 */
package com.meizu.mcare.ui.home.repair.order.appraise;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.meizu.mcare.R;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.utils.ActivityNavigator;

public class AppraiseSuccessActivity extends BaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_appraise_success;
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.evaluate_title);
    }

    /**
     * Nothing to initialise; the layout alone makes up the screen.
     */
    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.openMain(getActivity());
    }
}
