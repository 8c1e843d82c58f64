// Stand-in for the AMap location SDK AMapLocation: a platform fix with its province and city.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation {
    /** The SDK's code for a lookup that found no fix. */
    private static final int LOCATION_FAILED = 13;

    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;
    private final int errorCode;

    /** A null location is a failed lookup: 0/0 and no address. */
    AMapLocation(Location location, String province, String city) {
        this.latitude = location == null ? 0 : location.getLatitude();
        this.longitude = location == null ? 0 : location.getLongitude();
        this.province = province == null ? "" : province;
        this.city = city == null ? "" : city;
        this.errorCode = location == null ? LOCATION_FAILED : 0;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    /** 0 for a fix. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorCode == 0 ? "success" : "no location fix";
    }
}
