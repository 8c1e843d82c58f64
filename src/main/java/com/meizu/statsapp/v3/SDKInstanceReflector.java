/*
 * Wraps an SDKInstanceImpl and passes each call straight to it with the same arguments. The one
 * exception is setAttributes, which hands the map to the delegate as a subject property under a
 * fixed key. UsageStatsProxy3 builds one of these in its init step and routes every call through
 * it.
 */
package com.meizu.statsapp.v3;

import com.meizu.statsapp.v3.lib.plugin.sdk.SDKInstanceImpl;
import com.meizu.statsapp.v3.lib.plugin.tracker.LocationFetcher;

import java.util.Map;

class SDKInstanceReflector {

    private static final String TAG = SDKInstanceReflector.class.getSimpleName();
    /**
     * The single delegate, set at construction and never replaced; every method dereferences it,
     * so it must not be null.
     */
    private SDKInstanceImpl sdkInstanceImpl;


    SDKInstanceReflector(SDKInstanceImpl sdkInstanceImpl) {
        this.sdkInstanceImpl = sdkInstanceImpl;
    }

    void onEvent(String eventName, String pageName, Map properties) {
        sdkInstanceImpl.onEvent(eventName, pageName, properties);
    }

    /**
     * The realtime and neartime variants differ from onEvent only in which delegate method
     * receives the same three arguments.
     */
    void onEventRealtime(String eventName, String pageName, Map properties) {
        sdkInstanceImpl.onEventRealtime(eventName, pageName, properties);
    }

    void onEventNeartime(String eventName, String pageName, Map properties) {
        sdkInstanceImpl.onEventNeartime(eventName, pageName, properties);
    }

    /**
     * The Lib variants take a library package name as a fourth argument and pass it through
     * unchanged.
     */
    void onEventLib(String eventName, String pageName, Map properties, String libPackageName) {
        sdkInstanceImpl.onEventLib(eventName, pageName, properties, libPackageName);
    }

    void onEventRealtimeLib(String eventName, String pageName, Map properties, String libPackageName) {
        sdkInstanceImpl.onEventRealtimeLib(eventName, pageName, properties, libPackageName);
    }

    void onLog(String logName, Map properties) {
        sdkInstanceImpl.onLog(logName, properties);
    }

    void onLogRealtime(String logName, Map properties) {
        sdkInstanceImpl.onLogRealtime(logName, properties);
    }

    void onBackgroundUse(final long startTime, final long endTime, final long duration) {
        sdkInstanceImpl.onBackgroundUse(startTime, endTime, duration);
    }

    void onPageStart(final String pageName) {
        sdkInstanceImpl.onPageStart(pageName);
    }

    void onPageStop(final String pageName) {
        sdkInstanceImpl.onPageStop(pageName);
    }

    void setSource(final String source) {
        sdkInstanceImpl.setSource(source);
    }

    String getSource() {
        return sdkInstanceImpl.getSource();
    }

    /**
     * There is no separate attribute setter here: the whole map goes to addSubjectPropertyMap
     * under the "event_attrib" key.
     */
    void setAttributes(final Map attributes) {
        sdkInstanceImpl.addSubjectPropertyMap("event_attrib", attributes);
    }

    String getSessionId() {
        return sdkInstanceImpl.getSessionId();
    }

    String getUMID() {
        return sdkInstanceImpl.getUMID();
    }

    String getFlymeUID() {
        return sdkInstanceImpl.getFlymeUID();
    }

    void onForeground() {
        sdkInstanceImpl.onForeground();
    }

    void onBackground() {
        sdkInstanceImpl.onBackground();
    }

    LocationFetcher getLocationFetcher() {
        return sdkInstanceImpl.getLocationFetcher();
    }
}
