// Stand-in for the maker's app-store download/install library: the states a download/install session reports.
package com.meizu.flyme.appstore.appmanager.install;

public enum SessionState {
    STARTED,
    DOWNLOADING,
    DOWNLOAD_SUCCESS,
    DOWNLOAD_FAIL,
    INSTALL_START,
    INSTALL_SUCCESS,
    INSTALL_FAIL
}
