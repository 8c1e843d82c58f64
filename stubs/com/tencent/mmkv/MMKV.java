// Stand-in for Tencent MMKV (native store): the default instance kept in the application's SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import cn.talmeno.library.common.base.BaseApplication;

public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static MMKV defaultInstance;

    private final String id;

    private MMKV(String id) {
        this.id = id;
    }

    public static synchronized MMKV defaultMMKV() {
        if (defaultInstance == null) {
            defaultInstance = new MMKV(DEFAULT_ID);
        }
        return defaultInstance;
    }

    /** The running application's preferences, looked up on each call (a new host application gets its own). */
    private SharedPreferences preferences() {
        return BaseApplication.getContext().getSharedPreferences(id, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    /** Returns a copy, which the caller may change and put back. */
    public Set<String> getStringSet(String key, Set<String> defValues) {
        Set<String> values = preferences().getStringSet(key, null);
        return values == null ? defValues : new HashSet<>(values);
    }

    public void putStringSet(String key, Set<String> values) {
        preferences().edit().putStringSet(key, values == null ? null : new HashSet<>(values)).apply();
    }
}
