package cn.talmeno.library.common.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import manager.ActivityStack;

/**
 * Process-wide Application singleton. Every static accessor returns the same instance, so non-UI
 * code can reach resources, the cache dir and startActivity without a screen at hand.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static BaseApplication a() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    /**
     * Started from the application context, so the new activity needs a task of its own.
     */
    @Override
    public void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        super.startActivity(intent);
    }
}
