/*
 * Tests CheckInterval.needCheck against the last-check time stored under check_update_time in the
 * update preferences. A check is due when no time is stored, when the given interval has passed,
 * or when the stored time lies 25 hours ahead of now. With an interval of -1, the default of a day
 * applies. markLastCheckUpdateTime stores the current time and clearLastCheckUpdateTime removes it
 * again.
 */
package com.meizu.update.check;

import android.app.Application;

import com.meizu.update.push.UpdatePushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CheckIntervalTest {

    private static final long HOUR = 3600 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aCheckIsDueWhenNoneWasMadeOrItsIntervalHasPassed() {
        // No time is stored yet, so a check is due.
        assertTrue(CheckInterval.needCheck(app, -1));

        CheckInterval.markLastCheckUpdateTime(app);
        assertFalse("no interval given: a day", CheckInterval.needCheck(app, -1));
        // The check was just marked, so two hours have not yet passed.
        assertFalse(CheckInterval.needCheck(app, 2 * HOUR));

        lastCheck(System.currentTimeMillis() - 3 * HOUR);
        // Three hours have passed since the last check, which is more than two hours, so a check
        // is due.
        assertTrue(CheckInterval.needCheck(app, 2 * HOUR));
        // With the same three-hour-old time, an interval of 0 does not make a check due.
        assertFalse(CheckInterval.needCheck(app, 0));
        lastCheck(System.currentTimeMillis() + 25 * HOUR);
        assertTrue("clock set back past the last check", CheckInterval.needCheck(app, -1));

        CheckInterval.markLastCheckUpdateTime(app);
        CheckInterval.clearLastCheckUpdateTime(app);
        // Clearing after marking returns to the never-checked state.
        assertTrue(CheckInterval.needCheck(app, -1));
    }

    private void lastCheck(long time) {
        // The time is written directly, and commit makes it visible to the next needCheck call.
        UpdatePushManager.getPreference(app).edit().putLong("check_update_time", time).commit();
    }
}
