/*
 * Starts continuous location updates through the AMap client and forwards each fix to a caller's
 * Handler. startLocation first tears down any earlier client through stopLocation, then builds a
 * new one into the static field, so a restart does not leave two clients running. The listener
 * posts every non-null fix as a Message and logs failed ones. Updates repeat every two seconds
 * until stopLocation is called.
 */
package com.meizu.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import cn.talmeno.library.common.base.BaseApplication;

public class LocationHelper {

    static AMapLocationClient locationClient;
    static AMapLocationClientOption clientOption;

    public static void startLocation(final Handler handler) {
        // The location SDK locates only once the user has seen and agreed to its privacy notice,
        // which the app's consent dialog covers.
        AMapLocationClient.updatePrivacyShow(BaseApplication.getInstance(), true, true);
        AMapLocationClient.updatePrivacyAgree(BaseApplication.getInstance(), true);
        // Stops and destroys the previous client before a new one replaces it. Clearing the field
        // next means a failed construction leaves it null rather than pointing at the destroyed
        // client.
        stopLocation();
        locationClient = null;
        try {
            locationClient = new AMapLocationClient(BaseApplication.getInstance()
                    .getBaseContext());
        } catch (Exception e) {
            e.printStackTrace();
            // Returning here skips the listener and option setup, so no updates arrive and the
            // handler never gets a message.
            return;
        }
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amaLocation) {
                if (amaLocation != null) {
                    if (handler != null) {
                        // what carries the error code, obj the location itself
                        Message msg = new Message();
                        // A code of 0 marks a successful fix, the same test the logging below
                        // uses.
                        msg.what = amaLocation.getErrorCode();
                        msg.obj = amaLocation;
                        handler.sendMessage(msg);
                    }
                    // A nonzero error code is also written to the log, whether or not a handler was
                    // given.
                    if (amaLocation.getErrorCode() != 0) {
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amaLocation.getErrorCode() + ", errInfo:"
                                + amaLocation.getErrorInfo());
                    }

                }
            }
        });
        // Asks for high accuracy, with GPS preferred, address lookup and sensors enabled.
        // setOnceLocation(false) with a 2000 ms interval keeps a fix arriving roughly every two
        // seconds until stopped.
        clientOption = new AMapLocationClientOption();
        clientOption
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setNeedAddress(true);
        clientOption.setGpsFirst(true);
        clientOption.setSensorEnable(true);
        clientOption.setOnceLocation(false);
        clientOption.setInterval(2000L);
        locationClient.setLocationOption(clientOption);
        locationClient.startLocation();
    }

    /**
     * Does nothing before the first successful start. The field is left pointing at the stopped
     * client until startLocation replaces it.
     */
    public static void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }
}
