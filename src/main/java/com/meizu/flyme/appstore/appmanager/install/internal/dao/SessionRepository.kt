/*
 * Keeps per-package install sessions in a local database in step with the platform
 * PackageInstaller's own sessions. The main path is openSessionMaybe. It looks up the stored
 * session for a package and version. Filter drops it if it is unusable, and Differ compares sizes
 * with the remote content length to keep, reset or replace it. createSession fills in when nothing
 * is left, and Refresh copies the task's current settings onto the result and saves it. Removal
 * methods abandon the system session, delete the row and delete the files, and several of them
 * block the calling thread.
 */
package com.meizu.flyme.appstore.appmanager.install.internal.dao

import android.content.Context
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager

import androidx.annotation.WorkerThread

import com.meizu.flyme.appstore.appmanager.config.XmlConfigs
import com.meizu.flyme.appstore.appmanager.install.AppTask
import com.meizu.flyme.appstore.appmanager.install.internal.exception.SessionCreateException
import com.meizu.flyme.appstore.appmanager.util.LogUtil
import com.meizu.flyme.appstore.appmanager.util.RxStreaming

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Observable

import java.io.File
import java.io.IOException

/**
 * Provides access to a database.
 */
class SessionRepository(val mContext: Context) {

    companion object {
        private const val TAG = "SessionRepository"
    }

    private val mInstaller: PackageInstaller
    private val mDao: SessionDao
    /**
     * Maximum age of a stored session before cleanInvalidSysSessions abandons its system session;
     * for example, a sessionAliveDay of 2 gives 172,800,000 ms.
     */
    private val expiredTime: Long
    init {
        mInstaller = mContext.packageManager.packageInstaller
        // The !! makes construction throw if the database accessor returns null.
        mDao = SessionDatabase.getDatabase(mContext)!!.sessionDao()
        // sessionAliveDay is in days, expiredTime in milliseconds
        expiredTime = (XmlConfigs.from(mContext).sessionAliveDay * 86400000).toLong()
    }
    /**
     * 创建一个session
     */
    private fun createSession(task: AppTask): Maybe<Session> {
        // Lazy: nothing runs until subscription, so inside openSessionMaybe a new session is made
        // only when the upstream ends empty. Any stored row and files for the same package and
        // version are removed first. The new row is inserted only on success.
        return Maybe.create<Session> { emitter ->
            if (!removeSession(task.packageName, task.version)) {
                emitter.onError(SessionCreateException("clear file error"))
                return@create
            }
            val sessionId: Int
            val params = PackageInstaller.SessionParams(
                    PackageInstaller.SessionParams.MODE_FULL_INSTALL)
            params.setAppPackageName(task.packageName)
            params.setAppLabel(task.desktopLabel)
            params.setInstallReason(PackageManager.INSTALL_REASON_USER)
            val bmp = task.desktopIcon
            if (bmp != null) {
                params.setAppIcon(bmp)
            }
            try {
                // only modes 1, 2 and 3 get a system install session
                sessionId = if (task.mode == 2
                        || task.mode == 1
                        || task.mode == 3) {
                    mInstaller.createSession(params)
                } else {
                    // Id 0 stands for no system session; Filter lets types other than 1, 2 and 3
                    // through without a system lookup.
                    0
                }
                LogUtil.i(TAG, "create session:" + task.packageName + "," + task.version + "," + sessionId)
                val session = Session(task.packageName, task.version, sessionId)
                // A createdTime of 0 or less never counts as expired in cleanInvalidSysSessions,
                // so this stamp is what lets the session age out.
                session.createdTime = System.currentTimeMillis()
                emitter.onSuccess(session)
            } catch (e: IOException) {
                emitter.onError(SessionCreateException(e))
            }
        }
                .doOnSuccess { it ->
                    insert(it)
                }
    }

    /**
     * 获取系统的所有session
     */
    private val allSysSession: List<PackageInstaller.SessionInfo>
        get() {
            // getMySessions lists only sessions owned by this app; on any error the list is empty,
            // so lookups return null and cleanup does nothing.
            return try {
                mInstaller.mySessions
            } catch (th: Throwable) {
                emptyList()
            }
        }

    /**
     * 根据id获取系统的session
     */
    fun getSysSessionInfo(sessionId: Int): PackageInstaller.SessionInfo? {
        // Linear scan; returns null for unknown ids, including the 0 used for sessions without a
        // system session.
        val allSysSession = allSysSession
        for (sessionInfo in allSysSession) {
            if (sessionInfo.sessionId == sessionId) {
                return sessionInfo
            }
        }
        return null
    }

