/*
 * Runs the update component end to end. MzUpdatePlatform's check entries read the server's
 * update_releases list and report to a CheckListener. displayUpdateInfo shows the offer dialog,
 * and accepting it starts services that download the package into cache/update and then prompt to
 * install. Robolectric records started services without running them, so runStartedServices builds
 * and starts each one, and the waits poll it together with the dialog or notification state. Tests
 * edit the release list in place, so it is deep-copied before each test and put back after. The
 * stored last-check time decides whether an automatic check asks the server at all.
 */
package com.meizu.update.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meizu.mcare.StandIns;
import com.meizu.update.UpdateInfo;
import com.meizu.update.push.UpdatePushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update checker from its entry, against the stand-in update server (the app is version 1, "1.0"; the server holds 2.0). */
@RunWith(RobolectricTestRunner.class)
public class MzUpdatePlatformTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInServer server = StandIns.server();
    /**
     * A snapshot of the release list, taken before each test because the tests mutate the live
     * array.
     */
    private JsonArray seededReleases;

    @Before
    public void keepReleases() {
        // deepCopy keeps later removals and edits from reaching the snapshot.
        seededReleases = releases().deepCopy();
    }

    @After
    public void restoreReleases() {
        // add replaces the whole update_releases property with the snapshot.
        server.data().add("update_releases", seededReleases);
    }

    @Test
    public void aNewerVersionIsOfferedAndAnEqualOneIsNot() {
        UpdateInfo offered = check(false);
        assertTrue(offered.mExistsUpdate);
        assertEquals("2.0", offered.mVersionName);
        // The size string is the 262144-byte package divided by 1024, which gives 256, shown with
        // one decimal.
        assertEquals("256.0KB", offered.mSize);

        // Removing index 1 leaves only entry 0, which the test name calls the equal version, and
        // even a manual check does not offer it.
        releases().remove(1);
        // Moves the last check two days back so the next check asks the server.
        intervalPasses();
        assertFalse(check(true).mExistsUpdate);

        releases().remove(0);
        intervalPasses();
        Result refused = new Result();
        // With the list empty, the check ends with code 1 and no info, not the code 0 that check()
        // requires.
        MzUpdatePlatform.checkUpdateManual(app, refused);
        // code starts at -1, so a value of 0 or more means the callback has arrived.
        StandIns.waitFor(() -> refused.code >= 0);
        assertEquals(1, refused.code);
        assertNull(refused.info);
    }

    @Test
    public void anAcceptedUpdateDownloadsAndGoesToTheSystemInstaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MzUpdatePlatform.displayUpdateInfo(activity, check(false));
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 2.0", shadowOf(offer).getTitle().toString());
        // The positive button accepts the offer and starts the download.
        click(offer, DialogInterface.BUTTON_POSITIVE);

        // The download service must run and finish before a dialog other than the offer, the
        // install prompt, appears.
        StandIns.waitFor(() -> runStartedServices() && ShadowDialog.getLatestDialog() != offer);
        AlertDialog install = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("mCare 2.0 已下载完成，是否立即安装？", shadowOf(install).getMessage().toString());
        // The package is saved as update/<version name>.apk in the cache, all 262144 bytes of it.
        assertEquals(262144, new File(app.getCacheDir(), "update/2.0.apk").length());
        click(install, DialogInterface.BUTTON_POSITIVE);

        // Drains the started activities and looks for an ACTION_VIEW with the package-archive MIME
        // type. That is the intent for the system installer, and other started activities are
        // ignored.
        StandIns.waitFor(() -> {
            runStartedServices();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(next.getAction())
                        && "application/vnd.android.package-archive".equals(next.getType())) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void aSkippedVersionIsNotOfferedAgainByAutomaticChecks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MzUpdatePlatform.displayUpdateInfo(activity, check(false));
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // The offer's negative button is the skip-this-version button.
        assertEquals("跳过此版本", offer.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        click(offer, DialogInterface.BUTTON_NEGATIVE);
        // The skip is recorded asynchronously, so the wait ends when UpdatePushManager reports 2.0
        // as skipped.
        StandIns.waitFor(() -> UpdatePushManager.isSkipVersion(app, "2.0"));

        assertFalse("within the interval the server is not asked", check(false).mExistsUpdate);
        intervalPasses();
        assertFalse("the skipped version", check(false).mExistsUpdate);
        intervalPasses();
        // A manual check offers the skipped version anyway.
        assertTrue("a manual check offers it", check(true).mExistsUpdate);

        // A copy of the 2.0 entry renumbered to 3 and 3.0 is a version that was never skipped, so
        // an automatic check offers it.
        JsonObject newer = releases().get(1).getAsJsonObject().deepCopy();
        newer.addProperty("version_code", 3);
        newer.addProperty("version_name", "3.0");
        releases().add(newer);
        intervalPasses();
        UpdateInfo newest = check(false);
        assertTrue(newest.mExistsUpdate);
        assertEquals("3.0", newest.mVersionName);
    }

    @Test
    public void aFailedDownloadIsNotifiedAndRetriedFromItsNotification() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MzUpdatePlatform.displayUpdateInfo(activity, check(false));
        // the package changes on the server after the check: its MD5 no longer matches
        JsonObject release = releases().get(1).getAsJsonObject();
        // The check result was taken before this edit, so the offer dialog still carries the
        // earlier package's details.
        release.addProperty("_size", 1000);
        click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);

        StandIns.waitFor(() -> runStartedServices() && "下载失败".equals(updateNotificationText()));
        // A failed download leaves no file at the final path.
        assertFalse(new File(app.getCacheDir(), "update/2.0.apk").exists());
        // The size is restored before the retry so that the second download matches.
        release.addProperty("_size", 262144);
        // The failure notification's content intent reopens a dialog whose positive button retries
        // the download.
        send(notification().contentIntent);
        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("下载失败", shadowOf(failed).getMessage().toString());
        click(failed, DialogInterface.BUTTON_POSITIVE);

        StandIns.waitFor(() -> runStartedServices() && "下载完成，点击安装".equals(updateNotificationText()));
        // StateManager reports a progress of 100 after the retried download completes.
        assertEquals(100, com.meizu.update.state.StateManager.getDownloadProgress());
    }

    @Test
    public void anUpdatePushPostsTheUpdateNotification() {
        // A message whose type is not update is declined, and the method returns false.
        assertFalse(MzUpdatePlatform.handlePushMsg(app, "{\"type\":0,\"action\":\"https://cs-api.example/\"}"));
        // The Intent overload reads the message extra, and an update type is accepted.
        assertTrue(MzUpdatePlatform.handlePushMsg(app, new Intent().putExtra("message", "{\"type\":\"update\"}")));

        StandIns.waitFor(() -> runStartedServices() && notification() != null);
        assertEquals("mCare 有新版本 2.0", shadowOf(notification()).getContentTitle().toString());
        assertEquals("立即更新", notification().actions[1].title.toString());
        send(notification().contentIntent);
        // Sending the notification's content intent shows an offer dialog with the same title as
        // displayUpdateInfo's.
        assertEquals("发现新版本 2.0", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
    }

    /**
     * Captures onCheckEnd. code starts at -1 so that the waits can tell whether a callback has
     * come. volatile lets the polling test thread see writes made by whichever thread ran the
     * callback.
     */
    private static final class Result implements CheckListener {
        volatile int code = -1;
        volatile UpdateInfo info;

        @Override
        public void onCheckEnd(int code, UpdateInfo updateInfo) {
            // info is written before the volatile code, so once a waiter sees code set, its later
            // read of info sees the callback's value.
            this.info = updateInfo;
            this.code = code;
        }
    }

    /**
     * Starts an automatic or manual check and blocks until it ends. It requires code 0 and returns
     * the reported info.
     */
    private UpdateInfo check(boolean manual) {
        Result result = new Result();
        if (manual) {
            MzUpdatePlatform.checkUpdateManual(app, result);
        } else {
            MzUpdatePlatform.checkUpdate(app, result);
        }
        StandIns.waitFor(() -> result.code >= 0);
        assertEquals(0, result.code);
        return result.info;
    }

    private JsonArray releases() {
        return server.data().getAsJsonArray("update_releases");
    }

    /** As if the last check was two days ago (a manual check's interval is 1 ms: back to back, it may fall within). */
    private void intervalPasses() {
        // Two days back exceeds the one-day default interval.
        UpdatePushManager.getPreference(app).edit()
                .putLong("check_update_time", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L).commit();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs whatever the click posted before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Notification notification() {
        // The update notification is looked up by id 100.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100);
    }

    private String updateNotificationText() {
        Notification notification = notification();
        // Returns null while no notification is posted, so a wait's equals comparison stays false
        // until one appears.
        return notification == null ? null : String.valueOf(shadowOf(notification).getContentText());
    }

    /**
     * Sends a PendingIntent, then runs any service it started and idles the main looper so that
     * the resulting dialog exists.
     */
    private void send(android.app.PendingIntent intent) {
        try {
            intent.send();
        } catch (android.app.PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        runStartedServices();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the services the app has started, as the device would (Robolectric only records the start); always true. */
    private boolean runStartedServices() {
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            try {
                // The class named in the intent's component is loaded, built as a Service,
                // created, and given one start command with start id 1.
                Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent)
                        .create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        return true;
    }
}
