/*
 * Sets Build.DISPLAY to sample strings and checks the major version and daily-build flag that
 * SystemUtils reads from it. The real value is restored afterwards.
 */
package app.util;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The system's version and build kind, read from its display string. */
@RunWith(RobolectricTestRunner.class)
public class SystemUtilsTest {

    @Test
    public void theSystemVersionAndADailyBuildAreReadFromTheDisplayString() {
        String shown = Build.DISPLAY;
        try {
            read();
        } finally {
            display(shown);
        }
    }

    private static void read() {
        display("Flyme 9.2.3.0A");
        assertEquals(9, SystemUtils.getFlymeVersion());
        assertFalse(SystemUtils.isDailyBuild());

        display("Flyme OS 8.1.5 daily");
        // An extra word before the number and a trailing daily are both accepted, giving version 8
        // and a daily build.
        assertEquals(8, SystemUtils.getFlymeVersion());
        assertTrue(SystemUtils.isDailyBuild());

        // Another system, or a version without its minor number, is version 0.
        display("AOSP 15");
        assertEquals(0, SystemUtils.getFlymeVersion());
        display("Flyme 10");
        assertEquals(0, SystemUtils.getFlymeVersion());
    }

    private static void display(String text) {
        // Build.DISPLAY is a static final field, so it is set through ReflectionHelpers rather
        // than by assignment.
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", text);
    }
}