    @WorkerThread
    fun cleanInvalidSysSessions() {
        // Abandons every system session that has no matching row or whose row is older than
        // expiredTime. For example, with a 2-day lifetime, a row created 3 days ago counts as
        // outdated. Database rows are left in place.
        val sessionInfos = allSysSession
        val sessions = queryAll()
        for (sessionInfo in sessionInfos) {
            var existed = false
            var outdated = false
            for (session in sessions) {
                if (session.ID == sessionInfo.sessionId) {
                    LogUtil.d(TAG, "session found in db:$session")
                    // With several rows sharing one ID, the last one with a positive createdTime
                    // decides outdated.
                    if (session.createdTime > 0) {
                        outdated = System.currentTimeMillis() - session.createdTime > (expiredTime)
                    }
                    existed = true
                }
            }
            if (!existed || outdated) {
                LogUtil.e(TAG, "cleanInvalidSysSession:" + sessionInfo.sessionId)
                removeSysSession(sessionInfo.sessionId)
            }
        }
    }


    fun insert(session: Session) {
        mDao.inert(session)
    }

    fun listen(pkg: String, version: Long): Flowable<Session> {
        return mDao.listen(pkg, version)
    }

    fun listenAll(): Flowable<Session> {
        // Each emitted list is flattened, so every change re-emits all rows one by one.
        return mDao.listenAll().flatMapIterable { it }
    }

    fun openSessionMaybe(task: AppTask): Maybe<Session> {
        // Flow: stored row → Filter drops unusable sessions → Differ keeps, resets or recreates
        // based on size → new session if empty → Refresh applies task fields and saves. Refresh
        // runs on every path, including new sessions.
        return mDao.query(task.packageName, task.version)
                .compose(Filter(task))
                .compose(Differ(task))
                .switchIfEmpty(createSession(task))
                .compose(Refresh(task))
    }

    fun query(pkg: String, version: Long): Maybe<Session> {
        return mDao.query(pkg, version)
    }

    fun queryAll(): List<Session> {
        return mDao.queryAll()
    }

    fun removeFile(session: Session): Boolean {
        // A file counts as removed when it is null, already missing, or deleted now; the result is
        // true only when both files count as removed.
        val baseFileDeleted = session.file == null || !session.file!!.exists() || session.file!!.delete()
        val patchFileDeleted = session.viceFile == null || !session.viceFile!!.exists() || session.viceFile!!.delete()
        return baseFileDeleted && patchFileDeleted
    }

    @WorkerThread
    fun removeSession(session: Session) {
        // The system session is abandoned before the row is deleted; failures there are only
        // logged, so the row is deleted anyway.
        removeSysSession(session.ID)
        mDao.delete(session)
    }

    @WorkerThread
    fun removeSessionAndFile(session: Session): Boolean {
        // Files are removed even if the session removal logged an error; the return value reflects
        // only file deletion.
        removeSession(session)
        return removeFile(session)
    }

    fun removeSysSession(sessionId: Int) {
        try {
            // Only ids the installer still knows are abandoned; any exception is logged and
            // swallowed.
            if (mInstaller.getSessionInfo(sessionId) != null) {
                mInstaller.abandonSession(sessionId)
            }
        } catch (e: Exception) {
            LogUtil.e(
                    TAG,
                    "removeSysSession" + sessionId + ":" + e)
        }

    }

    @WorkerThread
    fun resetSession(appTask: AppTask): Observable<Session> {
        // Always replaces the stored session, skipping Filter, Differ and Refresh, so task
        // settings such as url are not copied onto it here.
        return createSession(appTask).toObservable()
    }

    fun update(session: Session) {
        mDao.update(session)
    }

    @WorkerThread
    fun removeSession(pkg: String, version: Long): Boolean {
        // Blocks until the query finishes; an empty result gives null.
        val session = mDao.query(pkg, version).blockingGet()
        if (session != null) {
            return removeSessionAndFile(session)
        }
        // Nothing stored counts as successful removal.
        return true
    }

