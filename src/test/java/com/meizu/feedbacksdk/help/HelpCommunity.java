package com.meizu.feedbacksdk.help;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.utils.SharedPreferenceUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.mcare.StandIns;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The help community as the tests find it: the seed's user signed in as the module's entry leaves
 * it (the device account's token kept, the network allowed), and the community's server state.
 */
public final class HelpCommunity {
    public static final long USER = 10001;

    private HelpCommunity() {
    }

    /** Signs the seed's account in; its forbid level is none. Returns the token. */
    public static String signIn() {
        String token = StandIns.signInDevice();
        MzAccountAuthHelper.setAccessToken(token);
        SharedPreferenceUtils.setSPBoolean(RuntimeEnvironment.getApplication(), Utils.PERMISSION_INTERNET_ENABLED, true);
        forbid(0);
        return token;
    }

    /** What the signed-in user may no longer do (1: ask, 2: answer, 3: see). */
    public static void forbid(int level) {
        for (JsonElement user : StandIns.server().data().getAsJsonArray("help_users")) {
            if (user.getAsJsonObject().get("uid").getAsLong() == USER) {
                user.getAsJsonObject().addProperty("_forbidLevel", level);
            }
        }
    }

    /** The user asks a question in a category through the server; its id. */
    public static int ask(String token, String title, int categoryId) {
        Request request = new Request.Builder().url(StandIns.server().url() + "/v1/ask/new")
                .post(new FormBody.Builder().add("access_token", token).add("title", title)
                        .add("content", "").add("category_id", String.valueOf(categoryId)).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonArray("data").get(0).getAsJsonObject().get("askId").getAsInt();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The question in the server's state, or null once deleted. */
    public static JsonObject question(int askId) {
        for (JsonElement question : StandIns.server().data().getAsJsonArray("help_questions")) {
            if (question.getAsJsonObject().get("askId").getAsInt() == askId) {
                return question.getAsJsonObject();
            }
        }
        return null;
    }
}
