/*
 * Reads single fields from an arbitrary response extra by serializing it to JSON text with Gson
 * and reparsing that text with org.json. The getters return a fallback instead of throwing, both
 * when the key is missing and when parsing fails: null for strings and objects, -1 for ints and 0
 * for the cache update time.
 */
package com.meizu.feedbacksdk.utils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseExtraUtils {
    private static final String SUB_TAG = "ResponseExtraUtils";
    private static final String CACHE_UPDATE_TIME = "cacheUpdateTime";
    private static final String CREDIT_INTRODUCTION = "creditIntroduction";
    private static final String CUSTOM_PARAM = "customParam";
    private static final String USER_FORBID_LEVEL = "cooperationUserAuthority";

    public static String getCustomParam(Object extra){
        return getStringFromJson(extra, CUSTOM_PARAM);
    }

    public static int getUserForbidLevel(Object extra){
        Utils.DebugLog(SUB_TAG,"getUserForbidLevel, extra = " + extra);
        return getIntFromJson(extra, USER_FORBID_LEVEL);
    }

    public static String getCreditIntroduction(Object extra){
        return getStringFromJson(extra, CREDIT_INTRODUCTION);
    }

    /**
     * A null extra serializes to the text null, which JSONObject rejects, so the result falls
     * through to 0, as it does for an extra that is not a JSON object.
     */
    public static long getCachedUpdateTime (Object extra){
        try {
            String jsonString = object2Json(extra);
            JSONObject object = new JSONObject(jsonString);
            if (object.has(CACHE_UPDATE_TIME)) {
                Utils.DebugLog(SUB_TAG, CACHE_UPDATE_TIME + " = "
                        + object.getLong(CACHE_UPDATE_TIME));
                return object.getLong(CACHE_UPDATE_TIME);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Utils.log(SUB_TAG, e.toString());
        }
        return 0;
    }

    /**
     * Uses the same round trip as getCachedUpdateTime; null means the key is absent, the value
     * cannot be read as a string, or extra is not a JSON object.
     */
    public static String getStringFromJson(Object extra, String name){
        try {
            String jsonString = object2Json(extra);
            JSONObject object = new JSONObject(jsonString);
            if (object.has(name)) {
                Utils.DebugLog(SUB_TAG, name + " = "
                        + object.getString(name));
                return object.getString(name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Utils.log(SUB_TAG, "JSONException =" + e.toString());
        }
        return null;
    }

    /**
     * The null check returns -1 before serializing, so callers cannot tell a missing extra from a
     * missing key or an unreadable value.
     */
    public static int getIntFromJson(Object extra, String name){
        try {
            if (extra == null) {
                Utils.log(SUB_TAG, "JSONException extra is null");
                return -1;
            }
            String jsonString = object2Json(extra);
            JSONObject object = new JSONObject(jsonString);
            if (object.has(name)) {
                Utils.DebugLog(SUB_TAG, "parse success " + name + " = "
                        + object.getInt(name));
                return object.getInt(name);
            }
        } catch (JSONException e) {
            Utils.log(SUB_TAG, "JSONException =" + e.toString());
        }
        return -1;
    }

    /**
     * The text is Gson's default serialization of extra, so a key is found only if it appears
     * there as a field name or a map key.
     */
    public static String object2Json (Object extra) throws  JSONException {
        Utils.DebugLog(SUB_TAG,"object2Json, extra = " + extra);
        Gson gson = new Gson();
        String jsonString = gson.toJson(extra);
        Utils.DebugLog(SUB_TAG,"jsonString = " + jsonString);
        return jsonString;
    }

    /**
     * The named value must itself be a JSON object, or getJSONObject throws and null is returned;
     * for example {"a":1} under name becomes a clazz instance with its field a set to 1.
     */
    public static <T> T getObjectFromJson(Class<T> clazz, Object extra, String name){
        try {
            if (extra == null) {
                Utils.log(SUB_TAG, "JSONException extra is null");
                return null;
            }
            String jsonString = object2Json(extra);
            JSONObject object = new JSONObject(jsonString);
            if (object.has(name)) {
                Gson gson = new Gson();
                JSONObject jsonObject = object.getJSONObject(name);
                return gson.fromJson(jsonObject.toString(), clazz);
            } else {
                return null;
            }
        } catch (JSONException e) {
            Utils.log(SUB_TAG, "JSONException =" + e.toString());
            return null;
        }
    }
}
