/*
 * Checks that CacheUtils returns stored values, or the given default for an absent key. It also
 * checks that an entry whose lifetime has passed reads as null and is deleted from the cache
 * preferences file.
 */
package app.util;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

    @Test
    public void valuesReadBackAsTheyWereKeptUntilTheirLifetimeHasPassed() {
        CacheUtils.putCached("count", 3);
        assertEquals(Integer.valueOf(3), CacheUtils.getCached("count", 0));
        // An absent key returns the default passed in.
        assertEquals("none", CacheUtils.getCached("missing", "none"));
        CacheUtils.putCachedWithExpiry("city", "珠海市", 3600);
        assertEquals("珠海市", CacheUtils.getCached("city", ""));

        // Kept at a time long past for one second: expired, and gone.
        android.content.SharedPreferences cache = RuntimeEnvironment.getApplication().getSharedPreferences("cache", Context.MODE_PRIVATE);
        // The raw entry holds the storing time, a dash, the one-second lifetime, a space and the
        // value. Its lifetime therefore ended long before now.
        cache.edit().putString("city", "1000000000000-1 珠海市").commit();
        // An expired entry gives null rather than the default, and reading it deletes the key.
        assertNull(CacheUtils.getCached("city", ""));
        assertFalse(cache.contains("city"));
    }
}
