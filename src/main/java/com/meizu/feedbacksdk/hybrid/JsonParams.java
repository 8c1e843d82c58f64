package com.meizu.feedbacksdk.hybrid;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * The JSON parameters a page passes to the bridge: null when there are none or they are not JSON.
 */
public class JsonParams {

    public static JSONObject parse(String json) {
        try {
            return json == null ? null : JSON.parseObject(json);
        } catch (RuntimeException notJson) {
            return null;
        }
    }
}
