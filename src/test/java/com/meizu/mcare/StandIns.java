package com.meizu.mcare;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in server the app's requests go to during the tests (one for the whole run: the app
 * builds its HTTP client once), and a wait that lets main-thread work and answers arrive.
 */
public final class StandIns {

    private static StandInServer server;

    private StandIns() {
    }

    public static synchronized StandInServer server() {
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("mcare.server", server.url());
        }
        return server;
    }

    /**
     * Runs the main looper until the condition holds, failing after five seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