    /**
     * Three filters run in order, and any false result empties the Maybe so that openSessionMaybe
     * creates a new session: illegal state, then a missing system session, then a changed mode.
     */
    internal inner class Filter(val task: AppTask) : MaybeTransformer<Session, Session> {

        override fun apply(upstream: Maybe<Session>): MaybeSource<Session> {
            return upstream
                    .filter { session ->
                        if (session.isIllegalStateError()) {
                            LogUtil.e(TAG,
                                    "recreate " + session + " \n to " + task + ", illegal error")
                        }
                        !session.isIllegalStateError()
                    }
                    .filter { session ->
                        val validSysSession = (session.type != 1 && session.type != 2 && session.type != 3)
                                || getSysSessionInfo(session.ID) != null
                        if (!validSysSession) {
                            LogUtil.e(TAG,
                                    "recreate " + session + " \n to " + task + ",invalid session")
                        }
                        validSysSession
                    }
                    .filter { session ->
                        val sameType = session.type == task.mode
                        if (!sameType) {
                            LogUtil.e(TAG,
                                    "recreate " + session + " \n to " + task + ",diff type")
                        }
                        sameType
                    }
        }

    }

    internal inner class Differ(val task: AppTask) : MaybeTransformer<Session, Session> {

        /**
         * With no known total size, the session is kept with progress reset. A failed or
         * non-positive remote length forces recreation. An equal size resumes. For example, a
         * stored 10,000,000 against a remote 12,000,000 keeps the session with currentSize 0, and
         * 12,000,000 against 10,000,000 creates a new one.
         */
        fun resetSize(oldSession: Session, task: AppTask): Maybe<Session> {
            if (oldSession.totalSize > 0) {
                // Blocking network request on the calling thread; task.url!! throws when the url
                // is null.
                val newLength = RxStreaming.requestContentLength(task.url!!)
                        .blockingGet()
                if (newLength > 0) {
                    @Suppress("IfThenToElvis")
                    return if (oldSession.totalSize == newLength) {
                        Maybe.just(oldSession)
                    } else if (oldSession.totalSize < newLength) {
                        LogUtil.w(TAG,
                                "recover old " + oldSession + " \n to new " + task
                                        + ","
                                        + oldSession.totalSize
                                        + "<" + newLength)
                        oldSession.currentSize = 0
                        Maybe.just(oldSession)
                    } else {
                        LogUtil.e(TAG,
                                "recreate old " + oldSession + " \n to new " + task
                                        + ","
                                        + oldSession.totalSize
                                        + ">" + newLength)
                        // createSession removes this old row and its files before making the
                        // replacement.
                        createSession(task)
                    }
                } else {
                    LogUtil.e(TAG,
                            "recreate old " + oldSession + " to new " + task
                                    + ",total size:"
                                    + newLength)
                    return createSession(task)
                }
            } else {
                LogUtil.i(TAG,
                        "recover old " + oldSession + " \n to new " + task)
                oldSession.currentSize = 0
                return Maybe.just(oldSession)
            }
        }

        override fun apply(upstream: Maybe<Session>): MaybeSource<Session> {
            // flatMap lets resetSize swap in a newly created session instead of the stored one.
            return upstream.flatMap { resetSize(it, task) }
        }
    }

    /**
     * Copies the task's settings onto the session, which fields depend on task.mode, then writes
     * them to the database. Mode 1 gets download options but no file. Mode 2 gets only the file.
     * Modes 0 and 3 get the url, backup urls, content-length check, file and mobile-data flag. Any
     * other mode gets only the fields set before the when.
     */
    inner class Refresh(val task: AppTask) : MaybeTransformer<Session, Session> {

        override fun apply(upstream: Maybe<Session>): MaybeSource<Session> {
            return upstream.doOnSuccess { it ->
                it.type = task.mode
                it.name = task.appName
                it.versionName = task.versionN
                it.beyondQueue = if (task.beyondQueue) 1 else 0
                when (task.mode) {
                    1 -> {
                        it.url = task.url
                        it.backupUrls = task.backupUrls
                        it.checkMD5 = task.checkMd5
                        it.checkUsageSize = task.checkUsageSize
                        it.checkContentLength = task.checkContentLength
                        it.allowMobileData = task.allowMobileData
                    }
                    2 -> {
                        it.file = File(task.filePath)
                    }
                    0 -> {
                        it.url = task.url
                        it.backupUrls = task.backupUrls
                        it.checkContentLength = task.checkContentLength
                        it.file = File(task.filePath)
                        it.beyondQueue = if (task.beyondQueue) 1 else 0
                        it.allowMobileData = task.allowMobileData
                    }
                    3 -> {
                        it.url = task.url
                        it.backupUrls = task.backupUrls
                        it.checkContentLength = task.checkContentLength
                        it.file = File(task.filePath)
                        it.beyondQueue = if (task.beyondQueue) 1 else 0
                        it.allowMobileData = task.allowMobileData
                    }
                }
                LogUtil.i(TAG, "update " + it)
                // New sessions were already inserted by createSession, so this update saves the
                // fields set here.
                update(it)
            }
        }

    }
}
