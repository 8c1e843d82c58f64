/*
 * Shows up to two nearby service stores on the home screen, driven by the device location.
 * initView checks whether a GPS or network provider is on, then either starts a location request
 * through LocationHelper or shows the location-off panel, and registers a receiver for provider
 * changes. A location fix makes HomeNearStoreModel fetch stores, and its LiveData result reaches
 * storeObserver, which shows either the list or the error panel. A failed fix picks a panel by
 * platform version and permission state. Returning from the permission screen, or an EventBus
 * event from RetailStoreActivity, relocates only when permission is now granted and no stores are
 * listed. The show methods switch the loading, list, message and retry views so one state is
 * visible at a time.
 */
package com.meizu.mcare.ui.home.store.home;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.PermissionChecker;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.main.LocationHelper;
import app.util.CacheUtils;
import app.util.SystemUtils;

import cn.talmeno.library.common.utils.CustomLinearLayoutManager;
import cn.talmeno.library.common.utils.log.jlog.JLog;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meizu.common.widget.GuidePopupWindow;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.StoreInfo;
import com.meizu.mcare.databinding.FragmentHomeNearshopBinding;
import com.meizu.mcare.helper.UserPolicyHelper;
import com.meizu.mcare.ui.MainActivity;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.ui.base.BaseFragment;
import com.meizu.mcare.ui.home.store.RetailStoreActivity;
import com.meizu.mcare.ui.home.store.StoreAdapter;
import com.meizu.mcare.ui.main.ServiceFragment;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.utils.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeNearStoreFragment extends BaseFragment {
    LinearLayout retryLayout;
    RecyclerView recyclerView;
    LinearLayout loadingLayout;
    TextView messageText;
    private StoreAdapter storeAdapter;

    private HomeNearStoreModel viewModel;
    /**
     * Coordinates of the last successful fix; showStores hands them to the adapter only when it
     * first creates it.
     */
    private double latitude;
    private double longitude;

    /**
     * Last observed provider state, true when GPS or network location is on. The receiver acts
     * only when a broadcast changes it, so repeated broadcasts with the same state do nothing. For
     * example, initView stores false, the user turns GPS on, and the next broadcast computes true,
     * which differs, so locating starts.
     */
    private boolean locationEnabled = true;
    private boolean locationChecked = false;
    private LocationManager locationManager;
    FragmentHomeNearshopBinding binding;


    /**
     * Receives each LocationHelper result; a null location means the fix failed.
     */
    LocationHelper.LocationCallback locationListener = new LocationHelper.LocationCallback() {
        @Override
        public void onLocationResult(AMapLocation location) {
            if (location != null) {
                JLog.d("定位成功！");
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                // The ViewModel is fetched lazily here, since a fix is where it is first needed;
                // ViewModelProviders returns the same instance for this fragment on later calls.
                if (viewModel == null) {
                    viewModel = ViewModelProviders.of(HomeNearStoreFragment.this).get(HomeNearStoreModel.class);
                }
                String city = location.getCity();
                // fetchNearStores returns the same LiveData on every call, and LiveData ignores a
                // repeat observe of the same observer with the same owner, so repeated fixes keep
                // a single subscription to storeObserver.
                viewModel.fetchNearStores(city, latitude, longitude).observe(HomeNearStoreFragment.this, storeObserver);
            } else {
                JLog.d("定位失败");
                // From Flyme 9 the failure panel depends on the fine-location permission.
                // PermissionChecker can also return a denied-by-app-op result, which matches
                // neither branch below and leaves the loading state that startLocating showed.
                if (SystemUtils.getFlymeVersion() >= 9) {
                    int permissionCheck = PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
                    if (permissionCheck == PermissionChecker.PERMISSION_DENIED) {
                        recyclerView.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.GONE);
                        messageText.setVisibility(View.GONE);
                        retryLayout.setVisibility(View.VISIBLE);
                        binding.d.setVisibility(View.VISIBLE);
                        binding.a.setVisibility(View.VISIBLE);
                        binding.a.setText(R.string.currently_opened);
                        boolean isAcceptPolicy = UserPolicyHelper.isFlagSet("all_agree");
                        // When the system will not show a rationale (never asked, or denied with
                        // don't ask again) and the privacy policy was accepted, the label changes,
                        // which switches the click handler below to the permission screen.
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) && isAcceptPolicy) {
                            binding.a.setText("去开启");
                        }
                        binding.g.setText(isAcceptPolicy ? "请开启“位置信息”权限" : "已拒绝隐私协议");
                        binding.a.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The action is chosen by comparing the current label with the
                                // currently_opened string. A match retries locating; any other
                                // label opens the platform permission screen with request code
                                // 100, which onActivityResult handles.
                                if (binding.a.getText().equals(getString(R.string.currently_opened))) {
                                    startLocating();
                                } else {
                                    try {
                                        Intent intent = new Intent("com.meizu.flyme.permissioncontroller.SHOW_APPSEC")
                                                .putExtra("style_full_lite", false)
                                                .putExtra("packageName", getActivity().getPackageName())
                                                .putExtra("permission", Manifest.permission.ACCESS_COARSE_LOCATION);
                                        startActivityForResult(intent, 100);
                                    } catch (Exception e1) {
                                        try {
                                            startActivity(AppUtils.createAppSettingsIntent(getActivity()));
                                        } catch (Exception e2) {
                                        }
                                    }
                                }
                            }
                        });
                    } else if (permissionCheck == PermissionChecker.PERMISSION_GRANTED) {
                        recyclerView.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.GONE);
                        messageText.setText("定位失败，点击重试");
                        messageText.setVisibility(View.VISIBLE);
                        retryLayout.setVisibility(View.VISIBLE);
                        // Retrying restores the loading view and requests a new fix; startLocating
                        // hides the list again straight away.
                        retryLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                recyclerView.setVisibility(View.VISIBLE);
                                loadingLayout.setVisibility(View.VISIBLE);
                                retryLayout.setVisibility(View.GONE);
                                startLocating();
                            }
                        });
                    }
                } else {
                    recyclerView.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                    messageText.setVisibility(View.GONE);
                    retryLayout.setVisibility(View.VISIBLE);
                    binding.d.setVisibility(View.VISIBLE);

                    binding.a.setVisibility(View.GONE);
                }
            }

        }
    };
    /**
     * Registered in initView for provider-change broadcasts and unregistered in onDestroy.
     */
    private BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts can arrive while the host activity is closing; returning early avoids
            // touching views and the context then.
            if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                return;
            }
            JLog.e("location receiver==");
            boolean enabled = true;
            // The LocationManager is cached on first use, here or in isLocationEnabled.
            if (locationManager == null) {
                locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            }
            enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (locationEnabled != enabled) {
                locationEnabled = enabled;
                if (enabled) {
                    JLog.e("监听到开启了定位服务");
                    startLocating();
                } else {
                    JLog.e("监听到 关闭了定位服务");
                    showLocationDisabled();
                }
            }
        }
    };


    /**
     * Receives the model's results. A null or empty list is treated as an error with an empty
     * message, so the retry panel appears without text.
     */
    private OnLiveObserver<List<StoreInfo>> storeObserver = new OnLiveObserver<List<StoreInfo>>() {
        @Override
        public void onError(int code, String message) {
            showError(message);
        }

        @Override
        public void onSuccess(List<StoreInfo> data) {
            if (data == null || data.size() == 0) {
                showError("");
            } else {
                showStores(data);
                showGuide();
            }
        }
    };

    /**
     * Location counts as enabled when either the GPS or the network provider is on.
     */
    private boolean isLocationEnabled() {
        if (locationManager == null) {
            locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Relocates only when fine-location permission is now granted and no stores are listed yet, so
     * a screen that already shows stores is not reloaded. Called after the permission screen
     * returns and on the EventBus location event.
     */
    private void refreshIfPermitted(){
        int permissionGranted = PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        if(permissionGranted== PackageManager.PERMISSION_GRANTED){
            if(storeAdapter==null||storeAdapter.getData()==null||storeAdapter.getData().size()==0){
                startLocating();
            }
        }
    }

    /**
     * Location-off state: hides the list, loading and message views and wires the action to
     * openLocationSettings.
     */
    private void showLocationDisabled() {
        recyclerView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        retryLayout.setVisibility(View.VISIBLE);
        binding.d.setVisibility(View.VISIBLE);
        binding.a.setVisibility(View.VISIBLE);
        binding.a.setText(R.string.open_location_settings);
        binding.a.setOnClickListener(this::openLocationSettings);
        binding.g.setText(R.string.please_open_the_location_service);
    }

    /**
     * Error state. The retry layout's listener is replaced on each call with a RetryClickListener
     * that starts locating again.
     */
    private void showErrorView(String error) {
        recyclerView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.VISIBLE);
        messageText.setText(error);
        messageText.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.VISIBLE);
        retryLayout.setOnClickListener(new RetryClickListener(this));
    }

    /**
     * Shows only the loading view, then asks LocationHelper for a fix delivered to
     * locationListener. The host activity must be a BaseActivity, or the cast throws.
     */
    void startLocating() {
        loadingLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        binding.d.setVisibility(View.GONE);
        LocationHelper.getInstance().requestLocation((BaseActivity) getActivity(), locationListener);
    }

    private void showStores(List<StoreInfo> storeInfoList) {
        // Results can arrive after the fragment is detached; with no activity there is nothing to
        // build the adapter on.
        if (getActivity() == null) {
            return;
        }
        // The adapter, layout manager and click listener are set up once. Later results only
        // replace the adapter data, so the coordinates passed here stay those of the first
        // successful fix.
        if (storeAdapter == null) {
            storeAdapter = new StoreAdapter((BaseActivity) getActivity(), null, latitude, longitude);
            storeAdapter.U();
            recyclerView.setLayoutManager(new CustomLinearLayoutManager(getActivity().getApplicationContext()));
            recyclerView.setAdapter(storeAdapter);
            storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    StoreInfo storeInfo = storeAdapter.getData().get(position);
                    // Stores without an id are not opened.
                    if (storeInfo != null && !TextUtils.isEmpty(storeInfo.getId())) {
                        ActivityNavigator.openStoreDetail(getActivity(), storeInfo.getId(), storeInfo.getName
                                        (),
                                storeInfo.getProvince(),
                                storeInfo.getCity(),
                                storeInfo.getCate());
                    }
                }
            });
        }
        storeAdapter.a0(storeInfoList);
        loadingLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        binding.d.setVisibility(View.GONE);
    }

    private void openLocationSettings(View view) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        // From Android 10 the settings intent is started only if some activity resolves it;
        // earlier versions start it directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                getActivity().startActivity(intent);
            }
        } else {
            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            getActivity().startActivity(intent);
        }
    }

    private void showGuide() {
        // Inside MainActivity the guide is shown only while ServiceFragment is the current
        // fragment; in any other host activity this check is skipped.
        if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).getCurrentFragment()
                .getClass() != ServiceFragment.class)
            return;
        // The flag defaults to true and is cleared only when the popup is dismissed, so the guide
        // appears on each successful load until the user dismisses it once.
        boolean isFirst = CacheUtils.getCached("NEAR_STORE_GUIDE", Boolean.TRUE);
        if (getActivity() != null && isFirst) {
            View locationView = getActivity().findViewById(R.id.home_store_more);
            GuidePopupWindow guidePopupWindow = new GuidePopupWindow(getActivity());
            guidePopupWindow.setMessage(getString(R.string.near_store_guide_text));
            guidePopupWindow.setOutsideTouchable(true);
            guidePopupWindow.setLayoutMode(5);
            guidePopupWindow.show(locationView, 0, 0);
            guidePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    CacheUtils.putCached("NEAR_STORE_GUIDE", false);
                }
            });
        }
    }


    /**
     * Posts to the fragment handler, so the error view is updated in a later message on that
     * handler's looper rather than inside the caller.
     */
    public void showError(String error) {
        getHandler().post(() -> showErrorView(error));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_nearshop;
    }

    @Override
    protected void onLazyLoad() {
        JLog.e("lazyInitData() HomeNearStoreFragment");
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The view fields must be bound before startLocating or showLocationDisabled touch them
        // below.
        binding = (FragmentHomeNearshopBinding) getDataBinding();
        loadingLayout = binding.b;
        retryLayout = binding.c;
        messageText = binding.f;
        recyclerView = binding.e;

        locationEnabled = isLocationEnabled();
        if (locationEnabled) {
            startLocating();
        } else {
            showLocationDisabled();
        }
        IntentFilter intentFilter = new IntentFilter();
        // PROVIDERS_CHANGED fires when location providers are switched; the receiver compares the
        // new state with the one stored just above.
        intentFilter.addAction("android.location.PROVIDERS_CHANGED");
        getActivity().registerReceiver(locationReceiver, intentFilter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code of the permission settings screen
        if(requestCode==100){
            refreshIfPermitted();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // EventBus rejects a second registration of the same subscriber, so it is checked
            // first. Any exception is swallowed, and the fragment then gets no events.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initView on the same activity.
        getActivity().unregisterReceiver(locationReceiver);
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
        }
        // The callback is removed from the singleton LocationHelper and cleared, so the helper no
        // longer holds this fragment's listener.
        if (locationListener != null) {
            LocationHelper.getInstance().removeLocationListener(locationListener);
            locationListener = null;
        }
    }


    /**
     * Posted by RetailStoreActivity and delivered on the main thread, because refreshIfPermitted
     * may change views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionGrantedEvent(RetailStoreActivity.LocationUpdateEvent permissionEvent) {
        refreshIfPermitted();
    }



    @Override
    public void onResume() {
        super.onResume();
        JLog.e("onResume() HomeNearStoreFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
