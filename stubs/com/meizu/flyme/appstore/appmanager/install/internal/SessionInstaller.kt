// Stand-in for the maker's app-store library's installer: a type-1 session is downloaded first (SessionDownloader); the APK then goes into the session's system PackageInstaller session, which is committed, and the device's answer ends the session.
package com.meizu.flyme.appstore.appmanager.install.internal

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.meizu.flyme.appstore.appmanager.install.ErrorCode
import com.meizu.flyme.appstore.appmanager.install.SessionState
import com.meizu.flyme.appstore.appmanager.install.internal.dao.Session
import com.meizu.flyme.appstore.appmanager.install.internal.exception.SessionOpenException
import com.meizu.flyme.appstore.appmanager.install.internal.exception.SessionWrittenException
import com.meizu.flyme.appstore.appmanager.util.Utils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

internal class SessionInstaller(private val context: Context, session: Session) : ITask(session) {
    private val publisher = ResultPublisher(session)
    private val downloader = SessionDownloader(context, session)
    private val installer = context.packageManager.packageInstaller

    @Volatile
    private var installing = false
    private var job: Disposable? = null

    override fun start(): Observable<Session> {
        // Type 1 brings no file: the download goes to the app's cache.
        if (session.file == null) {
            session.file = File(context.cacheDir, "appmanager/" + session.pkg + "_" + session.version + ".apk")
        }
        val work = if (session.type == 1) {
            downloader.start().concatMap {
                if (it.state == SessionState.DOWNLOAD_SUCCESS) Observable.just(it).concatWith(install()) else Observable.just(it)
            }
        } else install()
        return publisher.observable
                .doOnSubscribe {
                    job = work.subscribe({
                        publisher.onNext()
                        if (it.isTerminated()) publisher.onCompleted()
                    }, { publisher.onError(it) }, { publisher.onCompleted() })
                }
                .doOnDispose { job?.dispose() }
    }

    /**
     * Emits INSTALL_START once the APK is committed, then INSTALL_SUCCESS or INSTALL_FAIL as the
     * device answers; with no answer in time the stream fails with a TimeoutException.
     */
    private fun install(): Observable<Session> {
        val sysSession = try {
            installer.openSession(session.ID)
        } catch (e: Exception) {
            return Observable.error(SessionOpenException(e))
        }
        val callback = FinishCallback()
        return Observable.create { emitter: ObservableEmitter<Session> ->
            installing = true
            callback.emitter = emitter
            val file = session.file!!
            session.MD5 = Utils.calculateMd5(file)
            if (session.needCheckMD5() && !TextUtils.equals(session.checkMD5, session.MD5)) {
                fail("md5 not match")
                emitter.onNext(session)
                emitter.onComplete()
                return@create
            }
            try {
                sysSession.openWrite(file.name, 0, file.length()).use { out ->
                    file.inputStream().use { it.copyTo(out) }
                    sysSession.fsync(out)
                }
            } catch (e: IOException) {
                throw SessionWrittenException(e)
            }
            installer.registerSessionCallback(callback, Handler(Looper.getMainLooper()))
            session.clearError()
            session.state = SessionState.INSTALL_START
            emitter.onNext(session)
            val status = Intent(ACTION_INSTALL_STATUS).setPackage(context.packageName)
            sysSession.commit(PendingIntent.getBroadcast(context, session.ID, status, PendingIntent.FLAG_IMMUTABLE).intentSender)
        }
                .subscribeOn(Schedulers.io())
                .timeout(INSTALL_TIMEOUT_MINUTES, TimeUnit.MINUTES)
                .doOnNext(TimeoutSessionLogger)
                .takeUntil(TimeoutFinishedPredicate)
                .doOnError(TimeoutErrorLogger)
                .doFinally(TimeoutSysSessionCloser(sysSession))
                .doFinally {
                    installer.unregisterSessionCallback(callback)
                    installing = false
                }
    }

    private fun fail(message: String) {
        session.state = SessionState.INSTALL_FAIL
        session.errorCode = -1002
        session.errorMsg = message
        session.errorDes = ErrorCode.getErrorMessage(context.resources, -1002)
    }

    /**
     * The device's answer for this session's commit.
     */
    private inner class FinishCallback : PackageInstaller.SessionCallback() {
        var emitter: ObservableEmitter<Session>? = null

        override fun onFinished(sessionId: Int, success: Boolean) {
            if (sessionId != session.ID) return
            if (success) {
                session.state = SessionState.INSTALL_SUCCESS
            } else {
                fail("install failed")
            }
            emitter?.onNext(session)
            emitter?.onComplete()
        }

        override fun onCreated(sessionId: Int) {}
        override fun onBadgingChanged(sessionId: Int) {}
        override fun onActiveChanged(sessionId: Int, active: Boolean) {}
        override fun onProgressChanged(sessionId: Int, progress: Float) {}
    }

    override fun isRunning() = downloader.isRunning() || installing

    override fun listen(): Observable<Session> = publisher.observable

    override fun pause(): Single<Session> {
        if (downloader.isRunning()) return downloader.pause()
        publisher.onPaused()
        return publisher.observable.take(1).last(session)
    }

    override fun stop(): Single<Session> {
        if (downloader.isRunning()) return downloader.stop()
        publisher.onStopped()
        return publisher.observable.take(1).last(session)
    }

    companion object {
        private const val ACTION_INSTALL_STATUS = "com.meizu.flyme.appstore.appmanager.INSTALL_STATUS"
        private const val INSTALL_TIMEOUT_MINUTES = 10L
    }
}
