package com.meizu.http;

import com.applibrary.http.callback.Callback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * The oldest screens' answer callback: reads the server's envelope ({"status", "message", "data"})
 * and hands on its data as the subclass's type T. isSuccess() tells whether the status was 200.
 */
public abstract class ResponseCallback<T> extends Callback<T> {

    private volatile boolean success;

    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
        JsonElement status = envelope.get("status");
        success = status != null && status.getAsInt() == 200;
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return new Gson().fromJson(envelope.get("data"), type);
    }

    public boolean isSuccess() {
        return success;
    }
}
