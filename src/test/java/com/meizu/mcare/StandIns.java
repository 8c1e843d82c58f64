package com.meizu.mcare;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meizu.mcare.bean.UserInfo;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import api.ApiClient;
import app.main.UserManager;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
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
     * Signs the seed's account in as the app does (the account server's token traded for the user)
     * and keeps the user, for tests whose job starts signed in.
     */
    public static UserInfo signIn() {
        server();
        try {
            Request request = new Request.Builder().url(server.url() + "/account/login")
                    .post(new FormBody.Builder().add("phone", "13800000000").add("password", "123456").build()).build();
            JsonObject data;
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                data = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
            }
            UserInfo user = ApiClient.getInstance().getApiService()
                    .loginNoInfo(data.get("uid").getAsString(), data.get("token").getAsString())
                    .toBlocking().first().getData();
            UserManager.getInstance().saveUserInfo(user);
            return user;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper (its clock a frame further each round, so frame callbacks such as data
     * binding run too) until the condition holds, failing after five seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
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
