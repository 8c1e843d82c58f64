/*
 * Lists nearby stores. onInitReady starts locating. The fix stores latitude and longitude, posts
 * LocationUpdateEvent and sets the city, and setCity loads that city's stores through the model. A
 * city picked in SelectCityActivity also goes through setCity. showSections turns the model's flat
 * header-and-store rows into a header label plus a non-scrolling RecyclerView per group, stacked
 * in one ScrollView. showLoading and showMessage switch between the progress bar, the message
 * (which doubles as a retry button) and the list.
 */
package com.meizu.mcare.ui.home.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.StoreInfo;
import com.meizu.mcare.bean.StoreInfoSection;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.ui.home.store.selectcity.SelectCityActivity;
import com.meizu.mcare.utils.ActivityNavigator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.main.LocationHelper;

/**
 * The stores of a city, in the sections the model builds (service stores, then retail stores),
 * each with its distance from the user. The city is the located one until another is picked in
 * the city list.
 */
public class RetailStoreActivity extends BaseActivity {

    /**
     * Request code matched in onActivityResult for the city picker's answer.
     */
    private static final int REQUEST_SELECT_CITY = 100;

    /**
     * Posted on the EventBus when a location fix arrives, so screens waiting for one (the home
     * tab's nearby stores) load again.
     */
    public static class LocationUpdateEvent {
    }

    private TextView cityView;
    private TextView messageView;
    private ProgressBar progressBar;
    private ScrollView scrollView;
    private LinearLayout sectionsLayout;

    private RetailStoreModel model;
    private String city;
    /**
     * Default to 0.0 until a fix arrives. A city picked after a failed fix loads with these zero
     * coordinates.
     */
    private double latitude;
    private double longitude;

    private LocationHelper.LocationCallback locationCallback = new LocationHelper.LocationCallback() {
        @Override
        public void onLocationResult(AMapLocation location) {
            // A fix can arrive after the screen has started finishing; it is then ignored.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (location == null) {
                cityView.setText("选择城市");
                showMessage("定位失败，点击重试");
                return;
            }
            // Stored before setCity, because loadStores and the adapters read these coordinates.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            EventBus.getDefault().post(new LocationUpdateEvent());
            setCity(location.getCity());
        }
    };

    private final OnLiveObserver<List<StoreInfoSection>> storeObserver = new OnLiveObserver<List<StoreInfoSection>>() {
        @Override
        public void onSuccess(List<StoreInfoSection> sections) {
            showSections(sections);
        }

        @Override
        public void onError(int code, String message) {
            showMessage(message);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_retail_store;
    }

    @Override
    public String getToolBarTitle() {
        return "附近门店";
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        cityView = findViewById(R.id.tv_retail_city);
        messageView = findViewById(R.id.tv_retail_store_message);
        progressBar = findViewById(R.id.pb_retail_store);
        scrollView = findViewById(R.id.sv_retail_store);
        sectionsLayout = findViewById(R.id.ll_retail_sections);
        model = newModel(RetailStoreModel.class);

        // Tapping the city opens the picker; its result arrives in onActivityResult.
        cityView.setOnClickListener(v -> startActivityForResult(
                new Intent(getActivity(), SelectCityActivity.class), REQUEST_SELECT_CITY));
        // With no city yet the retry locates again; otherwise it reloads the city's stores.
        messageView.setOnClickListener(v -> {
            if (TextUtils.isEmpty(city)) {
                startLocating();
            } else {
                loadStores();
            }
        });
        startLocating();
    }

    private void startLocating() {
        // The progress bar shows while the location request is pending.
        showLoading();
        LocationHelper.getInstance().requestLocation(this, locationCallback);
    }

    private void setCity(String newCity) {
        city = newCity;
        // A null or empty city, from the fix or from the picker, asks the user to choose one
        // instead of loading.
        if (TextUtils.isEmpty(city)) {
            cityView.setText("选择城市");
            showMessage("获取不到当前城市，请选择城市");
            return;
        }
        cityView.setText("当前城市：" + city + "（切换）");
        loadStores();
    }

    private void loadStores() {
        showLoading();
        // The same observer is attached on each load. Being lifecycle-bound, it receives results
        // only while this screen is started.
        model.getStoreList(city, latitude, longitude).observe(this, storeObserver);
    }

    /**
     * Each header row starts a titled group; the stores after it share one list.
     */
    private void showSections(List<StoreInfoSection> sections) {
        // Rebuilt from scratch on each result, so an earlier city's stores never remain.
        sectionsLayout.removeAllViews();
        List<StoreInfo> group = new ArrayList<>();
        if (sections != null) {
            for (StoreInfoSection section : sections) {
                if (section.isHeader) {
                    // A header first closes the group collected so far. For headers A and B with
                    // rows [A, s1, s2, B, s3], this adds A's header, then list [s1, s2], then B's
                    // header, then [s3] after the loop.
                    addGroup(group);
                    group = new ArrayList<>();
                    addHeader(section.header);
                } else if (section.t != null) {
                    group.add(section.t);
                }
            }
        }
        // Flushes the stores after the last header, or every store when there are no headers.
        addGroup(group);
        // A header with no stores still counts as a child. The empty message therefore shows only
        // when nothing was added at all.
        if (sectionsLayout.getChildCount() == 0) {
            showMessage("该地区暂无门店");
            return;
        }
        progressBar.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    private void addHeader(String title) {
        TextView header = new TextView(this);
        // 16dp in pixels, for example 48 at density 3, with half that (24) above and below.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        header.setPadding(padding, padding / 2, padding, padding / 2);
        header.setTextColor(0xFF999999);
        header.setTextSize(13);
        header.setText(title);
        sectionsLayout.addView(header);
    }

    private void addGroup(List<StoreInfo> stores) {
        if (stores.isEmpty()) {
            return;
        }
        // One adapter per group, sharing the user's coordinates.
        final StoreAdapter adapter = new StoreAdapter(this, stores, latitude, longitude) {
            @Override
            protected void convert(BaseViewHolder helper, StoreInfo item) {
                super.convert(helper, item);
                // The model gives the distance in kilometres already (the home tab's stores come in meters).
                helper.setText(R.id.tv_store_distance1, item.getDistance() + "千米");
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The position indexes this group's own adapter, not the whole page.
                StoreInfo storeInfo = adapter.getData().get(position);
                // Stores without an id are not opened.
                if (storeInfo != null && !TextUtils.isEmpty(storeInfo.getId())) {
                    ActivityNavigator.openStoreDetail(getActivity(), storeInfo.getId(), storeInfo.getName(),
                            storeInfo.getProvince(), storeInfo.getCity(), storeInfo.getCate());
                }
            }
        });
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The outer ScrollView does the scrolling, so each list lays out all its rows.
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
        sectionsLayout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
    }

    private void showMessage(String message) {
        progressBar.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker, or a result without data, keeps the current city.
        if (requestCode == REQUEST_SELECT_CITY && resultCode == RESULT_OK && data != null) {
            setCity(data.getStringExtra("SELECT_CITY"));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the callback that startLocating registered.
        LocationHelper.getInstance().removeLocationListener(locationCallback);
        super.onDestroy();
    }
}
