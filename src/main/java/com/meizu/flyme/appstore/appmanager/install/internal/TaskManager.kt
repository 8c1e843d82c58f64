/*
 * Runs app download, install and patch tasks, tracks them in three shared queues and streams their
 * progress as DownloadResult values. startSession opens a stored Session, wraps it in a
 * downloader, installer or patcher by task mode, and enqueue either starts it or parks it until a
 * slot frees. Every queue change happens under lockQueue; terminal states remove the task, and
 * startNext promotes a waiting one. pause and stop act on a queued task if there is one, otherwise
 * on the stored session. pause registers a latch that start waits on for up to 3 seconds.
 */
package com.meizu.flyme.appstore.appmanager.install.internal

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils

import androidx.annotation.WorkerThread

import com.meizu.flyme.appstore.appmanager.config.XmlConfigs
import com.meizu.flyme.appstore.appmanager.install.AppTask
import com.meizu.flyme.appstore.appmanager.install.DownloadResult
import com.meizu.flyme.appstore.appmanager.install.SessionState
import com.meizu.flyme.appstore.appmanager.install.internal.dao.Session
import com.meizu.flyme.appstore.appmanager.install.internal.dao.SessionRepository
import com.meizu.flyme.appstore.appmanager.install.internal.exception.ExceptionTransformer
import com.meizu.flyme.appstore.appmanager.install.internal.transformer.Transform2Dao
import com.meizu.flyme.appstore.appmanager.install.internal.transformer.Transform2Intercept
import com.meizu.flyme.appstore.appmanager.install.internal.transformer.Transform2Result
import com.meizu.flyme.appstore.appmanager.util.LogUtil
import com.meizu.flyme.appstore.appmanager.util.PriorityThreadFactory
import com.meizu.flyme.appstore.appmanager.util.SingletonHolder

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal class TaskManager private constructor(private val mContext: Context) {
    /**
     * One-thread executor, so session opening, start lookups and pause work run one at a time in
     * submission order.
     */
    private val mSingleScheduler = ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
            LinkedBlockingQueue(), PriorityThreadFactory(TAG, 1))
    private val mRepository = SessionRepository(mContext)

    /**
     * Guards every check-then-change across the three queues; each queue is thread-safe alone, but
     * moving a task between them is not.
     */
    private val lockQueue = Object()
    private val waitingQueue = ConcurrentLinkedQueue<ITask>()
    private val workingQueue = ConcurrentLinkedQueue<ITask>()
    /**
     * Holds tasks whose session reports isBeyondQueue; they start at once and are not counted in
     * workingCount.
     */
    private val beyondQueue = ConcurrentLinkedQueue<ITask>()

    /**
     * Keyed by package name followed directly by the version; an entry exists only while a pause
     * is in progress.
     */
    private val pauseLatchMap = ConcurrentHashMap<String, CountDownLatch>()

    private fun createDownloader(session: Session, task: AppTask) = SessionDownloader(mContext, session)

    private fun createInstaller(session: Session, task: AppTask) = SessionInstaller(mContext, session)

    /**
     * The downloader and installer share the same Session, so both steps of a patch update one
     * state.
     */
    private fun createPatcher(session: Session, task: AppTask): SessionPatcher {
        val downloader = createDownloader(session, task)
        val installer = createInstaller(session, task)
        return SessionPatcher(mContext, downloader, installer)
    }

    @SuppressLint("CheckResult")
    private fun enqueue(task: ITask): Observable<Session> = Observable.just(task)
            .flatMap {
                // Branch order matters: a task already in any queue only gets listened to, so a
                // second start never runs it twice. Example: with a limit of 2 and two live
                // working tasks, a third task goes to waitingQueue and is started later by
                // startNext.
                when {
                    isInQueue(task) -> task.listen()
                    task.session.isBeyondQueue() -> synchronized(lockQueue) {
                        beyondQueue.offer(task)
                        task.start()
                    }
                    workingCount < XmlConfigs.from(mContext).maxTaskThreadCount -> synchronized(lockQueue) {
                        workingQueue.offer(task)
                        LogUtil.i(TAG, "start:${task.session}")
                        task.start()
                    }
                    else -> {
                        if (!isInQueue(task)) {
                            synchronized(lockQueue) {
                                LogUtil.i(TAG, "enqueue:${task.session}")
                                waitingQueue.offer(task)
                            }
                        }
                        task.listen()
                    }
                }
            }

    /**
     * Returns the first task matching package and version, searching waiting, then working, then
     * beyond. Holding lockQueue keeps the scan consistent with enqueue, startNext and
     * popFromQueue, which change the queues under the same lock.
     */
    private fun getFromQueue(pkg: String, version: Long): ITask? = synchronized(lockQueue) {
        waitingQueue.forEach {
            if (TextUtils.equals(it.session.pkg, pkg) && it.session.version == version)
                return@synchronized it
        }
        workingQueue.forEach {
            if (TextUtils.equals(it.session.pkg, pkg) && it.session.version == version)
                return@synchronized it
        }
        beyondQueue.forEach {
            if (TextUtils.equals(it.session.pkg, pkg) && it.session.version == version)
                return@synchronized it
        }
        null
    }

    /**
     * Counts only tasks that are not terminated, so finished tasks still in workingQueue do not
     * block new starts. Example: three working tasks, one terminated, gives 2.
     */
    val workingCount: Int
        get() {
            var count = 0
            synchronized(lockQueue) { workingQueue.forEach { if (!it.session.isTerminated()) count++ } }
            return count
        }

    private fun isInQueue(task: ITask): Boolean = getFromQueue(task.session.pkg, task.session.version) != null

    /**
     * Emits the current session first, so a late subscriber sees the state at once, then follows
     * live updates.
     */
    private fun listenSession(task: ITask): Observable<DownloadResult> = Observable.just(task)
            .flatMap { Observable.just(task.session).concatWith(task.listen()) }
            .compose(ExceptionTransformer(mContext, task.session))
            .compose(Transform2Result())

    private fun onErrorOperation(session: Session, appTask: AppTask): ObservableSource<Session> =
            when {
                // An illegal-state download failure resets the stored session. The reset copy is
                // given the original error fields and DOWNLOAD_FAIL, so the caller still sees the
                // failure.
                session.state == SessionState.DOWNLOAD_FAIL && session.isIllegalStateError() -> {
                    LogUtil.e(TAG, "illegal state error, reset $session")
                    mRepository.resetSession(appTask)
                            .doOnNext {
                                it.errorCode = session.errorCode
                                it.errorDes = session.errorDes
                                it.errorMsg = session.errorMsg
                                it.state = SessionState.DOWNLOAD_FAIL
                            }
                }
                else -> Observable.just(session)
            }

    /**
     * The lookup and the removal take the lock separately. The task is removed from all three
     * queues, and the found task, or null, is returned.
     */
    private fun popFromQueue(packageName: String, version: Long): ITask? {
        val fromQueue = getFromQueue(packageName, version)
        synchronized(lockQueue) {
            fromQueue?.let {
                workingQueue.remove(it)
                waitingQueue.remove(it)
                beyondQueue.remove(it)
            }
        }
        return fromQueue
    }

    /**
     * Unlike workingCount, counts only downloading tasks; startNext uses it so that installs do
     * not hold download slots. Example: limit 2, one task downloading and one installing gives 1,
     * so a waiting task can start.
     */
    val downloadingCount: Int
        get() {
            var count = 0
            synchronized(lockQueue) { workingQueue.forEach { if (it.session.isDownloading()) count++ } }
            return count
        }

    @SuppressLint("CheckResult")
    private fun startNext() {
        synchronized(lockQueue) {
            // Promotes at most one waiting task per call.
            if (waitingQueue.size > 0 && downloadingCount < XmlConfigs.from(mContext).maxTaskThreadCount) {
                val task = waitingQueue.poll()
                // A polled task is dropped if it has terminated or if a task for the same package
                // and version is still queued.
                if (task != null && !task.session.isTerminated() && !isInQueue(task)) {
                    workingQueue.offer(task)
                    LogUtil.i(TAG, "startNext:${task.session}")
                    // The empty handlers only trigger the start; the caller that queued this task
                    // already follows it through listen() from enqueue.
                    task.start().subscribe({}, {})
                }
            }
        }
    }

    fun listenAll(): Observable<DownloadResult> = mRepository.listenAll()
            .subscribeOn(Schedulers.io())
            .toObservable()
            .compose(Transform2Result())
            .doOnError { LogUtil.e(TAG, "listenAll onError:$it") }

    private fun startSession(task: AppTask): Observable<DownloadResult> = Observable.just(task)
            .subscribeOn(Schedulers.from(mSingleScheduler))
            .observeOn(Schedulers.from(mSingleScheduler))
            .flatMap { mRepository.openSessionMaybe(task).toObservable() }
            .map {
                // Modes 0, 1 and 2, and 3 map to download, install and patch. Any other mode
                // yields null, so the !! below throws and the error reaches doOnError.
                when (task.mode) {
                    0 -> createDownloader(it, task)
                    1, 2 -> createInstaller(it, task)
                    3 -> createPatcher(it, task)
                    else -> null
                }
            }
            .flatMap {
                val session = it!!.session
                // Type 2 sessions start directly, skipping the queues and the thread limit.
                if (session.type == 2) {
                    it.start().compose(ExceptionTransformer(mContext, session))
                } else {
                    // Queued sessions are reset to WAITING with errors cleared, and that state is
                    // emitted before the enqueue stream.
                    session.state = SessionState.WAITING
                    session.clearError()
                    Observable.just(session)
                            .concatWith(enqueue(it))
                            .compose(ExceptionTransformer(mContext, session))
                }
            }
            .flatMap { onErrorOperation(it, task) }
            .compose(Transform2Intercept())
            .compose(Transform2Dao(mRepository))
            .compose(Transform2Result())
            .doOnNext {
                if (it.mState == SessionState.DOWNLOADING)
                    LogUtil.d(TAG, "onNext:$it")
                else
                    LogUtil.i(TAG, "onNext:$it")

                // Download success or failure ends the phase that downloadingCount measures, so a
                // waiting task may start.
                if (it.mState == SessionState.DOWNLOAD_SUCCESS || it.mState == SessionState.DOWNLOAD_FAIL)
                    startNext()
                // The task leaves the queues only once its state is terminated.
                if (it.mState.isTerminated())
                    popFromQueue(task.packageName, task.version)
            }
            .doOnError {
                LogUtil.e(TAG, "$it")
                // On error or completion, the task is removed and the next one promoted, so a dead
                // stream never keeps its slot.
                popFromQueue(task.packageName, task.version)
                startNext()
            }
            .doOnComplete {
                LogUtil.i(TAG, "onComplete:$task")
                popFromQueue(task.packageName, task.version)
                startNext()
            }
            .doOnTerminate {
                LogUtil.i(TAG, "onTerminate:$task")
            }

    @WorkerThread
    fun cleanOldTasks() {
        // The repository call runs on the calling thread, hence the worker-thread requirement.
        mRepository.cleanInvalidSysSessions()
    }

    /**
     * 会阻塞当前线程来返回
     */
    fun getAll(): Single<List<DownloadResult>> = Flowable.fromIterable<Session>(mRepository.queryAll())
            .subscribeOn(Schedulers.io())
            .toObservable()
            .compose(Transform2Result())
            .toList()
            .doOnError { LogUtil.e(TAG, "getAll onError:$it") }

    /**
     * 暂停
     */
    @SuppressLint("CheckResult")
    fun pause(pkg: String, version: Long): Single<DownloadResult> {
        // Registered before any work, so a start for the same package and version issued during
        // the pause waits for it.
        val pauseLatch = CountDownLatch(1)
        synchronized(pauseLatchMap) {
            pauseLatchMap.put(pkg + version, pauseLatch)
        }
        val result = DownloadResult(pkg, version, SessionState.PAUSED)

        popFromQueue(pkg, version)?.let {
            LogUtil.i(TAG, "pause in queue:${it.session}")
            return when {
                // A session whose state is not operable is not paused; its current state is
                // returned.
                !it.session.state.isOperability() -> Single.just(DownloadResult(pkg, version, it.session.state))
                else -> it.pause()
                        .subscribeOn(Schedulers.from(mSingleScheduler))
                        .toObservable()
                        .compose(ExceptionTransformer(mContext, it.session))
                        .compose(Transform2Result())
                        .singleOrError()
                        .onErrorReturnItem(result)
            }
                    .doOnTerminate {
                        synchronized(pauseLatch) {
                            pauseLatch.countDown()
                            synchronized(pauseLatchMap) {
                                // The two-argument remove drops the entry only if it still holds
                                // this latch, so a newer pause's latch survives.
                                pauseLatchMap.remove(pkg + version, pauseLatch)
                            }
                        }
                        // The task is removed again after the pause ends, and a waiting task is
                        // promoted into the freed slot.
                        popFromQueue(pkg, version)
                        startNext()
                    }
        } ?: run {
            LogUtil.i(TAG, "pause in db:$pkg,$version")
            // With no queued task, the stored session is marked PAUSED and persisted; if no
            // session is found, single(result) emits the default PAUSED result.
            return mRepository.query(pkg, version)
                    .subscribeOn(Schedulers.from(mSingleScheduler))
                    .toObservable()
                    .doOnNext { it.state = SessionState.PAUSED }
                    .compose(Transform2Intercept())
                    .compose(Transform2Dao(mRepository))
                    .compose(Transform2Result())
                    .single(result)
                    .doOnTerminate {
                        synchronized(pauseLatch) {
                            pauseLatch.countDown()
                            synchronized(pauseLatchMap) {
                                pauseLatchMap.remove(pkg + version, pauseLatch)
                            }
                        }
                    }
        }
    }

    /**
     *
     * 一键暂停
     */
    @Synchronized
    fun pauseAll(): Observable<DownloadResult> = synchronized(lockQueue) {
        // Copies all three queues under the lock first, because each pause removes its task from
        // them.
        val list = mutableListOf<ITask>()
        list.addAll(waitingQueue)
        list.addAll(workingQueue)
        list.addAll(beyondQueue)
        Observable.fromIterable(list)
    }.flatMapSingle {
        pause(it.session.pkg, it.session.version)
    }


    fun start(task: AppTask): Observable<DownloadResult> {
        synchronized(pauseLatchMap) {
            return@synchronized pauseLatchMap.get(task.packageName + task.version)
        }?.let {
            // Blocks the caller for at most 3 seconds; an interrupt or timeout just lets the start
            // go ahead.
            if (it.count > 0) {  // 需要等待暂停完成
                try {
                    it.await(3, TimeUnit.SECONDS)
                } catch (e: InterruptedException) {
                }
            }
        }
        return Observable.just(task)
                .subscribeOn(Schedulers.from(mSingleScheduler))
                .flatMap {
                    // A running task is only listened to. A queued task that is not running falls
                    // through to startSession, where enqueue finds it queued and listens.
                    getFromQueue(task.packageName, task.version)?.let {
                        if (it.isRunning())
                            listenSession(it)
                        else null
                    } ?: startSession(task)
                }
    }

    /**
     * 取消下载或安装,返回状态
     */
    @SuppressLint("CheckResult")
    fun stop(pkg: String, version: Long): Single<DownloadResult> {
        val result = DownloadResult(pkg, version, SessionState.CANCELED)
        popFromQueue(pkg, version)?.let {
            LogUtil.i(TAG, "stop in queue:${it.session}")
            return when {
                // As in pause, a non-operable session just reports its current state.
                !it.session.state.isOperability() -> Single.just(DownloadResult(pkg, version, it.session.state))
                else -> {
                    it.stop()
                            .subscribeOn(Schedulers.io())
                            .toObservable()
                            .compose(Transform2Dao(mRepository))
                            .compose(Transform2Result())
                            .single(result)
                            .onErrorReturn { result }
                }
            }
                    .doOnTerminate {
                        // The task is removed again after the stop ends, and a waiting task is
                        // promoted into the freed slot.
                        popFromQueue(pkg, version)
                        startNext()
                        LogUtil.i(TAG, "stopped:${it.session}")
                    }

        } ?: run {
            LogUtil.i(TAG, "stop in db:$pkg$version")
            // With no queued task, the stored session is marked CANCELED and persisted through the
            // same intercept and DAO steps as a paused one.
            return mRepository.query(pkg, version)
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .doOnNext { it.state = SessionState.CANCELED }
                    .compose(Transform2Intercept())
                    .compose(Transform2Dao(mRepository))
                    .compose(Transform2Result())
                    .single(result)
        }
    }

    /**
     * The constructor is private, so instances come only through this SingletonHolder, built from
     * a Context.
     */
    companion object : SingletonHolder<Context, TaskManager>(::TaskManager) {

        private const val TAG = "TaskManager"
    }

}
