// Stand-in for the maker's app-store library: one snapshot of a session (state, sizes, speed, error) as the library reports it.
package com.meizu.flyme.appstore.appmanager.install

class DownloadResult(val pkg: String, val version: Long, val mState: SessionState) {
    var versionName: String? = null
    var id = 0
    var name: String? = null
    var downloadedSize = 0L
    var totalSize = 0L
    var occupancySize = 0L
    var speed = 0
    var leftTime = 0L
    var md5: String? = null
    var errorCode = 0
    var errorMsg: String? = null
    var errorDes: String? = null

    /**
     * Whole percent of the bytes downloaded; 0 while the total size is unknown.
     */
    fun getProgress(): Int = if (downloadedSize > 0 && totalSize > 0) (downloadedSize * 100 / totalSize).toInt() else 0

    override fun toString() =
        "DownloadResult(pkg=$pkg, version=$version, state=$mState, downloaded=$downloadedSize/$totalSize, error=$errorCode $errorDes)"
}
