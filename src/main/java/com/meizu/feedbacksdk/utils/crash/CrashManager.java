/*
 * Process-wide handler for uncaught exceptions that decides whether to stop the app, exit, or pass
 * the crash to the handler installed before it. getInstance builds one instance, whose constructor
 * remembers the previous default handler and installs itself. uncaughtException first tries
 * handleException, which force-stops the package for two known message patterns. Otherwise it
 * reports the stack trace as a usage event and then either exits or delegates. A Hawk-stored flag
 * under the key crash links one runtime crash to the next.
 */
package com.meizu.feedbacksdk.utils.crash;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.meizu.feedbacksdk.utils.HawkUtils;
import com.meizu.feedbacksdk.utils.PackageUtils;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.orhanobut.hawk.Hawk;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class CrashManager implements Thread.UncaughtExceptionHandler {
    public static final String SUB_TAG = "CrashManager";

    private static CrashManager instance = null;
    private Application application;
    /**
     * Handler that was the default before this one was installed; crashes this class does not
     * absorb are forwarded to it.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    /**
     * The previous handler must be read before setDefaultUncaughtExceptionHandler replaces it, or
     * delegation would point back at this instance.
     */
    private CrashManager(Context mContext) {
        this.application = (Application)mContext.getApplicationContext();
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Only the first call's context is used; later calls return the same instance and do not
     * reinstall the handler.
     */
    public static CrashManager getInstance(Context mContext) {
        if (instance == null) {
            synchronized (CrashManager.class) {
                if (instance == null) {
                    instance = new CrashManager(mContext.getApplicationContext());
                }
            }
        }

        return instance;
    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        Utils.log(SUB_TAG, "uncaughtException thread =" + t +"  Throwable ex =" + ex);
        boolean isHandleSuccess = handleException(ex);

        if (!isHandleSuccess && mDefaultHandler != null) {
            try {
                postCrashEventToUsageStats(ex);
            } catch (Exception e) {
                Utils.log(SUB_TAG, "Error!!!, catch postEventToUsageStats Exception , e =" + e);
            }

            if (ex instanceof RuntimeException) {
                Utils.log(SUB_TAG, "Error!!!, catch runtime Exception ,System exit ex =" + ex);

                // A second crash after the first one was swallowed goes to the default handler
                boolean isCrashed = Hawk.isBuilt() && (boolean)HawkUtils.get("crash", false);
                if (isCrashed) {
                    Utils.log(SUB_TAG, "crash already catch but crash again");
                    Hawk.put("crash",  false);
                    mDefaultHandler.uncaughtException(t, ex);
                } else {
                    // Without a built Hawk store the flag is never read or written, so every
                    // runtime crash takes this exit path with status 1 and never reaches the
                    // default handler.
                    if (Hawk.isBuilt()) {
                        Hawk.put("crash",  true);
                    }

                    Utils.log(SUB_TAG, "first crash ,we catch it" );
                    System.exit(1);
                }
            } else {
                mDefaultHandler.uncaughtException(t, ex);
            }
        }
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        Utils.log(SUB_TAG, "handleException ex =" + ex);
        ex.printStackTrace();

        // Matches on the exception's toString, which contains the class name and message. A match
        // force-stops the package and reports the crash as handled, so no usage event is posted
        // and the earlier handler is not called.
        if (ex.toString().contains("Scheduler.Worker")||ex.toString().contains("Inconsistency detected")) {
            forceStopPackage();
            return true;
        }

        return false;
    }

    /**
     * Captures the full stack trace as text and sends it, with the app version, as the event
     * crash_event. The caller wraps this in a catch so a reporting failure cannot skip the
     * exit-or-delegate step.
     */
    private void postCrashEventToUsageStats(Throwable ex) {
        StringWriter mStringWriter = new StringWriter();
        PrintWriter pw = new PrintWriter(mStringWriter);
        ex.printStackTrace(pw);

        Map<String,String> map = new HashMap<>();
        Utils.log(SUB_TAG, "postCrashEventToUsageStats e =" + mStringWriter.toString());
        map.put("crash_stack", mStringWriter.toString());
        map.put("version", PackageUtils.getFeedbackVersion(application));

        UsageStatsUtils.onEvent("crash_event", SUB_TAG, map);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void forceStopPackage() {
        Utils.log(SUB_TAG, "forceStopPackage");
        ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        Method method = null;

        try {
            // Looked up by reflection because forceStopPackage is not in the public
            // ActivityManager API. If the lookup fails, method stays null and nothing is stopped.
            Class<?> activityManagerClass = Class.forName("android.app.ActivityManager");
            method = activityManagerClass.getMethod("forceStopPackage", String.class);
        } catch (NoSuchMethodException | ClassNotFoundException e) {
            Utils.log(SUB_TAG, "forceStopPackage e =" + e.toString());
        }

        if (method != null) {
            try {
                method.invoke(activityManager, "com.meizu.feedback");
            } catch (IllegalAccessException | InvocationTargetException e) {
                Utils.log(SUB_TAG, "forceStopPackage e =" + e.toString());
            }
        }
    }
}
