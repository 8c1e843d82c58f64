/*
 * Runs one-shot high-accuracy location fixes through the AMap client and hands the result to
 * waiting callbacks. requestLocation answers at once from lastLocation when a fix with positive
 * longitude has been cached. Otherwise it asks for the fine-location permission, queues the
 * callback, and creates and starts a client only if none exists. The location listener notifies
 * and drops every queued callback, then stops and destroys the client, so the next uncached
 * request builds a new one. A single shared instance is reached through getInstance.
 */
package app.main;

import android.Manifest;
import android.text.TextUtils;

import cn.talmeno.library.common.base.BaseApplication;
import cn.talmeno.library.common.utils.log.jlog.JLog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.meizu.mcare.ui.base.BaseActivity;

import java.util.ArrayList;

import app.util.ToastUtils;

/**
 * 高德定位工具类
 */
public class LocationHelper {

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption clientOption = null;
    /**
     * Set only by a fix with longitude above zero and never cleared here, so once it is set every
     * later requestLocation is answered from it without a new fix.
     */
    private AMapLocation lastLocation;
    /**
     * Callbacks waiting for the current fix; each is removed after one notification.
     */
    private ArrayList<LocationCallback> listeners = new ArrayList<>();

    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                JLog.d("定位结果 aa" + new Gson().toJson(amapLocation));
                double longitude = amapLocation.getLongitude();
                // String.valueOf of a double is never empty, so only longitude > 0 decides whether
                // the fix is cached. Either way, listeners receive lastLocation, which stays null
                // if no earlier fix was cached.
                if (!TextUtils.isEmpty(String.valueOf(longitude)) && longitude > 0) {
                    lastLocation = amapLocation;
                    notifyListeners();
                } else {
                    notifyListeners();
                }
            } else {
                JLog.d("定位结果为空");
                notifyListeners();
            }
            // Destroying the client sets locationClient back to null, which is what lets
            // requestLocation start a fresh client next time.
            stopClient();
            stopAndDestroyClient();
        }
    };

    private void notifyListeners() {
        ArrayList<LocationCallback> callbacks = new ArrayList<>();
        // Notified callbacks are collected and removed after the loop, because removing from the
        // list while iterating it would throw ConcurrentModificationException. Null entries are
        // skipped and stay in the list.
        for (LocationCallback listener : listeners) {
            if (listener == null) {
                continue;
            }
            listener.onLocationResult(lastLocation);
            callbacks.add(listener);
        }
        // 通知过的监听器只回调一次，随后移除
        for (LocationCallback listener : callbacks) {
            removeLocationListener(listener);
        }
        callbacks.clear();
    }

    private void stopAndDestroyClient() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            // Clearing the option too makes buildClientOption create a new one for the next
            // client.
            clientOption = null;
        }
    }

    private AMapLocationClientOption buildClientOption() {
        //初始化定位参数
        if (clientOption == null) {
            clientOption = new AMapLocationClientOption();
        }
        //设置定位模式为 AMapLocationMode.Hight_Accuracy，高精度模式。
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置是否返回地址信息。
        clientOption.setNeedAddress(true);

        // 单次定位
        clientOption.setOnceLocation(true);

        // 设置网络请求超时时间
        clientOption.setHttpTimeOut(200000L);

        clientOption.setGpsFirst(false);

        // 隔定位间隔2秒
        clientOption.setInterval(2000);


        clientOption.setOnceLocationLatest(false);
        clientOption.setSensorEnable(false);
        // This setter is static, so the HTTP protocol applies to all AMap clients in the process.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);

        return clientOption;
    }


    private static class InstanceHolder {
        private static final LocationHelper instance = new LocationHelper();
    }

    public static LocationHelper getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * Privacy consent is reported before the client is constructed. If construction throws,
     * locationClient stays null, nothing starts and queued callbacks are not called.
     */
    private void initClient() {
        AMapLocationClient.updatePrivacyShow(BaseApplication.getInstance().getApplicationContext(), true, true);
        AMapLocationClient.updatePrivacyAgree(BaseApplication.getInstance().getApplicationContext(), true);
        try {
            //创建location对象，并传入context
            locationClient = new AMapLocationClient(BaseApplication.getInstance().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (locationClient != null) {
            locationClient.setLocationOption(buildClientOption());
            locationClient.setLocationListener(locationListener);
        }
    }

    private void startClient() {
        if (locationClient != null) {
            //设置定位参数
            locationClient.setLocationOption(clientOption);

            //启动定位
            locationClient.startLocation();
        }
    }

    private void stopClient() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /**
     * A callback already in the list, by equals, is not added again.
     */
    public void addLocationListener(LocationCallback callback) {
        if (!listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    /**
     * 发起定位
     *
     * @param callback 定位完成后操作
     */

    public synchronized void requestLocation(BaseActivity activity, LocationCallback callback) {
        if (lastLocation != null) {
            callback.onLocationResult(lastLocation);
            return;
        }
        PermissionHelper.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                JLog.d("permisson location = onGranted");
                // The callback is queued even when a client is already running, so several
                // concurrent requests share one fix.
                addLocationListener(callback);
                if (locationClient == null) {
                    initClient();
                    startClient();
                }
            }

            @Override
            public void onDenied() {
                JLog.d("permisson location = onGranted");
                ToastUtils.showToast(BaseApplication.getInstance(), "定位权限已拒绝");
                // A denied permission answers with null directly, without touching the queue.
                callback.onLocationResult(null);
            }
        });
    }

    public void removeLocationListener(LocationCallback listener) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public interface LocationCallback {
        void onLocationResult(AMapLocation location);
    }
}
