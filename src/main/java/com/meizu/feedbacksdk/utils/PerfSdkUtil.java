/*
 * Serializes performance-boost requests so that at most one scene is active at a time.
 * requestBoostAffinity and cancelBoostAffinity update a shared active map and a FIFO waiting queue
 * under TASK_LOCK. The calls on the object from b.b run on a dedicated HandlerThread, reached
 * through MSG_START and MSG_CANCEL messages. init must run once before get or any request, because
 * the constructor builds that object and starts the thread. Each started task arms a 5000 ms timer
 * that cancels its own scene, and each cancel handled on that thread promotes the oldest queued
 * task.
 */
package com.meizu.feedbacksdk.utils;

import a.b.b.a.b;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 封装性能模型相关接口，操作要保证线程安全。
 */
public class PerfSdkUtil {
    private static final String TAG = "PerfSdkUtil";

    public static final String SCENE_START = "com_meizu_feedback_scene_start";
    public static final String SCENE_UPDATE_UI = "com_meizu_feedback_scene_update_ui";
    public static final String SCENE_SCROLL = "com_meizu_feedback_scene_scroll";

    private static final int MSG_START = 1;
    private static final int MSG_CANCEL = 2;

    private static Context sContext;
    /**
     * Set only by init, and get throws until then, so get never returns null.
     */
    private static volatile PerfSdkUtil ME = null;

    private HandlerThread mHandlerThread;
    private InnerHandler mHandler;

    /**
     * Guards both mRequestingTask and mWaitingQueue; executeNextIfNeed takes it and then calls
     * request, which takes it again, and this works because Java monitors are reentrant.
     */
    private static final Object TASK_LOCK = new Object();
    /**
     * The active scene, keyed by name; request inserts only when the map is empty, so it holds
     * zero or one entry.
     */
    private Map<String, PerfTask> mRequestingTask = new HashMap<>();
    /**
     * Scenes waiting for the active one to end, served first in, first out; a scene appears at
     * most once across this queue and the map.
     */
    private Queue<PerfTask> mWaitingQueue = new ArrayDeque<>();

    private b mPerfSdk;

