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

import io.reactivex.disposables.Disposable

import j5.c
import j5.k_2
import j5.l_2
import j5.r_2

import java.io.File
import java.util.concurrent.TimeUnit

import m5.a_2
import m5.f_2
import m5.g_2

internal class SessionPatcher(
    private val context: Context,
    private val downloader: SessionDownloader,
    private val installer: SessionInstaller
) : ITask(installer.session) {
    private val publisher: ResultPublisher = ResultPublisher(session)
    private val lockState: Any = Any()

    private val patchFilePath: String
        get() = session.file?.path ?: ""

    private val newApkFilePath: String
        get() = session.file?.path + ".apk"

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

    private val isDownloaded: Boolean
        get() = session.totalSize > 0 && session.file?.exists() == true && session.file?.length() == session.totalSize

    @SuppressLint("RxLeakedSubscription", "RxDefaultScheduler", "CheckResult")
    private fun installPatch(): k_2<Session> {
        return k_2.f { emitter: l_2<Session> -> patch(emitter) }
            .W(u5.a_2.c())
            .Z(10, TimeUnit.MINUTES)
            .x(
                g_2 { session: Session ->
                    if (session.state == SessionState.PATCH_SUCCESS)
                        startInstaller(File(newApkFilePath))
                    else k_2.I(session)
                }
            )
            .q(
                a_2 {
                    // Remove the patch and the merged apk once the session has finished
                    if (session.state == SessionState.INSTALL_FAIL ||
                        session.state == SessionState.INSTALL_SUCCESS ||
                        session.state == SessionState.PATCH_FAIL
                    ) {
                        File(patchFilePath).delete()
                        File(newApkFilePath).delete()
                    }
                }
            )
    }

    private fun isFileValid(filePath: String): Boolean {
        val file = File(filePath)
        return file.exists() && file.canRead() && file.length() > 0
    }

    private val isPatching: Boolean
        get() = synchronized(lockState) {
            session.state == SessionState.PATCHING ||
                    session.state == SessionState.PATCH_SUCCESS
        }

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

    private fun patch(emitter: c<Session>) {
        session.setState(SessionState.PATCHING)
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

    private fun setPatchFail(msg: String) {
        synchronized(lockState) {
            session.errorMsg = msg
            session.errorDes = context.getString(R.string.patch_fail)
            session.errorCode = -1006
            session.setState(SessionState.PATCH_FAIL)
        }
    }

    private fun setPatchSuccess() {
        synchronized(lockState) {
            session.setState(SessionState.PATCH_SUCCESS)
        }
    }

    private fun startInstaller(apkFile: File): k_2<Session> {
        session.type = 2
        session.file = apkFile
        session.currentSize = 0
        return synchronized(lockState) { installer.start() }
    }

    override val isRunning: Boolean
        get() = synchronized(lockState) {
            downloader.isRunning ||
                    installer.isRunning ||
                    isPatching
        }

    override fun listen(): k_2<Session> = publisher.observable

    @SuppressLint("CheckResult")
    override fun start(): k_2<Session> {
        val job: k_2<Session>
        if (isDownloaded) {
            job = installPatch()
        } else {
            job = synchronized(lockState) {
                downloader.start().x(
                    g_2 { session: Session ->
                        if (session.state == SessionState.DOWNLOAD_SUCCESS) {
                            k_2.I(session).e(installPatch())
                        } else k_2.I(session)
                    }
                )
            }
        }
        val subscribe: Disposable = job
            .S(
                f_2 {
                    publisher.onNext()
                    if (it.isTerminated) {
                        publisher.onCompleted()
                    }
                },
                f_2 { e: Throwable ->
                    LogUtil.e(TAG, "start() exception:$e")
                    publisher.onError(e)
                }
            )
        return publisher.observable.i(a_2 { subscribe.dispose() })
    }

    override fun pause(): r_2<Session> {
        if (downloader.isRunning) {
            return synchronized(lockState) { downloader.pause() }
        }

        if (installer.isRunning) {
            return synchronized(lockState) { installer.pause() }
        }

        if (isDownloaded || isPatching) {
            return publisher.observable.v(session)
        }

        synchronized(lockState) {
            publisher.onPaused()
            return publisher.observable
                .X(1)
                .P(session)
        }
    }

    override fun stop(): r_2<Session> {
        if (downloader.isRunning) {
            return synchronized(lockState) { downloader.stop() }
        }

        if (installer.isRunning) {
            return synchronized(lockState) { installer.stop() }
        }

        if (isDownloaded || isPatching) {
            return publisher.observable.v(session)
        }

        synchronized(lockState) {
            publisher.onStopped()
            return publisher.observable
                .X(1)
                .P(session)
        }
    }

    companion object {
        private const val TAG: String = "SessionPatcher"
        private const val PATCH_SUCCESS: Int = 0
    }
}
