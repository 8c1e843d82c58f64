// Stand-in for the maker's app-store library: the states of a download/install session.
package com.meizu.flyme.appstore.appmanager.install

enum class SessionState {
    CREATED, WAITING, CONNECTING, STARTED, DOWNLOADING, PAUSED, CANCELED,
    DOWNLOAD_SUCCESS, DOWNLOAD_FAIL, PATCHING, PATCH_SUCCESS, PATCH_FAIL,
    INSTALL_START, INSTALL_SUCCESS, INSTALL_FAIL;

    /**
     * The session's run is over: paused, cancelled, failed or installed.
     */
    fun isTerminated() = this == PAUSED || this == CANCELED || this == DOWNLOAD_FAIL || this == PATCH_FAIL
            || this == INSTALL_SUCCESS || this == INSTALL_FAIL

    /**
     * Bytes are coming, or about to come, from the network.
     */
    fun isDownloading() = this == CONNECTING || this == STARTED || this == DOWNLOADING

    /**
     * Still before or in the download, where a pause or a stop can take hold.
     */
    fun isOperability() = this == CREATED || this == WAITING || isDownloading()
}
