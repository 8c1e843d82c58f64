/*
 * Downloads a patch file when needed, merges it with the installed APK into a new APK, checks that
 * APK and hands it to the installer, reporting every session change through a ResultPublisher.
 * start() skips the download when the file on disk already has the expected size. Otherwise it
 * runs the downloader first and chains the patch step after DOWNLOAD_SUCCESS. The patch step runs
 * on the io scheduler with a ten-minute timeout and emits PATCHING, then exactly one success or
 * failure state. pause() and stop() go to whichever sub-task is running, and lockState guards
 * session state writes shared by these paths.
 */
package com.meizu.flyme.appstore.appmanager.install.internal

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils

import com.meizu.flyme.appstore.appmanager.R
import com.meizu.flyme.appstore.appmanager.install.SessionState
import com.meizu.flyme.appstore.appmanager.install.internal.dao.Session
import com.meizu.flyme.appstore.appmanager.util.LogUtil
import com.meizu.flyme.appstore.appmanager.util.Utils
import com.meizu.upgrade.Bspatch

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

internal class SessionPatcher(
    private val context: Context,
    private val downloader: SessionDownloader,
    private val installer: SessionInstaller
) : ITask(installer.session) {
    /**
     * Fed only by the subscription made in start(); listen(), pause() and stop() all read its
     * observable.
     */
    private val publisher: ResultPublisher = ResultPublisher(session)
    private val lockState: Any = Any()

    /**
     * Empty when the session has no file, and the validity check in patch() then rejects it.
     */
    private val patchFilePath: String
        get() = session.file?.path ?: ""

    /**
     * The merged APK is written beside the patch, e.g. /d/app.patch becomes /d/app.patch.apk.
     */
    private val newApkFilePath: String
        get() = session.file?.path + ".apk"

    /**
     * Source path of the currently installed package; empty when the package is not installed or
     * has no application info, which patch() reports as an invalid origin APK.
     */
    private val packageApkPath: String
        get() {
            val manager = context.packageManager
            val packageInfo: PackageInfo = try {
                manager.getPackageInfo(session.pkg, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                LogUtil.e(TAG, "queryPackageInfoByPackageName:" + e.message)
                null
            } ?: return ""
            return packageInfo.applicationInfo?.sourceDir ?: ""
        }

    /**
     * True only when the size is known and matches exactly; e.g. totalSize 0, or a 900-byte file
     * against totalSize 1000, both give false, so start() downloads again.
     */
    private val isDownloaded: Boolean
        get() = session.totalSize > 0 && session.file?.exists() == true && session.file?.length() == session.totalSize

    @SuppressLint("RxLeakedSubscription", "RxDefaultScheduler", "CheckResult")
    private fun installPatch(): Observable<Session> {
        // The paths are read before subscribing because startInstaller() swaps session.file to the
        // merged APK, after which the getters would no longer point at the patch.
        val patchPath: String = patchFilePath
        val newApkPath: String = newApkFilePath
        return Observable.create { emitter: ObservableEmitter<Session> -> patch(emitter) }
            .subscribeOn(Schedulers.io())
            .timeout(10, TimeUnit.MINUTES)
            .flatMap(
                Function { session: Session ->
                    if (session.state == SessionState.PATCH_SUCCESS)
                        // Only a successful merge reaches the installer; PATCH_FAIL and PATCHING
                        // pass through unchanged.
                        startInstaller(File(newApkFilePath))
                    else Observable.just(session)
                }
            )
            .doFinally(
                Action {
                    // Remove the patch and the merged apk once the session has finished
                    if (session.state == SessionState.INSTALL_FAIL ||
                        session.state == SessionState.INSTALL_SUCCESS ||
                        session.state == SessionState.PATCH_FAIL
                    ) {
                        // Files are deleted only in terminal states; any other state leaves them
                        // on disk, where isDownloaded can find the patch on the next start().
                        File(patchPath).delete()
                        File(newApkPath).delete()
                    }
                }
            )
    }

    /**
     * The file must exist, be readable and be non-empty.
     */
    private fun isFileValid(filePath: String): Boolean {
        val file = File(filePath)
        return file.exists() && file.canRead() && file.length() > 0
    }

    /**
     * PATCH_SUCCESS still counts as patching, which covers the gap before the installer reports
     * itself running.
     */
    private val isPatching: Boolean
        get() = synchronized(lockState) {
            session.state == SessionState.PATCHING ||
                    session.state == SessionState.PATCH_SUCCESS
        }

    /**
     * A missing, empty or unreadable file always fails; the MD5 is compared only when the session
     * asks for it, otherwise any readable file passes.
     */
    private fun md5Matched(newApkFile: File): Boolean {
        if (!newApkFile.exists() || newApkFile.length() <= 0 || !newApkFile.canRead()) {
            LogUtil.e(TAG, "read new apk file error")
            return false
        }
        if (session.needCheckMD5()) {
            val md5: String = Utils.calculateMd5(newApkFile)
            return TextUtils.equals(session.checkMD5, md5)
        }
        return true
    }

    /**
     * Checks run in order (patch file, installed APK, Bspatch.a result, MD5), and the first
     * failure emits PATCH_FAIL and completes the stream.
     */
    private fun patch(emitter: ObservableEmitter<Session>) {
        session.state = SessionState.PATCHING
        emitter.onNext(session)
        val patchFilePath: String = patchFilePath
        val packageApkPath: String = packageApkPath
        val newApkFilePath: String = newApkFilePath
        LogUtil.i(TAG, "patch:$packageApkPath+$patchFilePath=$newApkFilePath")
        if (!isFileValid(patchFilePath)) {
            setPatchFail("patch file invalid")
            emitter.onNext(session)
            emitter.onComplete()
            return
        }
        if (!isFileValid(packageApkPath)) {
            setPatchFail("origin apk invalid")
            emitter.onNext(session)
            emitter.onComplete()
            return
        }
        // Any return value other than PATCH_SUCCESS (0) counts as a failed merge.
        if (Bspatch.a(packageApkPath, newApkFilePath, patchFilePath) != PATCH_SUCCESS) {
            setPatchFail("patch fail")
            emitter.onNext(session)
            emitter.onComplete()
            return
        }
        val newApkFile = File(newApkFilePath)
        if (!md5Matched(newApkFile)) {
            setPatchFail("md5 not match")
            emitter.onNext(session)
            emitter.onComplete()
            return
        }
        setPatchSuccess()
        emitter.onNext(session)
        emitter.onComplete()
    }

    /**
     * Every failure gets the same errorCode and errorDes, so only errorMsg tells the causes apart.
     */
    private fun setPatchFail(msg: String) {
        synchronized(lockState) {
            session.errorMsg = msg
            session.errorDes = context.getString(R.string.patch_fail)
            session.errorCode = -1006
            session.state = SessionState.PATCH_FAIL
        }
    }

    private fun setPatchSuccess() {
        synchronized(lockState) {
            session.state = SessionState.PATCH_SUCCESS
        }
    }

    /**
     * currentSize is reset to 0 so the installer's progress starts fresh for the merged APK rather
     * than carrying over the download's byte count.
     */
    private fun startInstaller(apkFile: File): Observable<Session> {
        session.type = 2
        session.file = apkFile
        session.currentSize = 0
        return synchronized(lockState) { installer.start() }
    }

    /**
     * True while any of the three stages is active.
     */
    override fun isRunning(): Boolean = synchronized(lockState) {
            downloader.isRunning() ||
                    installer.isRunning() ||
                    isPatching
        }

    override fun listen(): Observable<Session> = publisher.observable

    /**
     * The inner chain is subscribed here at once; callers observe the publisher rather than the
     * chain itself.
     */
    @SuppressLint("CheckResult")
    override fun start(): Observable<Session> {
        val job: Observable<Session>
        if (isDownloaded) {
            job = installPatch()
        } else {
            job = synchronized(lockState) {
                downloader.start().flatMap(
                    Function { session: Session ->
                        if (session.state == SessionState.DOWNLOAD_SUCCESS) {
                            // The DOWNLOAD_SUCCESS item is emitted before the patch stream, so
                            // listeners see it before PATCHING.
                            Observable.just(session).concatWith(installPatch())
                        } else Observable.just(session)
                    }
                )
            }
        }
        val subscribe: Disposable = job
            .subscribe(
                Consumer {
                    publisher.onNext()
                    // The publisher stream is completed when the session reports itself
                    // terminated.
                    if (it.isTerminated()) {
                        publisher.onCompleted()
                    }
                },
                Consumer { e: Throwable ->
                    LogUtil.e(TAG, "start() exception:$e")
                    publisher.onError(e)
                }
            )
        // Disposing the returned stream also disposes the download and patch subscription.
        return publisher.observable.doOnDispose(Action { subscribe.dispose() })
    }

    /**
     * Pause goes to the downloader first, then the installer; a downloaded or patching session
     * cannot be paused and just returns the publisher's first value, or the session itself if none
     * comes.
     */
    override fun pause(): Single<Session> {
        if (downloader.isRunning()) {
            return synchronized(lockState) { downloader.pause() }
        }

        if (installer.isRunning()) {
            return synchronized(lockState) { installer.pause() }
        }

        if (isDownloaded || isPatching) {
            return publisher.observable.first(session)
        }

        // Nothing is running, so the paused state is published directly and the next value
        // returned.
        synchronized(lockState) {
            publisher.onPaused()
            return publisher.observable
                .take(1)
                .last(session)
        }
    }

    /**
     * Follows the same order and fallbacks as pause(), publishing a stopped state when nothing is
     * running.
     */
    override fun stop(): Single<Session> {
        if (downloader.isRunning()) {
            return synchronized(lockState) { downloader.stop() }
        }

        if (installer.isRunning()) {
            return synchronized(lockState) { installer.stop() }
        }

        if (isDownloaded || isPatching) {
            return publisher.observable.first(session)
        }

        synchronized(lockState) {
            publisher.onStopped()
            return publisher.observable
                .take(1)
                .last(session)
        }
    }

    companion object {
        private const val TAG: String = "SessionPatcher"
        /**
         * Return value of Bspatch.a that patch() treats as success.
         */
        private const val PATCH_SUCCESS: Int = 0
    }
}
