// Stand-in for the AMap location SDK AMapLocationClient: hands on to the platform LocationManager and Geocoder.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private static boolean privacyShown;
    private static boolean privacyAgreed;
    /** One platform geocoder for the process, made on the first address lookup. */
    private static Geocoder geocoder;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener locationListener;
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            deliver(null);
        }
    };

    /** Records that the privacy notice was shown to the user. */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    /** Records whether the user agreed to the privacy notice. */
    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** Fails until the privacy notice has been shown and agreed to. */
    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("privacy notice not shown or not agreed");
        }
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.locationListener = listener;
    }

    /**
     * A single lookup answers with the newest last known fix, else waits for one update until the
     * time-out; continuous lookups report the newest last known fix at once, then every update. A
     * failed lookup reports 0/0 with no address.
     */
    public void startLocation() {
        stopLocation();
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            String provider = manager == null ? null : pickProvider(manager);
            if (provider == null) {
                handler.post(timeout);
                return;
            }
            final Location last = newestLastKnown(manager);
            if (last != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(last);
                    }
                });
            }
            if (option.isOnceLocation()) {
                if (last == null) {
                    manager.requestSingleUpdate(provider, platformListener, Looper.getMainLooper());
                    // The HTTP time-out is reused as the wait for a single fix. In the real SDK
                    // that option times its network location requests instead.
                    handler.postDelayed(timeout, option.getHttpTimeOut());
                }
            } else {
                manager.requestLocationUpdates(provider, option.getInterval(), 0, platformListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // A missing location permission ends as the same failed lookup, with code 13, as
            // having no provider. The real SDK reports a permission error code of its own.
            handler.post(timeout);
        }
    }

    private String pickProvider(LocationManager manager) {
        List<String> enabled = manager.getProviders(true);
        String first = option.isGpsFirst() ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        String second = option.isGpsFirst() ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        if (enabled.contains(first)) {
            return first;
        }
        if (enabled.contains(second)) {
            return second;
        }
        return enabled.isEmpty() ? null : enabled.get(0);
    }

    private Location newestLastKnown(LocationManager manager) {
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    private void deliver(Location location) {
        if (!started) {
            return;
        }
        if (option.isOnceLocation() || location == null) {
            stopLocation();
        }
        AMapLocation result = toAMapLocation(location);
        if (locationListener != null) {
            locationListener.onLocationChanged(result);
        }
    }

    private AMapLocation toAMapLocation(Location location) {
        String province = null;
        String city = null;
        // Province and city come from the device Geocoder, so they stay empty when no geocoder is
        // present or it fails. The real SDK takes them from its own location service.
        if (location != null && option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                if (geocoder == null) {
                    geocoder = new Geocoder(context, Locale.CHINA);
                }
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    province = addresses.get(0).getAdminArea();
                    city = addresses.get(0).getLocality();
                }
            } catch (IOException | IllegalArgumentException e) {
                // No address: province and city stay empty.
            }
        }
        return new AMapLocation(location, province, city);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(platformListener);
        }
    }

    public void onDestroy() {
        stopLocation();
        locationListener = null;
    }
}
