/*
 * Describes one download-and-install task as a Room row keyed by package name and version, with
 * extra runtime fields marked @Ignore that are reset to defaults whenever a row is read back. A
 * download runs either as one stream or as two. In the two-stream case, bytes before splitPosition
 * go to the main file and are counted in currentSize, and bytes after it go to viceFile. The
 * progress, finished and space methods all combine these two counts. The nested converters let
 * Room store the state enum and the vice file as text, and equality uses only pkg, version and ID.
 */
package com.meizu.flyme.appstore.appmanager.install.internal.dao

import android.text.TextUtils
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.meizu.flyme.appstore.appmanager.install.SessionState
import java.io.Closeable
import java.io.File
import java.io.IOException

/**
 * The primary key is the (pkg, version) pair, so ID is an ordinary column; a second session for
 * the same package and version overwrites the first through the DAO's REPLACE insert.
 */
@Entity(primaryKeys = ["pkg", "version"])
data class Session(
    @ColumnInfo var pkg: String, // 包名
    @ColumnInfo var version: Long, // Version
    @ColumnInfo var ID: Int
) : Closeable, Cloneable {

    @ColumnInfo
    var name: String? = null
    @ColumnInfo
    var versionName: String? = null

    /**
     * Stored as the enum constant's name through StatusConverter; a new session starts as CREATED.
     */
    @TypeConverters(StatusConverter::class)
    var state: SessionState = SessionState.CREATED

    var beyondQueue = 0 // 队列外标记

    @ColumnInfo
    var type = 0

    // 已下载大小
    @ColumnInfo
    var currentSize: Long = 0

    @ColumnInfo
    var totalSize: Long = 0

    // 校验长度
    @ColumnInfo
    var checkContentLength: Long = 0

    //校验md5
    @ColumnInfo
    var checkMD5: String? = ""

    // 分割点
    @ColumnInfo
    var splitPosition: Long = 0

    // code
    @ColumnInfo
    var errorCode = 0

    // desc
    @ColumnInfo
    var errorDes: String? = ""

    // log
    @ColumnInfo
    var errorMsg: String? = ""

    // 副文件，用于存储下载数据
    @TypeConverters(FileConverter::class)
    var viceFile: File? = null

    @ColumnInfo
    var createdTime: Long = 0 // 创建时间
    @ColumnInfo
    var duration: Long = 0//每次安装时长

    /**
     * transient
     */
    @Ignore
    var startTime: Long = 0 // 单次启动时间

    @Ignore
    var speed = 0//下载速度

    @Ignore
    var leftTime: Long = 0//剩余时间

    @Ignore
    var file: File? = null//主文件

    @Ignore
    var url: String? = ""//主地址

    @Ignore
    var backupUrls: MutableList<String>? = null// 备用地址

    @Ignore
    var MD5: String? = ""//md5

    @Ignore
    var checkUsageSize: Long = 0//检验占用

    @Ignore
    var allowMobileData = false  // 是否允许使用流量
    @Ignore
    var mobileDownloaded = 0//使用流量大小

    /**
     * Reads the vice file's length from disk on every access; it is 0 when there is no vice file
     * or the file does not exist yet.
     */
    val viceFileSize: Long
        get() = if (viceFile?.exists() == true) viceFile!!.length() else 0

    fun isTerminated() = state.isTerminated()

    fun isDownloading() = state.isDownloading()

    fun isBeyondQueue() = beyondQueue == 1

    fun isDualStreamMode() = splitPosition > 0

    fun isPrimaryBlockFinished(): Boolean {
        // Without a split point, splitPosition is 0, and currentSize > 0 can never equal it, so
        // this is false in single-stream mode.
        return currentSize > 0 && currentSize == splitPosition
    }

    fun isViceBlockFinished(): Boolean {
        // The vice block is done when the split point plus the vice file length covers the whole
        // size, e.g. a split of 60 and a vice file of 40 for a total of 100.
        return viceFile?.exists() == true && splitPosition + viceFile!!.length() == totalSize
    }

    fun needCheckContentLength(): Boolean {
        return checkContentLength > 0
    }

    fun needCheckMD5(): Boolean {
        return !TextUtils.isEmpty(checkMD5)
    }

    fun isSystemSessionFinished() = currentSize == totalSize

    fun isIllegalStateError(): Boolean {
        // A null or empty errorMsg gives false; otherwise this is true when the message contains
        // any of the four length or range phrases.
        return if (TextUtils.isEmpty(errorMsg)) false else errorMsg!!.contains("File length is illegal") ||
                errorMsg!!.contains("file size does not match") || errorMsg!!.contains("Invalid content length")
                || errorMsg!!.contains("Request Range Not Satisfiable")
    }

    fun isNewTask(): Boolean {
        return currentSize == 0L
    }

    class StatusConverter {
        @TypeConverter
        fun toStatus(status: String): SessionState {
            // valueOf throws IllegalArgumentException for a stored name that matches no
            // SessionState constant.
            return SessionState.valueOf(status)
        }

        @TypeConverter
        fun toValue(state: SessionState): String {
            return state.name
        }
    }

    //保存文件在数据库中的类型转换
    class FileConverter {
        @TypeConverter
        fun toFile(file: String?): File? {
            // Null and empty text both map back to no file, which pairs with toValue below writing
            // an empty string for a null file.
            return if (file?.isNotEmpty() == true) File(file) else null
        }

        @TypeConverter
        fun toValue(file: File?): String {
            return file?.absolutePath ?: ""
        }
    }

    fun getNextUrl(retryCount: Int): String {
        val urls = mutableListOf<String>()
        backupUrls?.run {
            urls.addAll(this)
        }
        url?.run {
            urls.add(this)
        }
        // Backups come first and the main url last, and the retry count wraps around: with two
        // backups and a url, retries 0, 1, 2, 3 give backup 1, backup 2, url, backup 1.
        return urls[retryCount % urls.size]
    }

    fun getProgress(): Int {
        // Multiplying before dividing keeps precision: 30 bytes in the main file and 20 in the
        // vice file of 200 give 50 * 100 / 200 = 25.
        return if (allDownloadedSize > 0 && totalSize > 0) {
            (allDownloadedSize * 100 / totalSize).toInt()
        } else {
            0
        }
    }

    /**
     * [0.0-1.0]
     */
    fun getStagingProgress(): Float {
        return getProgress() / 100.0f
    }


    fun addMobileDownloadSize(downloadSize: Int) {
        mobileDownloaded += downloadSize
        // Once the bytes counted over mobile data reach the total size, mobile data is switched
        // off for this session.
        if (mobileDownloaded >= totalSize) {
            allowMobileData = false
        }
    }

    val allDownloadedSize: Long
        get() = currentSize + viceFileSize

    /**
     * This is the part after the split point, e.g. a total of 100 and a split of 60 give 40.
     */
    val viceFileTotalSize: Long
        get() = if (isDualStreamMode()) totalSize - splitPosition else 0L

    /**
     * @return 安装占用空间大小
     */
    fun getOccupancySpace(): Long {
        // Without a usage check size, the need is just the bytes still to download, with no
        // reserve added.
        return if (checkUsageSize > 0) {
            val checkSize: Long = if (isDualStreamMode()) {
                val needMergeSizeTotal = viceFileTotalSize + totalSize
                if (needMergeSizeTotal > checkUsageSize) {
                    needMergeSizeTotal
                } else {
                    checkUsageSize
                }
            } else {
                checkUsageSize
            }
            val downloadSize = if (isDualStreamMode()) allDownloadedSize else currentSize
            // Example: a total of 100 MB split at 60 MB gives 140 MB to merge; with checkUsageSize
            // at 120 MB the larger 140 MB is used, and after 70 MB downloaded the result is 140 -
            // 70 + 50 = 120 MB.
            return (checkSize - downloadSize + OBLIGATE_SIZE)
        } else {
            totalSize - currentSize
        }
    }

    companion object {
        const val OBLIGATE_SIZE = 50 * 1024 * 1024//预留预装大小
    }

    fun clearError() {
        errorCode = 0
        errorMsg = ""
        errorDes = ""
    }

    @Throws(IOException::class)
    override fun close() {
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Session {
        // Object.clone makes a shallow field-by-field copy, so the copy shares backupUrls and the
        // File objects with the original.
        return super.clone() as Session
    }

    override fun hashCode(): Int {
        var result = pkg.hashCode()
        // Folds the 64-bit version into an Int by XOR-ing its high and low halves, the same way
        // Long.hashCode does.
        result = 31 * result + (version xor (version ushr 32)).toInt()
        result = 31 * result + ID
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Session) return false
        // Only the three constructor fields count, matching hashCode, so sessions that differ in
        // state or sizes are still equal.
        return pkg == other.pkg &&
                version == other.version &&
                ID == other.ID
    }

    fun shadowClone(): Session {
        return this.clone()
    }

    override fun toString(): String {
        // Building the string calls getProgress, so printing a session reads the vice file's
        // length from disk.
        return "Session(pkg='$pkg', version=$version, ID=$ID, name=$name, state=$state, versionName=$versionName, " +
                "type=$type, currentSize=$currentSize, totalSize=$totalSize, checkContentLength=$checkContentLength, " +
                "checkMD5=$checkMD5, splitPosition=$splitPosition, errorCode=$errorCode, errorDes=$errorDes, " +
                "errorMsg=$errorMsg, viceFile=$viceFile, createdTime=$createdTime, startTime=$startTime, " +
                "duration=$duration, speed=$speed, leftTime=$leftTime, file=$file, url=$url, backupUrls=$backupUrls, " +
                "MD5=$MD5, checkUsageSize=$checkUsageSize, progress=${getProgress()}, isTerminated=${isTerminated()}, " +
                "isDownloading=${isDownloading()}, beyondQueue=$beyondQueue, allowMobileData=$allowMobileData, " +
                "mobileDownloaded=$mobileDownloaded)"
    }
}
