/*
 * Downloads a session's file over HTTP into mSession.file, resuming from the length already on
 * disk, and reports progress and results through a ResultPublisher whose observable callers
 * subscribe to. start() registers for network changes and returns that observable; each
 * subscription schedules startDownload on the IO scheduler. startDownload checks the partial file,
 * then opens the stream through HttpInputStreamReader and copies it in writeToFile. pause() and
 * stop() publish a new state and notify lockInterrupted, which wakes any timed wait. The copy loop
 * stops once the state is PAUSED or CANCELED. IO errors wait briefly for such a signal, then retry
 * up to a configured count or publish the error.
 */
package com.meizu.flyme.appstore.appmanager.install.internal

import android.content.Context
import androidx.annotation.WorkerThread
import com.meizu.flyme.appstore.appmanager.R
import com.meizu.flyme.appstore.appmanager.config.XmlConfigs
import com.meizu.flyme.appstore.appmanager.install.SessionState
import com.meizu.flyme.appstore.appmanager.install.internal.dao.Session
import com.meizu.flyme.appstore.appmanager.install.internal.exception.FileIllegalException
import com.meizu.flyme.appstore.appmanager.util.LogUtil
import com.meizu.flyme.appstore.appmanager.util.NetworkChangeListener
import com.meizu.flyme.appstore.appmanager.util.NetworkStatusManager
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.Closeable
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

