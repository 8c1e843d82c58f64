// Stand-in for the platform's performance-boost SDK: a boost request is accepted and has no effect (no device).
package a.b.b.a;

import android.content.Context;

public class b {
    private static b instance;

    public static synchronized b b(Context context) {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    /** Boosts the threads for the scene. */
    public void c(String scene, long level, int[] tids) {
    }

    /** Ends the scene's boost. */
    public void d(String scene, int[] tids) {
    }
}
