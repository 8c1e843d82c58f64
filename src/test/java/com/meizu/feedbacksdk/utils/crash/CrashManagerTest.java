/*
 * Checks CrashManager as an uncaught-exception handler when the stored crash flag is already set.
 * A runtime exception and then an Error must both go on to the default handler, and the flag must
 * end up cleared. The process default is swapped for a recording lambda and restored in finally,
 * so later tests keep the original.
 */
package com.meizu.feedbacksdk.utils.crash;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CrashManagerTest {

    /** The first crash ends the process (not run here); a crash after it, or an error, reaches the default handler. */
    @Test
    public void aCrashAfterTheSwallowedOneReachesTheDefaultHandler() {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> reported = new ArrayList<>();
        // Set before getInstance, so whichever default the manager forwards to is this recorder.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> reported.add(e));
        try {
            CrashManager manager = CrashManager.getInstance(RuntimeEnvironment.getApplication());
            // Without this flag the first call would take the process-ending path, which the test
            // avoids.
            Hawk.put("crash", true);
            IllegalStateException again = new IllegalStateException("again");
            manager.uncaughtException(Thread.currentThread(), again);
            AssertionError error = new AssertionError("not a runtime exception");
            manager.uncaughtException(Thread.currentThread(), error);

            // List.of equality requires the exception first and then the Error, each forwarded
            // exactly once.
            assertEquals(List.of(again, error), reported);
            // The flag must be stored as false; a missing key would make the Boolean unboxing
            // throw instead.
            assertFalse(Hawk.<Boolean>get("crash"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }
}
