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
         * Copies [i, i2) into an array of length i2 - i; if the source is shorter, the tail stays
         * zero. Throws when i > i2.
         */
        private static byte[] copyRange(byte[] bArr, int i, int i2) {
            int i3 = i2 - i;
            if (i3 < 0) {
                throw new IllegalArgumentException(i + " > " + i2);
            }
            byte[] bArr2 = new byte[i3];
            System.arraycopy(bArr, i, bArr2, 0, Math.min(bArr.length - i, i3));
            return bArr2;
        }

        /**
         * Left-pads the current millis to 13 digits: millis 5 with 60 seconds gives
         * "0000000000005-60 ".
         */
        private static String buildTimestampPrefix(int i) {
            String str = "" + System.currentTimeMillis();
            while (str.length() < 13) {
                str = "0" + str;
            }
            return str + "-" + i + " ";
        }

        private static String stripTimestamp(String str) {
            // Drops everything up to and including the first space (char 32); unprefixed values
            // pass through unchanged.
            return (str == null || !hasTimestampPrefix(str.getBytes())) ? str : str.substring(str.indexOf(32) + 1, str.length());
        }

        private static int indexOfChar(byte[] bArr, char c) {
            int i = 0;
            while (i < bArr.length) {
                if (bArr[i] == c) {
                    return i;
                }
                i++;
            }
            return -1;
        }

        private static String[] splitPrefix(byte[] bArr) {
            // Returns [millis, seconds] as strings, or null when there is no prefix.
            return hasTimestampPrefix(bArr) ? new String[]{new String(copyRange(bArr, 0, 13)), new String(copyRange(bArr, 14, indexOfChar(bArr, ' ')))} : null;
        }

        private static boolean hasTimestampPrefix(byte[] bArr) {
            // Needs '-' (45) at index 13 and the first space after index 14, so the seconds field
            // has at least one character.
            return bArr != null && bArr.length > 15 && bArr[13] == 45 && indexOfChar(bArr, ' ') > 14;
        }

        /**
         * Null or unparsable input counts as expired, so the caller removes the entry.
         */
        private static boolean isStringExpired(String str) {
            try {
                return isExpiredBytes(str.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }

        private static boolean isExpiredBytes(byte[] bArr) {
            String[] splitPrefix = splitPrefix(bArr);
            if (splitPrefix == null || splitPrefix.length != 2) {
                // Values without a prefix never expire.
                return false;
            }
            String str = splitPrefix[0];
            while (str.startsWith("0")) {
                str = str.substring(1, str.length());
            }
            // Expired once now passes millis + seconds * 1000: stored at 5000 with 60 seconds,
            // expired after 65000.
            return System.currentTimeMillis() > Long.valueOf(str).longValue() + (Long.valueOf(splitPrefix[1]).longValue() * 1000);
        }

        private static String wrapWithTimestamp(int i, String str) {
            return buildTimestampPrefix(i) + str;
        }

        static boolean isExpired(String str) {
            return isStringExpired(str);
        }
    }

    // Uses apply() when available, otherwise falls back to commit().
    private static class EditorCompat {
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                return null;
            }
        }

        /**
         * Also falls back to commit() when invoking apply throws.
         */
        public static void applyOrCommit(SharedPreferences.Editor editor) {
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

    public static <E> E getCached(@NonNull String str, @NonNull E e) {
        Context context = BaseApplication.getContext();
        return getCachedWithContext(context, str, e);
    }

    /**
     * A missing key reads back the default (parsed from its string form for strings and boxed
     * primitives). Expired entries are removed and give
     * null, even though the default is non-null.
     */
    public static <E> E getCachedWithContext(Context context, @NonNull String str, @NonNull E e) {
        SharedPreferences prefs = getPrefs(context);
        String string = prefs.getString(str, String.valueOf(e));
        if (!CacheCodec.isExpired(string)) {
            String strStripTimestamp = CacheCodec.stripTimestamp(string);
            if (e instanceof String) {
                return strStripTimestamp == null ? (E) "" : (E) strStripTimestamp;
            }
            if (e instanceof Integer) {
                // Numeric branches throw NumberFormatException if the stored text does not parse
                // as that type.
                return (E) Integer.valueOf(strStripTimestamp);
            }
            if (e instanceof Boolean) {
                return (E) Boolean.valueOf(strStripTimestamp);
            }
            if (e instanceof Float) {
                return (E) Float.valueOf(strStripTimestamp);
            }
            if (e instanceof Long) {
                return (E) Long.valueOf(strStripTimestamp);
            }
            if (e instanceof Double) {
                return (E) Double.valueOf(strStripTimestamp);
            }
            // Any other type is parsed as JSON into the default's runtime class.
            return prefs.contains(str) ? (E) new Gson().fromJson(strStripTimestamp, e.getClass()) : e;
        }
        removeCached(context, str);
        return null;
    }

    private static SharedPreferences getPrefs(Context context) {
        // Mode 0 is MODE_PRIVATE; every entry shares the one "cache" file.
        return context.getSharedPreferences("cache", 0);
    }

    public static <E> void putCached(@NonNull String str, @NonNull E e) {
        Context context = BaseApplication.getContext();
        putCachedWithContext(context, str, e, -1);
    }

    /**
     * i is the lifetime in seconds; -1 stores the value without a timestamp prefix.
     */
    public static <E> void putCachedWithContext(Context context, @NonNull String str, @NonNull E e, int i) {
        String jsonStr;
        SharedPreferences sharedPreferences = getPrefs(context);
        SharedPreferences.Editor editorEdit = sharedPreferences.edit();
        // Strings and boxed primitives are stored as plain text so the getters can parse them
        // back; anything else becomes JSON.
        if ((e instanceof String) || (e instanceof Integer) || (e instanceof Boolean) || (e instanceof Float) || (e instanceof Long) || (e instanceof Double)) {
            jsonStr = String.valueOf(e);
        } else {
            jsonStr = GsonUtils.getInstance().toJson2(e);
        }
        if (i != -1) {
            jsonStr = CacheCodec.wrapWithTimestamp(i, jsonStr);
        }
        editorEdit.putString(str, jsonStr);
        EditorCompat.applyOrCommit(editorEdit);
    }

    public static <E> void putCachedWithExpiry(@NonNull String str, @NonNull E e, int i) {
        Context context = BaseApplication.getContext();
        putCachedWithContext(context, str, e, i);
    }

    public static void removeCached(Context context, String str) {
        SharedPreferences sharedPreferencesPrefs = getPrefs(context);
        SharedPreferences.Editor editorEdit = sharedPreferencesPrefs.edit();
        editorEdit.remove(str);
        EditorCompat.applyOrCommit(editorEdit);
    }

}
