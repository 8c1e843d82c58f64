package com.meizu.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.meizu.MApplication;

public class LocationHelper {

    static com.amap.api.location.a locationClient;
    static AMapLocationClientOption clientOption;

    public static void startLocation(final Handler handler) {
        locationClient = new com.amap.api.location.a(MApplication.getInstance()
                .getBaseContext());
        // A message goes out for every non-null result, including failed ones, so the handler has
        // to check what before using obj.
        locationClient.a(new com.amap.api.location.b() {
            @Override
            public void a(AMapLocation amaLocation) {
                if (amaLocation != null) {
                    if (handler != null) {
                        // what carries the error code, obj the location itself
                        Message msg = new Message();
                        msg.what = amaLocation.b();
                        msg.obj = amaLocation;
                        handler.sendMessage(msg);
                    }
                    // A nonzero b() is also written to the log, whether or not a handler was
                    // given.
                    if (amaLocation.b() != 0) {
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amaLocation.b() + ", errInfo:"
                                + amaLocation.c());
                    }

                }
            }
        });
        clientOption = new AMapLocationClientOption();
        clientOption
                .a(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.c(true);
        clientOption.b(true);
        clientOption.d(true);
        clientOption.a(false);
        clientOption.a(2000L);
        locationClient.a(clientOption);
        locationClient.a();
    }

    public static void stopLocation() {
        // Does nothing if startLocation was never called.
        if (locationClient != null) {
            locationClient.b();
            locationClient.c();
        }
    }
}
