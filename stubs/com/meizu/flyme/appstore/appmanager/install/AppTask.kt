// Stand-in for the maker's app-store library: the task handed to DownloaderApi.start (package, version, address, mode and checks).
package com.meizu.flyme.appstore.appmanager.install

import android.graphics.Bitmap

/**
 * mode: 0 download only (to filePath), 1 download and install, 2 install filePath, 3 download a patch
 * to filePath, apply it to the installed package and install the result.
 */
class AppTask(val packageName: String, val version: Long, val url: String?) {
    var mode = 1
    var filePath: String? = null
    var appName: String? = null
    var versionN: String? = null
    var desktopLabel: CharSequence? = null
    var desktopIcon: Bitmap? = null
    var backupUrls: MutableList<String>? = null
    var checkMd5: String? = null
    var checkContentLength = 0L
    var checkUsageSize = 0L
    var beyondQueue = false
    var allowMobileData = false

    override fun toString() = "AppTask(packageName=$packageName, version=$version, mode=$mode, url=$url)"
}
