/*
 * Screen that only shows the demo picture layout; the base activity inflates it from
 * getLayoutResId, and nothing is set up when initialization is ready.
 */
package com.meizu.mcare.ui.home.repair.screen;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meizu.mcare.R;
import com.meizu.mcare.ui.base.BaseActivity;

public class PicActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_screen_demo_pic;
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
    }
}
