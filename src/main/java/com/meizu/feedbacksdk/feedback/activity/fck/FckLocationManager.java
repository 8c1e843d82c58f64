/*
 * Fetches the device's location once and turns it into a readable place name, kept in static
 * fields that other code reads through the static getters. getLocation returns early if a name is
 * already stored, may switch the system location mode on, and then requests updates from the
 * network provider. The listener takes the first fix, geocodes it on a worker thread, removes
 * itself, and switches the location mode back off if openGPS turned it on. mIsOpenGPSByUs ties
 * openGPS to the later closeGPS calls.
 */
package com.meizu.feedbacksdk.feedback.activity.fck;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.http.NetWorkUtils;

import java.io.IOException;
import java.util.List;

public final class FckLocationManager {

    private static final String SUB_TAG = "FckLocationManager";

    private static FckLocationManager mInstance = null;

    /**
     * Static, so the place name, province and city outlive any instance and can be read without
     * calling getInstance.
     */
    private static String mLocation = null;

    private static String mProvice = null;

    private static String mCityName = null;

    private LocationManager mLocationManager = null;

    private Context mContext = null;

    /**
     * Set only after openGPS manages to write the location mode, and cleared by closeGPS, so the
     * mode is turned off only when this class turned it on.
     */
    private boolean mIsOpenGPSByUs = false;

