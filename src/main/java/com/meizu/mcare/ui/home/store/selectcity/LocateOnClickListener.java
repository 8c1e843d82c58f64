/*
 * Handles a tap on the locate button in the city picker's header. It asks LocationHelper for a
 * fresh location, stores the province and city on the owning SelectCityActivity, and shows a
 * loading text in the header's city view. One second later it replaces that text with the city or
 * a fallback prompt. A null location shows a failure toast and leaves the activity's stored
 * province and city as they were.
 */
package com.meizu.mcare.ui.home.store.selectcity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.meizu.mcare.R;

import app.main.LocationHelper;

import app.util.ToastUtils;

class LocateOnClickListener implements View.OnClickListener{
     final SelectCityActivity activity;
     final TextView cityView;

    LocateOnClickListener(SelectCityActivity activity, TextView cityView) {
        this.activity = activity;
        this.cityView = cityView;
    }

    @Override public void onClick(View view) {
        LocationHelper.getInstance().requestLocation(activity, new LocationHelper.LocationCallback() {
            @Override public void onLocationResult(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    cityView.setText("定位中...");
                    activity.currentProvince = amapLocation.getProvince();
                    activity.currentCity = amapLocation.getCity();
                    // The 1000 ms delay keeps the loading text visible for a moment. The runnable
                    // reads activity.currentCity only when it runs, so whatever value that field
                    // holds after the second decides the text shown.
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            if (TextUtils.isEmpty(activity.currentCity)) {
                                // The fallback text is shown only in the header; currentCity
                                // stays empty.
                                cityView.setText("获取城市失败,请手动选择");
                            } else {
                                cityView.setText(activity.currentCity);
                            }
                        }
                    },1000);
                } else {
                    ToastUtils.makeToast(activity.getActivity(), activity.getString(R.string.location_fail_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
 }
