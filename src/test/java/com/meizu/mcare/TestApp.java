package com.meizu.mcare;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * The app as each test runs it (Robolectric takes "Test" + the manifest's application class). On a
 * device each launch is a new process; here the tests share one, so the app's background work of a
 * test (its requests, its cached user written on an I/O thread) runs on threads of the test's own,
 * ended before the next test starts: no answer of one test reaches the next.
 */
public class TestApp extends App implements TestLifecycleApplication {

    private ExecutorService io;

    @Override
    public void beforeTest(Method method) {
        io = Executors.newCachedThreadPool();
        Scheduler scheduler = Schedulers.from(io);
        RxJavaHooks.setOnIOScheduler(any -> scheduler);
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        RxJavaHooks.setOnIOScheduler(null);
        io.shutdown();
        try {
            io.awaitTermination(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
