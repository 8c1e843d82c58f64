// Stand-in for the maker's app-store download/install library: the states a download/install session reports.
package com.meizu.flyme.appstore.appmanager.install;

public enum SessionState {
    CREATED,
    WAITING,
    CONNECTING,
    STARTED,
    DOWNLOADING,
    PAUSED,
    CANCELED,
    DOWNLOAD_SUCCESS,
    DOWNLOAD_FAIL,
    PATCHING,
    PATCH_SUCCESS,
    PATCH_FAIL,
    INSTALL_START,
    INSTALL_SUCCESS,
    INSTALL_FAIL
}
