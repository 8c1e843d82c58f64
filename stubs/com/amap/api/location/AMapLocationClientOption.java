// Stand-in for the AMap location SDK AMapLocationClientOption.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public enum AMapLocationProtocol {
        HTTP
    }

    private boolean needAddress = true;
    private boolean onceLocation;
    private long httpTimeOut = 30000;
    private boolean gpsFirst;
    private long interval = 2000;

    /** Not kept: the platform location manager has no such option. */
    public static void setLocationProtocol(AMapLocationProtocol protocol) {
    }

    /** Not kept: the platform location manager has no such option. */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    /** Not kept: the platform location manager has no such option. */
    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /** Not kept: the platform location manager has no such option. */
    public AMapLocationClientOption setSensorEnable(boolean sensorEnable) {
        return this;
    }

    boolean isNeedAddress() {
        return needAddress;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }

    long getHttpTimeOut() {
        return httpTimeOut;
    }

    boolean isGpsFirst() {
        return gpsFirst;
    }

    long getInterval() {
        return interval;
    }
}
