// Stand-in for Hawk 1.x (Central has only 2.x, without remove(String...)): values kept as JSON in the running application's SharedPreferences.
package com.orhanobut.hawk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import cn.talmeno.library.common.base.BaseApplication;

public final class Hawk {
    private static final Gson GSON = new Gson();

    private Hawk() {
    }

    private static SharedPreferences store() {
        return BaseApplication.getContext().getSharedPreferences("Hawk2", Context.MODE_PRIVATE);
    }

    /** The store is the application's preferences, there as soon as the application is. */
    public static boolean isBuilt() {
        return BaseApplication.getContext() != null;
    }

    public static boolean contains(String key) {
        return store().contains(key);
    }

    public static <T> boolean put(String key, T value) {
        store().edit().putString(key, GSON.toJson(new Object[]{value.getClass().getName(), value})).apply();
        return true;
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        String stored = store().getString(key, null);
        if (stored == null) {
            return null;
        }
        try {
            JsonElement[] typeAndValue = GSON.fromJson(JsonParser.parseString(stored), JsonElement[].class);
            return (T) GSON.fromJson(typeAndValue[1], Class.forName(typeAndValue[0].getAsString()));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static <T> T get(String key, T defaultValue) {
        T value = get(key);
        return value == null ? defaultValue : value;
    }

    public static boolean remove(String... keys) {
        SharedPreferences.Editor editor = store().edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
        return true;
    }
}
