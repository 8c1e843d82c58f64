// Stand-in for the maker's app-store download/install library: the task (package, version, download address) handed to DownloaderApi.start.
package com.meizu.flyme.appstore.appmanager.install;

public class AppTask {
    private final String packageName;
    private final long version;
    private final String url;
    private boolean allowMobileData;

    public AppTask(String packageName, long version, String url) {
        this.packageName = packageName;
        this.version = version;
        this.url = url;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    /** Not kept: nothing shows the name. */
    public void setAppName(String appName) {
    }

    public boolean getAllowMobileData() {
        return allowMobileData;
    }

    public void setAllowMobileData(boolean allowMobileData) {
        this.allowMobileData = allowMobileData;
    }
}
