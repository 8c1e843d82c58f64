/*
 * Exercises the update prompt that the home shows against a server version entry, which each test
 * writes through serverVersion(). A forced prompt cannot be cancelled, and either of its buttons
 * finishes the home; the positive button first starts the market link. An optional prompt can be
 * ignored, and the ignore entry kept under appUpdate in the cache preferences suppresses it until
 * its stored time is more than two days old. The seedVersion field and the @After method keep the
 * server's own version entry intact between tests, and find() matches only AlertDialogs that are
 * showing, by title.
 */
package com.meizu.mcare.ui.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.meizu.mcare.R;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ServiceFragment.checkAppUpdate against the installed versionCode 1. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

    /**
     * JUnit builds a new instance for each test, so this deep copy is taken fresh before every
     * test and does not change when the test replaces the entry.
     */
    private final JsonObject seedVersion = StandIns.server().data().getAsJsonObject("version").deepCopy();

    @After
    public void restoreVersion() {
        StandIns.server().data().add("version", seedVersion);
    }

    @Test
    public void versionAtOrBelowUpdateVersionIsForcedAndBothButtonsFinish() {
        // The server's update_version 1 is at or above the installed versionCode 1, so the prompt
        // is forced.
        serverVersion(3, "1.2.0", 1);
        StandIns.agreeToPolicies();
        MainActivity exit = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = updateDialog("您的版本过低，请更新最新版本");
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StandIns.waitFor(exit::isFinishing);

        StandIns.agreeToPolicies();
        MainActivity update = Robolectric.buildActivity(MainActivity.class).setup().get();
        updateDialog("您的版本过低，请更新最新版本").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIns.waitFor(update::isFinishing);
        assertEquals("market://details?id=" + update.getPackageName(), StandIns.nextStarted().getDataString());
    }

    @Test
    public void newerVersionIsOfferedAndIgnoringItHoldsForTwoDays() {
        // update_version 0 is below the installed 1 while cur_version 3 is above it, so an
        // optional prompt for 1.2.0 is shown.
        serverVersion(3, "1.2.0", 0);
        StandIns.agreeToPolicies();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = updateDialog("发现新版本 1.2.0");
        assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StandIns.waitFor(() -> !dialog.isShowing());
        assertFalse(home.isFinishing());

        loadedHome();
        assertNull(find("发现新版本 1.2.0"));

        // Two days and a minute pass: the ignore entry's stored time moves back by that much.
        SharedPreferences cache = home.getSharedPreferences("cache", 0);
        String ignored = cache.getString("appUpdate", "");
        // The entry begins with a 13-digit millisecond time. Subtracting 2 days and 1 minute,
        // which is 172,860,000 ms, makes the entry look older than the two-day hold.
        long storedAt = Long.parseLong(ignored.substring(0, 13)) - Duration.ofDays(2).plusMinutes(1).toMillis();
        // %013d pads the shifted time back to 13 digits, so the rest of the entry keeps its
        // offset.
        cache.edit().putString("appUpdate", String.format("%013d", storedAt) + ignored.substring(13)).commit();
        StandIns.agreeToPolicies();
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        updateDialog("发现新版本 1.2.0").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=" + later.getPackageName(), StandIns.nextStarted().getDataString());
        assertFalse(later.isFinishing());
    }

    @Test
    public void installedCurrentVersionShowsNoPrompt() {
        // cur_version 1 equals the installed versionCode, so neither the optional title nor the
        // forced title may appear.
        serverVersion(1, "1.0.0", 0);
        loadedHome();
        assertNull(find("发现新版本 1.0.0"));
        assertNull(find("您的版本过低，请更新最新版本"));
    }

    private static void serverVersion(int current, String name, int updateVersion) {
        JsonObject version = new JsonObject();
        version.addProperty("cur_version", current);
        version.addProperty("cur_version_name", name);
        version.addProperty("update_content", "修复已知问题");
        version.addProperty("update_version", updateVersion);
        StandIns.server().data().add("version", version);
    }

    /**
     * A home whose service tab has had all its answers: its requests run where they are made (not
     * on the I/O threads), so every answer is on the main looper once the home is set up.
     */
    private static void loadedHome() {
        StandIns.agreeToPolicies();
        rx.functions.Func1<rx.Scheduler, rx.Scheduler> ioThreads = RxJavaHooks.getOnIOScheduler();
        // The previous hook is saved first and restored in finally, even if the assertion fails,
        // so later tests run their requests on the I/O threads again.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        try {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            // One idle runs every answer already posted to the main looper, and the care row then
            // reflects those answers.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(((ViewGroup) home.findViewById(R.id.layout_care)).getChildCount() > 0);
        } finally {
            RxJavaHooks.setOnIOScheduler(ioThreads);
        }
    }

    private static AlertDialog updateDialog(String title) {
        StandIns.waitFor(() -> find(title) != null);
        return find(title);
    }

    private static AlertDialog find(String title) {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // isShowing() is checked so that a dialog that was shown and then closed does not
            // count.
            if (shown instanceof AlertDialog && shown.isShowing() && title.contentEquals(shadowOf((AlertDialog) shown).getTitle())) {
                return (AlertDialog) shown;
            }
        }
        return null;
    }
}
