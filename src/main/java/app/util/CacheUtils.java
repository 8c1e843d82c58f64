/*
 * Caches values as strings in one private SharedPreferences file, optionally tagged with a write
 * time and lifetime so reads can expire them. putCachedWithContext turns strings and boxed
 * primitives into String.valueOf text and other objects into Gson JSON, prepends the expiry prefix
 * when a lifetime is given, then saves through EditorCompat. getCachedWithContext reads the string
 * back, asks CacheCodec whether it expired, strips the prefix and converts the rest using the
 * default value's runtime type. The overloads without a context use BaseApplication's context.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import cn.talmeno.library.common.base.BaseApplication;

import com.google.gson.Gson;

import java.lang.reflect.Method;

public class CacheUtils {

    // Values with an expiry are stored as "<13-digit millis>-<seconds> <value>".
    private static class CacheCodec {
        /**
         * Copies [from, to) into an array of length to - from; if the source is shorter, the tail
         * stays zero. Throws when from > to.
         */
        private static byte[] copyRange(byte[] source, int from, int to) {
            int length = to - from;
            if (length < 0) {
                throw new IllegalArgumentException(from + " > " + to);
            }
            byte[] copy = new byte[length];
            // Math.min keeps the copy inside the source; e.g. a 10-byte source with from 8 and to
            // 13 copies 2 bytes and leaves 3 zero bytes.
            System.arraycopy(source, from, copy, 0, Math.min(source.length - from, length));
            return copy;
        }

        private static String buildTimestampPrefix(int seconds) {
            // Pads the clock to 13 digits so the dash always lands at index 13, where
            // hasTimestampPrefix looks; e.g. 60 seconds gives the 13-digit time followed by "-60
            // ".
            String millis = "" + System.currentTimeMillis();
            while (millis.length() < 13) {
                millis = "0" + millis;
            }
            return millis + "-" + seconds + " ";
        }

        private static String stripTimestamp(String value) {
            // indexOf(32) finds the first space, which ends the lifetime; everything after it is
            // the stored value, which may itself contain spaces.
            return (value == null || !hasTimestampPrefix(value.getBytes())) ? value : value.substring(value.indexOf(32) + 1, value.length());
        }

        /**
         * Compares raw bytes with c, so it suits ASCII separators such as space and dash; returns
         * -1 when c is absent.
         */
        private static int indexOfChar(byte[] bytes, char c) {
            int i = 0;
            while (i < bytes.length) {
                if (bytes[i] == c) {
                    return i;
                }
                i++;
            }
            return -1;
        }

        private static String[] splitPrefix(byte[] bytes) {
            // Yields {millis, seconds}: bytes 0 to 12, and the bytes between the dash at 13 and
            // the first space.
            return hasTimestampPrefix(bytes) ? new String[]{new String(copyRange(bytes, 0, 13)), new String(copyRange(bytes, 14, indexOfChar(bytes, ' ')))} : null;
        }

        private static boolean hasTimestampPrefix(byte[] bytes) {
            // Needs more than 15 bytes, a dash (45) at index 13 and the first space past index 14,
            // so at least one lifetime digit sits between; e.g. 13 digits plus "-60 v" is 18 bytes
            // with the space at 16 and passes, while "hello" fails.
            return bytes != null && bytes.length > 15 && bytes[13] == 45 && indexOfChar(bytes, ' ') > 14;
        }

        private static boolean isStringExpired(String value) {
            // Any failure, including a null value, is reported as expired, which makes the reader
            // remove the entry.
            try {
                return isExpiredBytes(value.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }

        private static boolean isExpiredBytes(byte[] bytes) {
            String[] parts = splitPrefix(bytes);
            // Values without the prefix never expire.
            if (parts == null || parts.length != 2) {
                return false;
            }
            String millis = parts[0];
            while (millis.startsWith("0")) {
                millis = millis.substring(1, millis.length());
            }
            // Lifetime is in seconds and the clock in milliseconds; e.g. written at t with 60
            // seconds, the entry counts as expired once now exceeds t + 60000.
            return System.currentTimeMillis() > Long.valueOf(millis).longValue() + (Long.valueOf(parts[1]).longValue() * 1000);
        }

        private static String wrapWithTimestamp(int seconds, String value) {
            return buildTimestampPrefix(seconds) + value;
        }

        static boolean isExpired(String value) {
            return isStringExpired(value);
        }
    }

    // Uses apply() when available, otherwise falls back to commit().
    private static class EditorCompat {
        /**
         * Looked up once by reflection when the class loads; null when Editor has no apply method.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                return null;
            }
        }

        public static void applyOrCommit(SharedPreferences.Editor editor) {
            // If apply is missing or invoking it throws, control falls through to commit so the
            // edit is still written.
            try {
                Method method = applyMethod;
                if (method != null) {
                    method.invoke(editor);
                    return;
                }
            } catch (Exception unused) {
            }
            editor.commit();
        }
    }

    public static <E> E getCached(@NonNull String key, @NonNull E defaultValue) {
        Context context = BaseApplication.getContext();
        return getCachedWithContext(context, key, defaultValue);
    }

    /**
     * A missing key reads back the default (parsed from its string form for strings and boxed
     * primitives). Expired entries are removed and give null, even though the default is non-null.
     */
    public static <E> E getCachedWithContext(Context context, @NonNull String key, @NonNull E defaultValue) {
        SharedPreferences prefs = getPrefs(context);
        // A missing key yields the default's string form; e.g. an Integer default of 5 with no key
        // reads "5", which Integer.valueOf below turns back into 5.
        String stored = prefs.getString(key, String.valueOf(defaultValue));
        if (!CacheCodec.isExpired(stored)) {
            String value = CacheCodec.stripTimestamp(stored);
            // Only the default's runtime type chooses the parser; text that does not parse as that
            // type makes Integer, Float, Long or Double valueOf throw, while Boolean.valueOf gives
            // false.
            if (defaultValue instanceof String) {
                return value == null ? (E) "" : (E) value;
            }
            if (defaultValue instanceof Integer) {
                return (E) Integer.valueOf(value);
            }
            if (defaultValue instanceof Boolean) {
                return (E) Boolean.valueOf(value);
            }
            if (defaultValue instanceof Float) {
                return (E) Float.valueOf(value);
            }
            if (defaultValue instanceof Long) {
                return (E) Long.valueOf(value);
            }
            if (defaultValue instanceof Double) {
                return (E) Double.valueOf(value);
            }
            // Other types are Gson-decoded into the default's class only when the key exists;
            // otherwise the default object itself is returned.
            return prefs.contains(key) ? (E) new Gson().fromJson(value, defaultValue.getClass()) : defaultValue;
        }
        removeCached(context, key);
        return null;
    }

    private static SharedPreferences getPrefs(Context context) {
        // Every entry shares the one "cache" file.
        return context.getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    public static <E> void putCached(@NonNull String key, @NonNull E value) {
        Context context = BaseApplication.getContext();
        // A lifetime of -1 means no expiry prefix.
        putCachedWithContext(context, key, value, -1);
    }

    /**
     * A lifetimeSeconds of -1 stores the value without a timestamp prefix.
     */
    public static <E> void putCachedWithContext(Context context, @NonNull String key, @NonNull E value, int lifetimeSeconds) {
        String stored;
        SharedPreferences sharedPreferences = getPrefs(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // These are the same types the reader parses from plain text; anything else becomes JSON
        // through GsonUtils, and the reader decodes it with Gson.
        if ((value instanceof String) || (value instanceof Integer) || (value instanceof Boolean) || (value instanceof Float) || (value instanceof Long) || (value instanceof Double)) {
            stored = String.valueOf(value);
        } else {
            stored = GsonUtils.getInstance().toJson2(value);
        }
        // Any other lifetime, even 0, adds the prefix; e.g. 30 prepends the 13-digit write time
        // and "-30 ".
        if (lifetimeSeconds != -1) {
            stored = CacheCodec.wrapWithTimestamp(lifetimeSeconds, stored);
        }
        editor.putString(key, stored);
        EditorCompat.applyOrCommit(editor);
    }

    public static <E> void putCachedWithExpiry(@NonNull String key, @NonNull E value, int lifetimeSeconds) {
        Context context = BaseApplication.getContext();
        putCachedWithContext(context, key, value, lifetimeSeconds);
    }

    /**
     * Also called by the reader to drop expired entries.
     */
    public static void removeCached(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        EditorCompat.applyOrCommit(editor);
    }

}