    /**
     * 在app初始化的时候调用
     */
    public static synchronized void init(Context context){
        Log.d(TAG,"init: ");
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }
        // A second init throws even with the same context, so the singleton and its thread are
        // created only once.
        if (sContext != null) {
            throw new IllegalArgumentException("perfsdk repetition init");
        }
        // The static field keeps the application context rather than the context passed in.
        sContext = context.getApplicationContext();
        ME = new PerfSdkUtil(sContext);
    }

    public static PerfSdkUtil get() {
        // Throws instead of creating an instance, since only init supplies the context the
        // constructor needs.
        if (ME == null){
            synchronized (PerfSdkUtil.class){
                if (ME == null){
                    throw new IllegalArgumentException("perfsdkUtil isn’t initialized");
                }
            }
        }
        return ME;
    }


    private PerfSdkUtil(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("perfsdkUtil isn’t initialized");
        }
        mPerfSdk = b.b(context);
        mHandlerThread = new HandlerThread("PerfSdk");
        mHandlerThread.start();
        mHandler = new InnerHandler(mHandlerThread.getLooper());
    }

    /**
     * 封装请求操作逻辑
     */
    public void requestBoostAffinity(String scene, long level) {
        Log.d(TAG,"requestBoostAffinity: scene=" + scene + " level=" + level);
        // The calling thread's OS thread id is handed to the SDK as the thread to boost.
        int id = Process.myTid();
        request(new PerfTask(scene, level, id, mPerfSdk));

    }

    /**
     * 请求所有核心加速
     */
    public void requestAllMaxBoostAffinity(String scene) {
        requestBoostAffinity(scene, 0x1010101L);
    }


    /**
     * 如果场景在队列中排队，则从队列中删除，如果是在占用状态，则执行取消
     */
    public void cancelBoostAffinity(String scene) {
        // Both containers are checked because a scene is either waiting or active, never both: a
        // waiting task is simply dropped, while an active one leaves the map at once and its
        // cancelTask is posted to the handler thread.
        synchronized (TASK_LOCK) {
            Iterator<PerfTask> iterator = mWaitingQueue.iterator();
            while (iterator.hasNext()) {
                PerfTask task = iterator.next();
                if (scene.equals(task.scene)) {
                    mWaitingQueue.remove(task);
                    // Breaking right after the removal ends the iteration before the iterator is
                    // used again on the changed queue; request keeps at most one queued task per
                    // scene.
                    break;
                }
            }
            PerfTask perfTask = remove(scene);
            Log.d(TAG,"cancelBoostAffinity: scene="+scene + " task="+perfTask);
            if (perfTask != null){
                mHandler.sendMessage(mHandler.obtainMessage(MSG_CANCEL, perfTask));
            }

        }
    }

    /**
     * 从请求队列加入
     */
    private void request(PerfTask task) {
        synchronized (TASK_LOCK) {
            // A repeated request for a scene that is already active or queued is ignored, so the
            // level from the first request stands.
            if (mRequestingTask.containsKey(task.scene)) {
                return;
            }
            Iterator<PerfTask> iterator = mWaitingQueue.iterator();
            while (iterator.hasNext()) {
                PerfTask task0 = iterator.next();
                if (task.scene.equals(task0.scene)) {
                    return;
                }
            }
            // Example: A is requested and becomes active, then B is queued; B starts only after A
            // is cancelled or its 5000 ms timer fires.
            if (mRequestingTask.isEmpty()) {
                mRequestingTask.put(task.scene, task);
                mHandler.sendMessage(mHandler.obtainMessage(MSG_START, task));
            } else {
                mWaitingQueue.offer(task);
            }

        }
    }

    /**
     * 从正在请求队列中删除
     */
    private PerfTask remove(String scene) {
        return mRequestingTask.remove(scene);
    }

    /**
     * 执行下一个请求
     */
    private void executeNextIfNeed() {
        synchronized (TASK_LOCK) {
            // Sends the oldest waiting task through request again; if another scene became active
            // since the cancel, the task goes back to the tail of the queue.
            PerfTask task = mWaitingQueue.poll();
            if (task != null) {
                request(task);
            }
        }
    }

    /**
     * Runs each task's start and cancelTask on the PerfSdk thread, in the order the messages were
     * posted.
     */
    private static class InnerHandler extends Handler {

        InnerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Any exception is caught and dropped, including a ClassCastException for an obj that
            // is not a PerfTask.
            try {
                PerfTask task = (PerfTask) msg.obj;
                switch (msg.what) {
                    case MSG_CANCEL:
                        task.cancelTask();
                        break;
                    case MSG_START:
                        task.start();
                        break;
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * One request for one scene and one thread id; the task is also its own timer job, so run
     * fires when the delay armed in start elapses.
     */
    private static class PerfTask implements Runnable {
        private String scene;
        private long level;
        private b perfSdk;
        private int tid;

        ScheduledExecutorService mScheduledExecutorService = null;
        ScheduledFuture mScheduledFuture = null;

        private PerfTask(String scene, long level, int tid, b perfSdk) {
            this.scene = scene;
            this.tid = tid;
            this.perfSdk = perfSdk;
            this.level = level;
        }

        /**
         * 执行拉活
         */
        private void start() {
            Log.d(TAG,"start: requestBoostAffinity thread=" + Thread.currentThread().getName());
            perfSdk.c(scene, level, new int[]{tid});
            if (mScheduledExecutorService == null) {
                mScheduledExecutorService = Executors.newScheduledThreadPool(1);
            }
            // When the timer fires, run cancels this scene through the public path, which removes
            // it from the map and posts MSG_CANCEL back to the handler.
            mScheduledFuture = mScheduledExecutorService.schedule(this, 5000, TimeUnit.MILLISECONDS);
        }

        /**
         * 执行结束拉活
         */
        private void cancelTask() {
            Log.d(TAG,"cancelTask: cancelBoostAffinity thread=" + Thread.currentThread().getName());
            perfSdk.d(scene,new int[]{tid});
            // Cancelling the future drops a pending timer when the cancel came from a caller; the
            // executor is shut down and cleared, so a later start creates a new one.
            if (mScheduledFuture != null) {
                mScheduledFuture.cancel(true);
            }
            if (mScheduledExecutorService != null) {
                mScheduledExecutorService.shutdown();
                mScheduledExecutorService = null;
            }
            //取消之后，执行下一个请求
            executeNextIfNeed();
        }

        private void executeNextIfNeed() {
            // Goes through the singleton because PerfTask is a static nested class and has no
            // outer instance.
            PerfSdkUtil.get().executeNextIfNeed();
        }

        /**
         * 定时到期后取消该场景的加速
         */
        @Override
        public void run() {
            PerfSdkUtil.get().cancelBoostAffinity(scene);
        }
    }


}
