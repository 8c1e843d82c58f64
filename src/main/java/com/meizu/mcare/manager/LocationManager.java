/*
 * Supplies a single device location to callers, caching the first fix whose city is non-empty.
 * getLocation answers from the cache at once; otherwise it asks for location permission, and on
 * grant registers the listener, configures and starts the location client. The first callback from
 * the client notifies and removes every registered listener, then stops and destroys the client,
 * so each request yields one delivery. Denied permission produces a toast and a null result to
 * that caller only.
 */
package com.meizu.mcare.manager;

import android.Manifest;
import android.text.TextUtils;

import cn.talmeno.library.common.utils.ToastUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.meizu.mcare.App;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:定位管理器 采用单列模式保证定位逻辑的唯一性
 */

public class LocationManager {
    /**
     * Set only from a fix with a non-empty city; once set, later getLocation calls return it
     * without starting the client again.
     */
    private AMapLocation mAMapLocation;
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Listeners waiting for the next fix; callBackLocation empties it after each delivery.
     */
    private ArrayList<OnAMapLocationListener> mOnLocationLists = new ArrayList<>();

    public static LocationManager getInstance() {
        return LocationManager.SingletonHolder.INSTANCE;
    }

    /**
     * The lock covers only this call; the permission result and the fix arrive later, outside it.
     */
    public synchronized void getLocation(final OnAMapLocationListener onAMapLocationListener) {
        if (mAMapLocation != null) {
            onAMapLocationListener.onLocation(mAMapLocation);
        } else {
            AndPermission.with(App.getApplication().getApplicationContext())
                    .runtime()
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            addLocationListener(onAMapLocationListener);
                            initLocation();
                            startLocation();
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            ToastUtils.show(App.getApplication(), "定位权限没有被打开");
                            onAMapLocationListener.onLocation(null);
                        }
                    })
                    .start();
        }
    }


    public interface OnAMapLocationListener {
        void onLocation(AMapLocation aMapLocation);
    }

    private void addLocationListener(OnAMapLocationListener onAMapLocationListener) {
        // Prevents a listener from being notified twice for one fix when it requests again before
        // the first fix arrives.
        if (!mOnLocationLists.contains(onAMapLocationListener)) {
            mOnLocationLists.add(onAMapLocationListener);
        }
    }

    public boolean removeLocationListener(OnAMapLocationListener onAMapLocationListener) {
        return mOnLocationLists.remove(onAMapLocationListener);
    }


    private void initLocation() {
        // Reuses the client while one exists; destroyLocation sets it back to null after each fix.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(App.getApplication().getApplicationContext());
        }
        mLocationClient.setLocationOption(getDefaultOption());
        mLocationClient.setLocationListener(mLocationListener);
    }

    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Every branch notifies listeners, but only a fix with a city updates the cache; a
            // null fix or one without a city delivers the previous cached value, which is null if
            // none was stored.
            if (amapLocation != null) {
                if (!TextUtils.isEmpty(amapLocation.getCity())) {
                    mAMapLocation = amapLocation;
                    callBackLocation();
                } else {
                    callBackLocation();
                }
            } else {
                callBackLocation();
            }
            // Stops and destroys after the first callback, so the periodic mode set in
            // getDefaultOption never produces a second fix.
            stopLocation();
            destroyLocation();
        }
    };

    /**
     * Each listener receives the same cached value, which may be null.
     */
    private void callBackLocation() {
        ArrayList<OnAMapLocationListener> onLocationListener = new ArrayList<>();
        for (OnAMapLocationListener onLocationList : mOnLocationLists) {
            onLocationList.onLocation(mAMapLocation);
            onLocationListener.add(onLocationList);
        }
        // remove via the copy so the listener list is not modified while being iterated
        for (OnAMapLocationListener onAMapLocationListener : onLocationListener) {
            removeLocationListener(onAMapLocationListener);
        }
        onLocationListener.clear();
    }

    private AMapLocationClientOption getDefaultOption() {
        if (mLocationOption == null) {
            mLocationOption = new AMapLocationClientOption();
        }
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式
        mLocationOption.setGpsFirst(false);//可选，设置是否gps优先
        // 200000 ms, a timeout of 200 seconds.
        mLocationOption.setHttpTimeOut(200000);//可选，设置网络请求超时时间
        // A fix every 2000 ms while running, though the first one shuts the client down.
        mLocationOption.setInterval(2000); //可选，设置定位间隔
        mLocationOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mLocationOption.setOnceLocation(false);//可选，设置是否单次定位
        mLocationOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议
        mLocationOption.setSensorEnable(false);//可选，设置是否使用传感器
        return mLocationOption;
    }

    private void startLocation() {
        // Needs initLocation to have run so mLocationClient and mLocationOption are set.
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation(); // 启动定位
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation(); // 停止定位
        }
    }


    /**
     * 销毁定位
     */
    private void destroyLocation() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            // Clearing both fields makes the next initLocation build a new client and new options.
            mLocationClient = null;
            mLocationOption = null;
        }
    }


    private static class SingletonHolder {
        private static final LocationManager INSTANCE = new LocationManager();
    }
}
