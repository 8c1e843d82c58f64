/*
 * Shows a hybrid web page bundled in the app's assets, and on creation asks the shared
 * FckLocationManager for a location. On teardown it closes GPS only when that manager reports that
 * it opened GPS itself, so a GPS the user turned on is left alone.
 */
package com.meizu.feedbacksdk.feedback.activity.storeauth;

import android.app.Activity;
import android.content.Intent;

import com.meizu.feedbacksdk.feedback.activity.fck.FckLocationManager;
import com.meizu.feedbacksdk.hybrid.HybridActivity;
import com.meizu.feedbacksdk.utils.NewNavigationBarUtils;
import com.meizu.feedbacksdk.utils.Utils;

public class StoreAuthActivity extends HybridActivity {
    public static final String SUB_TAG = "StoreAuthActivity";
    private FckLocationManager mFckLocationManager;

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, StoreAuthActivity.class));
    }

    @Override
    public String getLoadUrl() {
        return "file:///android_asset/index.html";
    }

    @Override
    public void onActivityCreate() {
        mFckLocationManager = FckLocationManager.getInstance(getApplicationContext());
        mFckLocationManager.getLocation();
    }

    @Override
    public void onActivityDestory() {
        // The null check covers a teardown that runs without onActivityCreate having set the
        // manager.
        if (mFckLocationManager != null && mFckLocationManager.isOpenGPSByUs()) {
            Utils.log(SUB_TAG, "onDestroy closeGPS");
            mFckLocationManager.closeGPS();
        }
    }

    @Override
    public void initNavigationBar() {
        super.initNavigationBar();
        NewNavigationBarUtils.setWhiteNavigationBarColor(getWindow());
        // The same white colour is applied again on the main thread 500 ms after the immediate
        // call above.
        Utils.getMainThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NewNavigationBarUtils.setWhiteNavigationBarColor(getWindow());
            }
        }, 500);
    }
}
