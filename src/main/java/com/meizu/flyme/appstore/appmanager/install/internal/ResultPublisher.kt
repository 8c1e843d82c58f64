/*
 * Publishes snapshots of a shared Session as its state changes and keeps its speed and remaining
 * time up to date. Each on* method changes the session under the instance lock and emits
 * session.shadowClone() through a BehaviorSubject. Failure, success-of-install, pause and stop
 * also complete the subject. observable delivers only the latest snapshot on a single thread. When
 * that stream terminates it disposes the speed timer and any connecting tickers, which share one
 * CompositeDisposable.
 */
package com.meizu.flyme.appstore.appmanager.install.internal

import com.meizu.flyme.appstore.appmanager.install.SessionState
import com.meizu.flyme.appstore.appmanager.install.internal.dao.Session
import com.meizu.flyme.appstore.appmanager.util.LogUtil
import com.meizu.flyme.appstore.appmanager.util.SpeedCalculator
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * 任务处理结果，需监控Session的改变
 */
class ResultPublisher(val session: Session) {

    companion object {
        private const val TAG = "ResultPublisher"
    }

    /**
     * Replays the newest snapshot to each new subscriber. Once completed or errored, later onNext
     * calls are ignored.
     */
    private val publisher = BehaviorSubject.create<Session>()
    private val disposes = CompositeDisposable()
    private val speedCalculator = SpeedCalculator()
    /**
     * Zero means no baseline has been recorded yet.
     */
    private var lastSize = 0L;

    init {
        disposes.add(calculateSpeed())
    }

    /**
     * Every second it feeds the bytes gained since the last tick into the calculator. Example:
     * 10000 then 60000 puts 50000. Speed and leftTime are written into the session but not
     * emitted, so the next snapshot carries them.
     */
    private fun calculateSpeed(): Disposable {
        return Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                .subscribe({
                    if (lastSize == 0L) {
                        // The first tick, or any tick while nothing has been downloaded, only
                        // records the baseline.
                        lastSize = session.allDownloadedSize;
                    } else {
                        val downloadedSize: Long = session.allDownloadedSize;
                        speedCalculator.putCache((downloadedSize - lastSize).toInt());
                        session.speed = speedCalculator.calAverageSpeed().toInt()
                        session.leftTime = speedCalculator.calTime(session.totalSize - downloadedSize);
                        lastSize = downloadedSize
                    }
                }, { })
    }

    private fun clearError() {
        session.clearError()
    }

    /**
     * Each access builds a new chain. LATEST drops intermediate snapshots when the subscriber is
     * slow and keeps the newest one.
     */
    val observable: Observable<Session>
        get() = publisher.observeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .toFlowable(BackpressureStrategy.LATEST)
                .toObservable()
                .doOnError { throwable -> LogUtil.e(TAG, throwable.toString()) }
                .doOnTerminate {
                    LogUtil.d(TAG, "OnTerminate--->$session")
                    // The disposables are shared, so one subscriber's chain ending stops the timer
                    // and tickers for every subscriber.
                    disposes.dispose()
                }

    /**
     * 通知任务流结束
     */
    @Synchronized
    fun onCompleted() {
        // Completes without emitting a final snapshot.
        publisher.onComplete()
    }

    /**
     * 通知正在连接
     */
    @Synchronized
    fun onConnecting(errorDes: String) {
        session.state = SessionState.CONNECTING
        clearError()
        session.errorDes = errorDes
        publisher.onNext(session.shadowClone())
    }

    /**
     * 通知下载失败
     */
    @Synchronized
    fun onDownloadFail(errorDes: String, errorCode: Int) {
        // Failure states keep the error code and description, while success and progress states
        // clear the error first.
        session.errorCode = errorCode
        session.errorDes = errorDes
        session.state = SessionState.DOWNLOAD_FAIL
        publisher.onNext(session.shadowClone())
        publisher.onComplete()
    }

    /**
     * 通知下载成功
     */
    @Synchronized
    fun onDownloadSuccess() {
        session.state = SessionState.DOWNLOAD_SUCCESS
        clearError()
        publisher.onNext(session.shadowClone())
    }

    /**
     * 通知任务状态正在下载
     */
    @Synchronized
    fun onDownloading() {
        session.state = SessionState.DOWNLOADING
        clearError()
        publisher.onNext(session.shadowClone())
    }

    /**
     * 通知运行任务出错
     */
    @Synchronized
    fun onError(e: Throwable) {
        publisher.onError(e)
        publisher.onComplete()
    }

    /**
     * 通知安装失败
     */
    @Synchronized
    fun onInstallFail(errorDes: String, errorCode: Int) {
        session.errorCode = errorCode
        session.errorDes = errorDes
        session.state = SessionState.INSTALL_FAIL
        publisher.onNext(session.shadowClone())
        publisher.onComplete()
    }

    /**
     * 通知开始安装
     */
    @Synchronized
    fun onInstallStart() {
        clearError()
        session.state = SessionState.INSTALL_START
        publisher.onNext(session.shadowClone())
    }

    /**
     * 通知安装成功
     */
    @Synchronized
    fun onInstallSuccess() {
        session.state = SessionState.INSTALL_SUCCESS
        clearError()
        publisher.onNext(session.shadowClone())
        publisher.onComplete()
    }

    /**
     * Re-emits the current session unchanged, for example after progress fields were updated.
     */
    @Synchronized
    fun onNext() {
        publisher.onNext(session.shadowClone())
    }

    /**
     * 通知任务暂停
     */
    @Synchronized
    fun onPaused() {
        clearError()
        session.state = SessionState.PAUSED
        publisher.onNext(session.shadowClone())
        publisher.onComplete()
    }

    /**
     * 通知任务开始
     */
    @Synchronized
    fun onStarted() {
        session.state = SessionState.STARTED
        clearError()
        publisher.onNext(session.shadowClone())
    }

    /**
     * 通知取消任务
     */
    @Synchronized
    fun onStopped() {
        // Cancelling always reports code -1001 with "CANCEL" as both message and description.
        session.errorCode = -1001
        session.errorMsg = "CANCEL"
        session.errorDes = "CANCEL"
        session.state = SessionState.CANCELED
        publisher.onNext(session.shadowClone())
        publisher.onComplete()
    }

    /**
     * 通知等待开始任务
     */
    @Synchronized
    fun onWaiting() {
        clearError()
        session.state = SessionState.WAITING
        publisher.onNext(session.shadowClone())
    }

    fun publishConnecting(waitSeconds: Int, errorDes: String, errorMsg: String?) {
        val subscription = Observable.intervalRange(0, waitSeconds.toLong(), 0, 1, TimeUnit.SECONDS, Schedulers.io())
                .subscribe { aLong ->
                    synchronized(this@ResultPublisher) {
                    clearError()
                    // The tick number mod 5 cycles one to five dots, so the text grows and then
                    // wraps every five seconds.
                    val des = when ((aLong % 5).toInt()) {
                        0 -> "."
                        1 -> ".."
                        2 -> "..."
                        3 -> "...."
                        4 -> "....."
                        else -> ""
                    }
                    session.errorDes = "$errorDes$des"
                    // A null errorMsg leaves the previous message, which clearError may already
                    // have reset.
                    if (errorMsg != null) {
                        session.errorMsg = errorMsg
                    }
                    session.state = SessionState.CONNECTING
                    publisher.onNext(session.shadowClone())
                    }
                }
        disposes.add(subscription)
    }
}
