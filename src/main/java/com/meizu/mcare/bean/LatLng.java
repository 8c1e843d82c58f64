package com.meizu.mcare.bean;

/**
 * A map position in degrees, read through its two fields.
 */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