internal class SessionDownloader(private val mContext: Context, private val mSession: Session) :
        ITask(mSession), NetworkChangeListener {

    companion object {
        const private val TAG = "SessionDownloader"
        /**
         * Copy buffer of 65,536 bytes, so each read in writeToFile moves at most that many bytes.
         */
        const private val bufferSize = 64 * 1024
    }

    /**
     * Monitor that guards isRunning and serves the timed waits in retryDownload and
     * waitInterruptSignal; pause and stop notify it so those waits end early.
     */
    private val lockInterrupted = Object()
    private val mPublisher = ResultPublisher(mSession)
    private val compositeDisposable = CompositeDisposable()
    private val mStreamReader = HttpInputStreamReader(mContext, mPublisher)

    /**
     * Nothing here resets it, so maxTaskRetryCount caps the total retries over the task's life,
     * not just consecutive ones.
     */
    private var downloadRetryCount: Int = 0
    private var isRunning: Boolean = false

    @WorkerThread
    private fun close(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            // silent
        }

    }

    private fun finish() {
        // isRunning is cleared first, so after a success or failure state has already run finish,
        // the doOnComplete hook in start sees false and skips a second teardown.
        synchronized(lockInterrupted) { isRunning = false }
        mStreamReader.onTerminated()
        //释放资源
        compositeDisposable.dispose()
        //取消网络状态监听
        NetworkStatusManager.getInstance().unregisterNetworkListener(this)
    }

    private fun isInterrupted(): Boolean {
        return (mSession.state == SessionState.PAUSED
                || mSession.state == SessionState.CANCELED)
    }

    /**
     * Retries only if the session is neither paused nor canceled, the post-incremented count is
     * below the maximum, and checkNetworkAvailable holds. With a maximum of 3, counts 0, 1 and 2
     * pass and the fourth attempt is refused. The count advances only when the first check passes.
     */
    private fun retryDownload(throwable: Throwable): Boolean {
        if (!isInterrupted()
                && downloadRetryCount++ < XmlConfigs.from(mContext).maxTaskRetryCount
                && checkNetworkAvailable) {
            val retryWaitSeconds = XmlConfigs.from(mContext).retryWaitSeconds
            val result = mContext.getString(R.string.network_reconnecting)
            mPublisher.publishConnecting(retryWaitSeconds, result, throwable.message.orEmpty())
            synchronized(lockInterrupted) {
                try {
                    // Waits retryWaitSeconds converted to milliseconds, so 5 gives 5,000 ms; a
                    // notify from pause or stop ends the wait early.
                    lockInterrupted.wait((retryWaitSeconds * 1000).toLong())
                } catch (e: Exception) {
                    LogUtil.e(TAG, e.toString())
                }
            }
            // Runs the download again on the calling thread rather than scheduling it, resuming
            // from whatever length the file has now.
            startDownload()
            return true
        }
        return false
    }

    /**
     * 开启下载
     *
     */
    private fun startAsync() {
        // The Disposable from scheduleDirect is kept so that finish can cancel a start that has
        // not run yet.
        compositeDisposable.add(Schedulers.io().scheduleDirect {
            startDownload()
        })
    }

    private fun startDownload() {
        val file = mSession.file

        val parentFile = file!!.parentFile

        if (!parentFile!!.exists()) {
            parentFile.mkdirs()
        }

        // The resume offset is the number of bytes already on disk. A 2,000,000-byte partial file
        // resumes at byte 2,000,000, and the output opens in append mode.
        val resumePoint = if (file.exists()) file.length() else 0L
        val append = resumePoint > 0

        // A non-empty file may already be whole. A length equal to totalSize or checkContentLength
        // publishes success and completion with no network read. A length above a positive
        // expected size is reported as FileIllegalException. Any other length falls through to a
        // resumed read.
        if (file.exists() && file.length() > 0) {
            mSession.currentSize = resumePoint
            mPublisher.onNext()
            when {
                file.length() == mSession.totalSize -> {
                    mPublisher.onDownloadSuccess(); mPublisher.onCompleted(); return
                }
                file.length() == mSession.checkContentLength -> {
                    mPublisher.onDownloadSuccess(); mPublisher.onCompleted(); return
                }
                mSession.totalSize > 0 && file.length() > mSession.totalSize
                        || mSession.checkContentLength > 0 && file.length() > mSession.checkContentLength -> {
                    mPublisher.onError(FileIllegalException("file out of range:" + file.length() + "@" + mSession)); return
                }
            }
        }

        mPublisher.onStarted()
        Thread.sleep(100)

        // A stream that opens is handed to writeToFile. A failure to open it is published as an
        // error directly, without going through the retry path.
        compositeDisposable.add(
                mStreamReader.readInputStream(mSession.url.orEmpty(), resumePoint)
                        .doOnTerminate {
                            LogUtil.d(TAG, "doOnTerminate@startSync():$mSession")
                        }
                        .subscribe(
                                { writeToFile(it, append) },
                                {
                                    LogUtil.e(TAG, it.toString())
                                    mPublisher.onError(it)
                                }
                        )
        )
    }

    /**
     * 1, 等待中断信号
     * 2, 中断回调
     */
    private fun waitInterruptSignal(throwable: Throwable) {
        // Gives a pause or stop up to 3,000 ms to arrive. If the state is then paused or canceled,
        // the error is dropped. Otherwise a retry is tried, and the error is published only if the
        // retry is refused.
        if (!isInterrupted()) {
            synchronized(lockInterrupted) {
                try {
                    lockInterrupted.wait(3000)
                } catch (e: Exception) {
                    LogUtil.e(TAG, e.toString())
                }
            }
        }

        when {
            isInterrupted() -> return
            retryDownload(throwable) -> return
            else -> mPublisher.onError(throwable)
        }
    }

    @WorkerThread
    private fun writeToFile(inputStream: InputStream, append: Boolean) {
        LogUtil.d(TAG, "writeToFile start:$mSession")
        var fileOutputStream: FileOutputStream? = null

        val outputFile = mSession.file!!
        val parentPath = outputFile.parentFile

        if (!parentPath!!.exists()) {
            parentPath.mkdirs()
        }

        try {
            fileOutputStream = FileOutputStream(outputFile, append)

            val buffer = ByteArray(bufferSize)
            var bytesRead: Int
            // Starting at 0 makes the first written chunk always publish progress.
            var current = 0L

            while (true) {
                bytesRead = inputStream.read(buffer)
                if (bytesRead == -1) break
                // The state is checked after the read, so the chunk just read is not written.
                // Because a resume starts from the file length, no bytes are skipped.
                if (mSession.state == SessionState.PAUSED || mSession.state == SessionState.CANCELED) break
                fileOutputStream.write(buffer, 0, bytesRead)
                // Mobile traffic is counted only while the last reported network was not Wi-Fi.
                mSession.currentSize += bytesRead.toLong()
                //非Wifi网络情况时, 记录网络使用流量
                if (lastWifiAvailable == false) mSession.addMobileDownloadSize(bytesRead)
                // Publish progress and check the network at most once per second
                if (System.currentTimeMillis() - current > 1 * 1000) {
                    synchronized(lockInterrupted) {
                        // Checked under the lock so that no progress is published after the
                        // session has terminated.
                        if (!mSession.isTerminated()) {
                            mPublisher.onDownloading()
                            current = System.currentTimeMillis()
                        }
                    }
                    // Losing the network ends the loop without an error, so a partial file reaches
                    // onCompleted without onDownloadSuccess.
                    if (!checkNetworkAvailable) break
                }
            }

            // Success requires the file length to equal totalSize exactly. A stream that ends
            // early, a pause, or a network break publishes only completion.
            if (mSession.file?.length() == mSession.totalSize) {
                mPublisher.onDownloadSuccess()
            }

            mPublisher.onCompleted()
        } catch (e: IOException) {
            //重试下载或报错
            waitInterruptSignal(e)
        } catch (e: SecurityException) {
            // A SecurityException is published at once and never retried.
            mPublisher.onError(e)
        } finally {
            // Both streams are closed on every path, including after a retry has already run from
            // inside waitInterruptSignal.
            close(inputStream)
            close(fileOutputStream)
        }
        LogUtil.d(TAG, "writeToFile end:$mSession")
    }

    override fun isRunning(): Boolean {
        synchronized(lockInterrupted) {
            return isRunning
        }
    }

    override fun listen(): Observable<Session> {
        return mPublisher.observable
    }

    override fun onNetworkStatusChange(isInternet: Boolean, isWifi: Boolean) {
        //由Wifi -> 移动网络, 暂停下载
        if (lastWifiAvailable == true && !isWifi) {
            // The pause takes effect as soon as pause() is called; subscribing only consumes the
            // resulting session.
            pause().subscribe()
        }
        lastWifiAvailable = isWifi
    }

    @Synchronized
    override fun pause(): Single<Session> {
        synchronized(lockInterrupted) {
            mPublisher.onPaused()
            lockInterrupted.notify()
        }

        // Emits the last session the publisher sends once its observable completes, or mSession if
        // it completes empty. It emits nothing while the observable stays open.
        return mPublisher
                .observable
                .takeLast(1)
                .single(mSession)
    }

    @Synchronized
    override fun start(): Observable<Session> {
        // A terminated session is not downloaded again; completion is published and the current
        // session is returned at once.
        if (mSession.isTerminated()) {
            mPublisher.onCompleted()
            return Observable.just(mSession)
        }

        synchronized(lockInterrupted) {
            isRunning = true
        }
        //注册网络状态检测
        NetworkStatusManager.registerNetworkListener(this)
        //监听下载结果
        return mPublisher.observable
                .doOnSubscribe { startAsync() }
                .doOnNext {
                    LogUtil.d(TAG, "doOnNext:$mSession")
                    // Success and failure states end the run as soon as they are emitted, before
                    // any completion arrives.
                    if (it.state == SessionState.DOWNLOAD_SUCCESS || it.state == SessionState.DOWNLOAD_FAIL) {
                        finish()
                    }
                }
                .doOnError { finish() }
                .doOnComplete { if (isRunning()) finish() }
                .doOnTerminate { LogUtil.d(TAG, "doOnTerminate@start():$isRunning") }
    }

    @Synchronized
    override fun stop(): Single<Session> {
        synchronized(lockInterrupted) {
            // Works like pause but publishes a stop; the notify wakes a retry or error wait so it
            // re-checks the new state.
            mPublisher.onStopped()
            lockInterrupted.notify()
        }

        return mPublisher
                .observable
                .takeLast(1)
                .single(mSession)
    }
}
