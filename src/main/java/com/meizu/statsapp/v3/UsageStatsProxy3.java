/*
 * Entry point of the statistics SDK: a process-wide singleton that init builds once. In the app's
 * main process it creates the SDK instance and watches activity lifecycle; in any other process it
 * makes an empty object that drops every call. Report and setter methods queue their work on
 * GlobalExecutor, and each task checks that the SDK instance exists before forwarding to it
 * through SDKInstanceReflector, because that instance may be built later or never. Getters read it
 * on the calling thread and return null until it exists. An inner lifecycle listener turns
 * activity resume and pause into foreground, background and "_onceuse_" events.
 */
package com.meizu.statsapp.v3;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meizu.statsapp.v3.lib.plugin.sdk.SDKInstanceImpl;
import com.meizu.statsapp.v3.lib.plugin.tracker.LocationFetcher;
import com.meizu.statsapp.v3.utils.log.EncryptLogger;
import com.meizu.statsapp.v3.utils.log.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsageStatsProxy3 {

    private static String TAG = UsageStatsProxy3.class.getSimpleName();
    /**
     * Set once by init; getInstance throws until then.
     */
    private static UsageStatsProxy3 usageStatsProxy = null;
    private static final Object lock = new Object();

    private Application mApplication;
    private Context context;
    /**
     * Null until realInit runs, and always null in non-main processes; every forwarding method
     * checks it.
     */
    private SDKInstanceReflector sdkInstanceReflector;
    /**
     * Only the full constructor creates this, so non-main processes get no lifecycle tracking.
     */
    private ApplicationLifecycleManager lifecycleManager;
    private String pkgKey;
    private int pkgType;
    private InitConfig initConfig;

    /**
     * 真正的初始化
     *
     * @param application
     * @param pkgType
     * @param pkgKey
     * @param initConfig
     */
    private UsageStatsProxy3(Application application, int pkgType, String pkgKey, InitConfig initConfig) {
        // The checks run before any field is set; a failing call throws out of init, so nothing is
        // assigned to the singleton.
        if (application == null) {
            throw new IllegalArgumentException("The context is null!");
        }

        if (TextUtils.isEmpty(pkgKey)) {
            throw new IllegalArgumentException("pkgKey is null!");
        }

        if (initConfig == null) {
            throw new IllegalArgumentException("initConfig is null!");
        }

        // API level 15 and below are rejected, so 16 is the lowest level accepted.
        if (android.os.Build.VERSION.SDK_INT <= 15) {
            throw new IllegalArgumentException("android OS version too low!");
        }

        mApplication = application;
        context = mApplication.getBaseContext();
        this.pkgKey = pkgKey;
        this.pkgType = pkgType;
        this.initConfig = initConfig;

        // In debug mode log output is also hooked to an EncryptLogger under the external files
        // dir; if that dir is null, logging is left as it is.
        if (Logger.sDebug) {
            File file = context.getExternalFilesDir(null);
            if (file != null) {
                Logger.setHook(new EncryptLogger(file.getAbsolutePath()));
            }
        }

        long timeBefore = System.currentTimeMillis();
        Logger.d(TAG, "##### UsageStatsProxy3 init");

        // With mainThreadInit the SDK instance is built before the constructor returns. Otherwise
        // it is built on GlobalExecutor, and any task that runs before that finishes finds the
        // reflector null and is dropped with a warning.
        if (initConfig.mainThreadInit) {
            realInit();
        } else {
            GlobalExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    realInit();
                }
            });
        }

        // Registered at once, even while realInit may still be pending, so the first resume is not
        // missed; the events it produces pass through the same null checks.
        registerApplicationLifeCycle();
        Logger.d(TAG, "##### UsageStatsProxy3 init complete, " + (System.currentTimeMillis() - timeBefore));
    }

    private void realInit() {
        long timeBefore = System.currentTimeMillis();
        Logger.d(TAG, "##### UsageStatsProxy3 inner init 1, " + (System.currentTimeMillis() - timeBefore));
        // 获取事件管理器
        SDKInstanceImpl sdkInstance = new SDKInstanceImpl(context, pkgType, pkgKey, initConfig);
        // Assigning the reflector is what makes the forwarding methods start working; until this
        // line they log and return.
        sdkInstanceReflector = new SDKInstanceReflector(sdkInstance);

        // 删除残留的目录
        try {
            // getDir creates each directory if it is missing, and deleteDirectory then removes it
            // with its contents; an exception skips the remaining deletions but does not stop
            // init.
            deleteDirectory(context.getDir("mz_statsapp_v3_base", Context.MODE_PRIVATE));
            deleteDirectory(context.getDir("mz_statsapp_v3_dex", Context.MODE_PRIVATE));
            deleteDirectory(context.getDir("mz_statsapp_v3_patch", Context.MODE_PRIVATE));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.d(TAG, "##### UsageStatsProxy3 inner init 2, " + (System.currentTimeMillis() - timeBefore));
    }

    /**
     * Deletes depth first, removing files and subdirectories before the directory itself, since a
     * non-empty directory cannot be deleted. Returns only whether the root was removed, which is
     * false for a missing root.
     */
    private static boolean deleteDirectory(File rootFile) {
        if (rootFile.exists()) {
            File[] deleteFile = rootFile.listFiles();
            // listFiles gives null for a non-directory or on an I/O error; then only the root
            // delete is tried.
            if (deleteFile != null) {
                for (int i = 0; i < deleteFile.length; i++) {
                    if (deleteFile[i].isDirectory()) {
                        deleteDirectory(deleteFile[i]);
                    } else {
                        deleteFile[i].delete();
                    }
                }
            }
        }

        return rootFile.delete();
    }

    /**
     * 空初始化，用于子进程中
     *
     * @param application
     */
    private UsageStatsProxy3(Application application) {
        // Sets only mApplication: there is no SDK instance and no lifecycle listener, so every
        // report in this process is dropped and every getter returns null.
        if (application == null) {
            throw new IllegalArgumentException("The context is null!");
        }

        if (android.os.Build.VERSION.SDK_INT <= 15) {
            throw new IllegalArgumentException("android OS version too low!");
        }

        mApplication = application;

        Logger.w(TAG, "##### UsageStatsProxy3 empty init, DO NOT use it in non-main process");
    }

    /**
     * 初始化，主进程中真正初始化，其他进程中空初始化
     *
     * @param application
     * @param pkgType     包的类型
     * @param pkgKey      App key
     */
    public static void init(Application application, PkgType pkgType, String pkgKey) {
        // Double-checked: the outer test skips the lock once the instance exists, and the inner
        // test ensures only one of two racing callers constructs it. Later calls are ignored, even
        // with another key or type.
        if (usageStatsProxy == null) {
            synchronized (lock) {
                if (usageStatsProxy == null) {
                    // Only the process whose name equals the package name gets the full instance,
                    // built with a default InitConfig.
                    if (isMainProcess(application)) {
                        InitConfig initConfig = new InitConfig();
                        usageStatsProxy = new UsageStatsProxy3(application, pkgType.value(), pkgKey, initConfig);
                    } else {
                        usageStatsProxy = new UsageStatsProxy3(application);
                    }
                }
            }
        }
    }

    /**
     * 判断是否是主进程
     *
     * @param context
     * @return
     */
    private static boolean isMainProcess(Context context) {
        // Stays empty if the list is null or holds no entry with this pid, which makes the process
        // count as non-main.
        String processName = "";
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = null;
        mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                    break;
                }
            }
        }

        // Example: in package com.example, a process named com.example:push does not match, so it
        // gets the empty instance.
        if (!TextUtils.isEmpty(processName) && processName.equals(context.getPackageName()))
            return true;

        return false;
    }

    /**
     * Throws instead of building lazily, because construction needs the Application and key given
     * to init.
     */
    public static UsageStatsProxy3 getInstance() {
        if (usageStatsProxy == null) {
            throw new IllegalStateException(
                    "UsageStatsProxy3 is not initialised - invoke "
                            + "at least once with parameterised init");
        }

        return usageStatsProxy;
    }

    /**
     * 上报事件数据
     *
     * @param eventName
     * @param pageName
     * @param properties
     */
    public void onEvent(final String eventName, final String pageName, final Map<String, String> properties) {
        // A null name is dropped on the caller's thread; properties may be null and are forwarded
        // as they are.
        if (eventName == null) return;

        // The reflector null check sits inside the task, so it is evaluated when the task runs,
        // not when the call is made.
        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (sdkInstanceReflector == null) {
                    Logger.w(TAG, "onEvent, sdkInstanceReflector is NULL!");
                    return;
                }

                sdkInstanceReflector.onEvent(eventName, pageName, properties);
            }
        });
    }

    /**
     * 上报事件数据,实时模式
     *
     * @param eventName
     * @param pageName
     * @param properties
     */
    public void onEventRealtime(final String eventName, final String pageName, final Map<String, String> properties) {
        if (eventName == null) return;

        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (sdkInstanceReflector == null) {
                    Logger.w(TAG, "onEventRealtime, sdkInstanceReflector is NULL!");
                    return;
                }

                sdkInstanceReflector.onEventRealtime(eventName, pageName, properties);
            }
        });
    }

    /**
     * 上报日志
     *
     * @param logName
     * @param properties
     */
    public void onLog(final String logName, final Map<String, String> properties) {
        if (logName == null) return;

        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (sdkInstanceReflector == null) {
                    Logger.w(TAG, "onLog, sdkInstanceReflector is NULL!");
                    return;
                }

                sdkInstanceReflector.onLog(logName, properties);
            }
        });

    }

    /**
     * 上报日志，实时模式
     *
     * @param logName
     * @param properties
     */
    public void onLogRealtime(final String logName, final Map<String, String> properties) {
        if (logName == null) return;

        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (sdkInstanceReflector == null) {
                    Logger.w(TAG, "onLogRealtime, sdkInstanceReflector is NULL!");
                    return;
                }

                sdkInstanceReflector.onLogRealtime(logName, properties);
            }
        });
    }

    public void onPageStart(final String pageName) {
        if (pageName == null) return;

        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (sdkInstanceReflector == null) {
                    Logger.w(TAG, "onPageStart, sdkInstanceReflector is NULL!");
                    return;
                }

                sdkInstanceReflector.onPageStart(pageName);
            }
        });
    }

    public void onPageStop(final String pageName) {
        if (pageName == null) return;

        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (sdkInstanceReflector == null) {
                    Logger.w(TAG, "onPageStop, sdkInstanceReflector is NULL!");
                    return;
                }

                sdkInstanceReflector.onPageStop(pageName);
            }
        });
    }

    /**
     * 设置渠道
     *
     * @param source
     */
    public void setSource(final String source) {
        // No argument check here, so a null source is forwarded to the delegate.
        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (sdkInstanceReflector == null) {
                    Logger.w(TAG, "setSource, sdkInstanceReflector is NULL!");
                    return;
                }

                sdkInstanceReflector.setSource(source);
            }
        });
    }

    /**
     * 获取渠道
     *
     * @return
     */
    public String getSource() {
        // Getters run on the caller's thread, so a value set through setSource shows only after
        // its queued task has run.
        if (sdkInstanceReflector == null) {
            Logger.w(TAG, "getSource, sdkInstanceReflector is NULL!");
            return null;
        }

        return sdkInstanceReflector.getSource();
    }

    /**
     * 设置属性
     *
     * @param attributes
     */
    public void setAttributes(final Map<String, String> attributes) {
        // A null map is dropped; otherwise the task holds the caller's map by reference, so
        // changes made before the task runs are what the delegate receives.
        if (attributes == null) return;

        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (sdkInstanceReflector == null) {
                    Logger.w(TAG, "setAttributes, sdkInstanceReflector is NULL!");
                    return;
                }

                sdkInstanceReflector.setAttributes(attributes);
            }
        });
    }

    /**
     * 获取sessionId
     *
     * @return
     */
    public String getSessionId() {
        if (sdkInstanceReflector == null) {
            Logger.w(TAG, "getSessionId, sdkInstanceReflector is NULL!");
            return null;
        }

        return sdkInstanceReflector.getSessionId();
    }

    /**
     * 获取UMID
     *
     * @return
     */
    public String getUMID() {
        if (sdkInstanceReflector == null) {
            Logger.w(TAG, "getUMID, sdkInstanceReflector is NULL!");
            return null;
        }

        return sdkInstanceReflector.getUMID();
    }

    /**
     * 获取位置获取器
     *
     * @return the {@code LocationFetcher}
     */
    public LocationFetcher getLocationFetcher() {
        if (sdkInstanceReflector == null) {
            Logger.w(TAG, "getLocationFetcher, sdkInstanceReflector is NULL!");
            return null;
        }

        return sdkInstanceReflector.getLocationFetcher();
    }

    /**
     * 应用切到前台
     */
    private void onForeground() {
        // Only the lifecycle listener calls this, and the work is queued like any report.
        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (sdkInstanceReflector == null) {
                    Logger.w(TAG, "onForeground, sdkInstanceReflector is NULL!");
                    return;
                }

                sdkInstanceReflector.onForeground();
            }
        });
    }

    /**
     * 应用切到后台
     */
    private void onBackground() {
        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (sdkInstanceReflector == null) {
                    Logger.w(TAG, "onBackground, sdkInstanceReflector is NULL!");
                    return;
                }

                sdkInstanceReflector.onBackground();
            }
        });
    }


    /**
     * Any manager already registered is removed first, so activity events never reach two
     * managers.
     */
    private void registerApplicationLifeCycle() {
        if (mApplication != null) {
            if (lifecycleManager != null) {
                mApplication.unregisterActivityLifecycleCallbacks(lifecycleManager);
                lifecycleManager = null;
            }
            lifecycleManager = new ApplicationLifecycleManager();
            mApplication.registerActivityLifecycleCallbacks(lifecycleManager);
        }
    }

    /**
     * Tracks one visible span of the app. A pause schedules ONCE_USE one second later, and a
     * resume within that second cancels it, so moving between activities keeps a single span. When
     * the message fires, the span is closed with a background event and a _onceuse_ event, and the
     * timing fields are reset.
     */
    private class ApplicationLifecycleManager implements Application.ActivityLifecycleCallbacks {

        /**
         * Message code used both to post and to cancel the delayed end of a span.
         */
        private final int ONCE_USE = 1;
        /**
         * Wall-clock times and elapsedRealtime values are kept side by side; a startTime of zero
         * means no span is open.
         */
        private long endElapse = 0;
        private long startElapse = 0;
        private long endTime = 0;
        private long startTime = 0;
        /**
         * Captured when the manager is built in the constructor; used as the span start when a
         * pause closes a span that no resume opened.
         */
        private long initTime = System.currentTimeMillis();
        private long initElapse = SystemClock.elapsedRealtime();
        /**
         * Bound to the main looper, so handleMessage runs on the same thread as the activity
         * callbacks and the timing fields are touched only from that thread.
         */
        private Handler mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case ONCE_USE:
                        Logger.d(TAG, "msg.what: ONCE_USE");
                        // startTime is 0 here when, for example, the activity was resumed before
                        // the listener was registered, so foreground is sent now and the span is
                        // dated from initTime.
                        if (startTime == 0) {
                            onForeground();
                            startTime = initTime;
                            startElapse = initElapse;
                        }

                        onBackground();

                        onceUse();
                        // Resetting means the next resume opens a new span and sends onForeground
                        // again.
                        startTime = endTime = startElapse = endElapse = 0;
                        break;
                    default:
                        break;
                }
            }
        };

        /**
         * Only resume and pause drive the timing; the other callbacks do nothing.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            Logger.d(TAG, "onActivityResumed, process:" + android.os.Process.myPid());
            // Only the first resume of a span records the start; resumes during an activity switch
            // keep the original time.
            if (startTime == 0) {
                onForeground();
                startTime = System.currentTimeMillis();
                startElapse = SystemClock.elapsedRealtime();
            }

            // Cancels the pending end from the previous pause: for example, a pause at 0 ms
            // followed by the next activity resuming at 300 ms keeps the span open.
            mainHandler.removeMessages(ONCE_USE);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Logger.d(TAG, "onActivityPaused, process:" + android.os.Process.myPid());
            // Each pause overwrites the end time, so a span ends at the last pause before the
            // one-second wait runs out.
            endTime = System.currentTimeMillis();
            endElapse = SystemClock.elapsedRealtime();

            mainHandler.removeMessages(ONCE_USE);
            // The 1000 ms delay is the gap allowed between one activity pausing and the next one
            // resuming.
            mainHandler.sendEmptyMessageDelayed(ONCE_USE, 1000);
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        private void onceUse() {
            // Example: start 1000000 and end 1060000 give a duration of 60000 ms; duration2
            // measures the same span with elapsedRealtime, which changes to the wall clock do not
            // shift.
            long duration = endTime - startTime;
            long duration2 = endElapse - startElapse;
            Logger.d(TAG, "onceUse, startTime:" + startTime + ", endTime:" + endTime + ", duration:" + duration);
            // A span with a zero time or a non-positive wall-clock duration, such as after the
            // clock was set back, is not reported; duration2 is not checked.
            if (startTime <= 0 || endTime <= 0 || duration <= 0)
                return;

            Map<String, String> properties = new HashMap<>();
            properties.put("startTime", String.valueOf(startTime));
            properties.put("endTime", String.valueOf(endTime));
            properties.put("duration", String.valueOf(duration));
            properties.put("duration2", String.valueOf(duration2));

            // Sent through the public onEvent, so it is queued and dropped if the SDK instance is
            // still null.
            onEvent("_onceuse_", null, properties);
        }
    }
}
