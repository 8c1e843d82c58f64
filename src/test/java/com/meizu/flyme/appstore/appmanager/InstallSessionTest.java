/*
 * Exercises the app-manager download and install library (DownloaderApi, TaskManager and the Room
 * session database) against the server StandIns starts. Before each test the library's
 * process-wide state is reset, and the APK is fetched directly so sizes, file contents and MD5 can
 * be compared with it. The tests cover a full download-and-install, a download-only task written
 * to a file, downloads blocked by having no network or by refused mobile data, the library's log
 * stream, and listenAll replaying stored sessions. Each test uses its own version number so rows
 * in the shared database do not collide.
 */
package com.meizu.flyme.appstore.appmanager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meizu.flyme.appstore.appmanager.install.AppTask;
import com.meizu.flyme.appstore.appmanager.install.DownloadResult;
import com.meizu.flyme.appstore.appmanager.install.SessionState;
import com.meizu.flyme.appstore.appmanager.install.internal.TaskManager;
import com.meizu.flyme.appstore.appmanager.install.internal.dao.Session;
import com.meizu.flyme.appstore.appmanager.install.internal.dao.SessionDao;
import com.meizu.flyme.appstore.appmanager.install.internal.dao.SessionDatabase;
import com.meizu.flyme.appstore.appmanager.util.LogUtil;
import com.meizu.mcare.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InstallSessionTest {

    /**
     * Package that every task and stored session is keyed by, together with a version.
     */
    private static final String PKG = "com.meizu.remotecooperation";
    /**
     * Download address given to every AppTask; its path is the one setUp fetches from the server.
     */
    private static final String URL = "https://cs-api.example/download/remote.apk";

    /**
     * The APK as the server returns it: the reference for lengths, file bytes and the MD5.
     */
    private byte[] served;

    @Before
    public void setUp() throws Exception {
        // Must come before any library call so the database, task manager and context are built
        // with this test's application.
        StandIns.freshSessionManager();
        Request request = new Request.Builder().url(StandIns.server().url() + "/download/remote.apk").build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            served = response.body().bytes();
        }
    }

    @Test
    public void anApkTheServerServesIsStoredAsASessionWhileItInstalls() throws Exception {
        // Version 7 belongs to this test only, so stored(7) finds just its session.
        AppTask task = new AppTask(PKG, 7, URL);
        // Allowing mobile data keeps the run independent of the network type the device reports.
        task.setAllowMobileData(true);
        // Thread-safe list, because results arrive on library threads while the test thread polls
        // it.
        List<DownloadResult> results = new CopyOnWriteArrayList<>();
        DownloaderApi.start(task).subscribe(results::add);
        // The device answers the commit on the main thread, which does not run meanwhile.
        waitOffMainThread(() -> !results.isEmpty() && last(results).getMState() == SessionState.INSTALL_START);

        // Read while the state is INSTALL_START, since the row disappears once the install
        // succeeds, as checked at the end.
        Session stored = stored(7);
        assertEquals(SessionState.INSTALL_START, stored.getState());
        // Current and total size both equal the served length, so the whole file was counted.
        assertEquals(served.length, stored.getCurrentSize());
        assertEquals(served.length, stored.getTotalSize());
        // The library's reported hash must match the MD5 of the served bytes as 32 lowercase hex
        // digits.
        assertEquals(md5(served), last(results).getMd5());
        List<SessionState> states = new ArrayList<>();
        for (DownloadResult result : results) {
            states.add(result.getMState());
        }
        // Compares first occurrences, so repeated intermediate states such as DOWNLOADING do not
        // matter; the state list is printed on failure.
        assertTrue(states.toString(), states.indexOf(SessionState.WAITING) < states.indexOf(SessionState.STARTED)
                && states.indexOf(SessionState.STARTED) < states.indexOf(SessionState.DOWNLOAD_SUCCESS)
                && states.indexOf(SessionState.DOWNLOAD_SUCCESS) < states.indexOf(SessionState.INSTALL_START));

        // Now the main looper runs, which lets the install finish; a finished install leaves no
        // session row.
        StandIns.waitFor(() -> last(results).getMState() == SessionState.INSTALL_SUCCESS);
        assertNull(stored(7));
    }

    @Test
    public void aDownloadOnlyTaskStreamsTheFileToItsPathAndKeepsNoSession() throws Exception {
        // Target inside the app cache, where the download-only task writes the file directly.
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "remote.apk");
        List<DownloadResult> results = run(downloadTask(8, target, true));

        assertEquals(SessionState.DOWNLOAD_SUCCESS, last(results).getMState());
        assertArrayEquals(served, Files.readAllBytes(target.toPath()));
        // The download-only run keeps no session row for version 8.
        assertNull(stored(8));
    }

    @Test
    public void nothingIsDownloadedWithoutANetworkNorOverMobileDataUnlessAllowed() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        // Each case is {active network, allowMobileData, version}: no network with mobile data
        // allowed, then a connected mobile network with mobile data refused.
        for (Object[] c : Arrays.asList(new Object[]{null, true, 9}, new Object[]{mobile, false, 10})) {
            shadowOf(connectivity).setActiveNetworkInfo((NetworkInfo) c[0]);
            int version = (int) c[2];
            File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "remote" + version + ".apk");
            // run waits up to 20 seconds for completion without error, so a blocked task must end
            // rather than hang.
            List<DownloadResult> results = run(downloadTask(version, target, (boolean) c[1]));

            for (DownloadResult result : results) {
                assertFalse(result.getMState() == SessionState.DOWNLOAD_SUCCESS);
            }
            // Strictly shorter than the APK; File.length gives 0 for a file never created, so an
            // absent file passes as well.
            assertTrue(target.length() < served.length);
            // A blocked task keeps its row in DOWNLOADING, unlike a finished download-only task.
            assertEquals(SessionState.DOWNLOADING, stored(version).getState());
        }
    }

    @Test
    public void aSessionsRunCanBeFollowedInTheLibrarysLogStream() throws Exception {
        List<JsonObject> entries = Collections.synchronizedList(new ArrayList<>());
        // Each log line arrives as a JSON string with tag and msg fields; the list is synchronized
        // because logged iterates it under the same lock while this subscriber adds to it.
        Disposable listening = LogUtil.INSTANCE.listen().subscribe(e -> entries.add(JsonParser.parseString(e).getAsJsonObject()));
        try {
            LogUtil.INSTANCE.i("InstallSessionTest", "listening");
            // Logs and waits for a line of its own, so the subscription is live before the session
            // starts and no early entry is missed.
            waitOffMainThread(() -> logged(entries, "InstallSessionTest", "listening"));
            AppTask task = new AppTask(PKG, 11, URL);
            task.setAllowMobileData(true);
            DownloaderApi.start(task).subscribe();

            // Waiting on the main looper lets the install complete; the earlier entries checked
            // next were logged before success.
            StandIns.waitFor(() -> logged(entries, "SessionInstaller", "state=INSTALL_SUCCESS"));
            assertTrue(logged(entries, "TaskManager", "start:Session(pkg='" + PKG + "', version=11"));
            assertTrue(logged(entries, "SessionInstaller", "state=INSTALL_START"));
        } finally {
            listening.dispose();
        }
    }

    @Test
    public void thoseListeningToAllSessionsHearEveryStoredOne() {
        // Writes two rows directly on an io thread, because Room refuses main-thread queries by
        // default, and blocks until both are in.
        SessionDao sessions = SessionDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).sessionDao();
        Completable.fromAction(() -> {
            sessions.inert(new Session(PKG, 12, 1));
            sessions.inert(new Session(PKG, 13, 2));
        }).subscribeOn(Schedulers.io()).blockingAwait();

        // Subscribed only after the rows exist; expected to emit one result per stored session, in
        // version order 12 then 13.
        TestObserver<DownloadResult> all = TaskManager.Companion.getInstance(RuntimeEnvironment.getApplication()).listenAll().test();
        // Waits a bounded time for two values; fewer values would fail the equality below.
        all.awaitCount(2);
        List<Long> versions = new ArrayList<>();
        for (DownloadResult result : all.values()) {
            versions.add(result.getVersion());
        }
        assertEquals(Arrays.asList(12L, 13L), versions);
        all.dispose();
    }

    /**
     * Mode 0 with a file path is the download-only form the tests above use.
     */
    private static AppTask downloadTask(long version, File target, boolean allowMobileData) {
        AppTask task = new AppTask(PKG, version, URL);
        task.setMode(0);
        task.setFilePath(target.getPath());
        task.setAllowMobileData(allowMobileData);
        return task;
    }

    /**
     * Returns the values only after completion within 20 seconds with no error; a timeout fails
     * the assertTrue.
     */
    private static List<DownloadResult> run(AppTask task) throws InterruptedException {
        TestObserver<DownloadResult> run = DownloaderApi.start(task).test();
        assertTrue(run.await(20, TimeUnit.SECONDS));
        run.assertNoErrors();
        return run.values();
    }

    /**
     * Reads the row for PKG and the version on an io thread; the assertNull checks rely on it
     * returning null when no row exists.
     */
    private static Session stored(long version) {
        return SessionDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).sessionDao()
                .query(PKG, version).subscribeOn(Schedulers.io()).blockingGet();
    }

    /**
     * Holds the list's lock while iterating because the log subscriber adds to it from another
     * thread; the tag must match exactly, while the message need only contain the text.
     */
    private static boolean logged(List<JsonObject> entries, String tag, String text) {
        synchronized (entries) {
            for (JsonObject entry : entries) {
                if (tag.equals(entry.get("tag").getAsString()) && entry.get("msg").getAsString().contains(text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Throws on an empty list, so callers use it only once results exist.
     */
    private static DownloadResult last(List<DownloadResult> results) {
        return results.get(results.size() - 1);
    }

    /**
     * Polls every 20 ms for up to 20 seconds without running the main looper, unlike
     * StandIns.waitFor, so main-thread work stays pending while the condition is checked.
     */
    private static void waitOffMainThread(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    private static String md5(byte[] bytes) throws Exception {
        // Signum 1 keeps the digest positive, and %032x restores leading zeros; for example, a
        // digest whose first byte is 0x0a prints starting with 0a.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }
}