    private LocationListener mLocationListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Utils.log(SUB_TAG, "status changed");
        }

        @Override
        public void onProviderEnabled(String provider) {
            Utils.log(SUB_TAG, "enable");
        }

        @Override
        public void onProviderDisabled(String provider) {
            Utils.log(SUB_TAG, "disable");
            // If a provider is disabled while this class holds the location mode on, the mode is
            // switched off as well.
            if (isOpenGPSByUs()) {
                closeGPS();
            }
        }

        // The first fix is geocoded off the main thread. The permission check must pass before
        // removeUpdates runs; if it fails, the listener stays registered and the location mode is
        // left as it is.
        @Override
        public void onLocationChanged(Location location) {
            Utils.log(SUB_TAG, "Get the current position: " + location.toString());
            setLocationInThread(location);

            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Utils.log(SUB_TAG, "permission is not allow");
                return;
            }
            mLocationManager.removeUpdates(mLocationListener);

            // we will close gps switch if we open it before.
            if (isOpenGPSByUs()) {
                closeGPS();
            }
        }
    };

    private FckLocationManager(Context context) {
        mContext = context;
        mLocationManager = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public static String getLocationName() {
        return mLocation;
    }

    public static String getCityName() {
        return mCityName;
    }

    /**
     * Only the Context from the first call is kept; later calls return that same instance whatever
     * Context they pass.
     */
    public static FckLocationManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (FckLocationManager.class) {
                mInstance = new FckLocationManager(context);
            }
        }
        return mInstance;
    }

    /**
     * The network provider is used when a connection exists. Zero time and distance thresholds ask
     * for updates as soon as the provider has them, and the listener stops after the first one.
     * When only GPS is present, no updates are requested here, and the mode is only switched back
     * off if this class had turned it on.
     */
    private void getLocationTrue() {
        Utils.log(SUB_TAG, "getLocationTrue");
        if (NetWorkUtils.isNetworkAvailable(mContext)
                && mLocationManager.getProvider(LocationManager.NETWORK_PROVIDER) != null) {
            Utils.log(SUB_TAG, "network location");
            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Utils.log(SUB_TAG, "SDK version is " + Build.VERSION.SDK_INT);
                Utils.log(SUB_TAG, "permission is not allow");
                return;
            }
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0,
                    mLocationListener);
        } else if (mLocationManager.getProvider(LocationManager.GPS_PROVIDER) != null) {
            Utils.log(SUB_TAG, "gps location");
            if (isOpenGPSByUs()) {
                closeGPS();
            }
        } else {
            Utils.log(SUB_TAG, "location service is disable");
        }
    }

    /**
     * Returns true if either GPS or network location is enabled, so a network-only mode counts as
     * open and openGPS is skipped.
     */
    private boolean isGPSOpen() {
        boolean gpsOpen = mLocationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkOpen = mLocationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gpsOpen || networkOpen;
    }

    /**
     * The Geocoder lookup can block, so it runs on a new thread. Until that thread finishes,
     * getLocationName still returns the old value, which may be null.
     */
    private void setLocationInThread(final Location location) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                String locationName = updateWithNewLocation(location);
                Utils.log(SUB_TAG, "locationName = " + locationName);
                setLocationName(locationName);
            }
        }).start();
    }

    public static void setLocationName(String location) {
        mLocation = location;
    }

    /**
     * With a null location, the lookup falls back to latitude and longitude 0. Each address
     * becomes admin area, sub-admin area, locality and feature name joined by dashes, for example
     * "A-B-C-D", and a missing part appends "null". An IOException or an empty result gives "".
     * Province and city come from the first address only.
     */
    private String updateWithNewLocation(Location location) {
        List<Address> addList = null;
        Geocoder geocoder = new Geocoder(mContext);

        double lat = 0;
        double lng = 0;

        StringBuilder sb = new StringBuilder();
        if (location != null) {
            lat = location.getLatitude();
            lng = location.getLongitude();
        } else {
            Utils.log(SUB_TAG, "无法获取地理信息");
        }
        try {
            addList = geocoder.getFromLocation(lat, lng, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (addList != null && addList.size() > 0) {
            for (int i = 0; i < addList.size(); i++) {
                Address add = addList.get(i);
                Utils.log(SUB_TAG, "updateWithNewLocation add  =" + add);
                try {

                    sb.append(add.getAdminArea());
                    sb.append("-");
                    sb.append(add.getSubAdminArea());
                    sb.append("-");
                    sb.append(add.getLocality());
                    sb.append("-");
                    sb.append(add.getFeatureName());
                    if (i == 0) {
                        mProvice = add.getAdminArea();
                        mCityName = add.getSubAdminArea();
                    }
                } catch (Exception e) {
                    Utils.log(SUB_TAG, "无法获取地理信息 e =" + e);
                }
            }
        }
        return sb.toString();
    }

    /**
     * getLocation does nothing while a name is stored, so call this before fetching again.
     * Province and city keep their old values.
     */
    public void clearLocation() {
        Utils.log(SUB_TAG, "clearLocation");
        mLocation = null;
    }

    /**
     * Writing Settings.Secure needs a system-level permission. On SecurityException,
     * mIsOpenGPSByUs stays false, so closeGPS is never triggered for a mode this class did not
     * set.
     */
    private final void openGPS() {
        Utils.log(SUB_TAG, "openGPS");
        try {
            Settings.Secure.putInt(mContext.getContentResolver(),
                    Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_BATTERY_SAVING);
            mIsOpenGPSByUs = true;
        } catch (SecurityException e) {
            Utils.log(SUB_TAG, "SecurityException: " + e.getMessage());
        }
    }

    public final void closeGPS() {
        Utils.log(SUB_TAG, "closeGPS");
        try {
            Settings.Secure.putInt(mContext.getContentResolver(),
                    Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
            mIsOpenGPSByUs = false;
        } catch (SecurityException e) {
            Utils.log(SUB_TAG, "SecurityException: " + e.getMessage());
        }
    }

    public boolean isOpenGPSByUs() {
        return mIsOpenGPSByUs;
    }

    /**
     * SecurityException from requesting updates is caught and logged, so a missing permission
     * leaves mLocation null rather than crashing.
     */
    public void getLocation() {
        if (mLocation != null) {
            Utils.log(SUB_TAG, "location is already get mLocation =" + mLocation);
            return;
        }

        if (!isGPSOpen()) {
            Utils.log(SUB_TAG, "location service is not open");
            openGPS();
        }

        try {
            getLocationTrue();
        } catch (SecurityException e) {
            Utils.log(SUB_TAG, "SecurityException: " + e.getMessage());
        }
    }

    public static String getProvince() {
        return mProvice;
    }
}
