/*
 * Checks the forced sign-out path. A server answer with status 10019 and exactly the message in
 * TOKEN_FAILED clears the signed-in user and starts MainActivity again, whether it reaches an
 * OnLiveObserver or an OnHttpResultObserver. The first test drives this end to end from a real
 * screen's request. The second feeds hand-built ApiResult objects straight into each observer's
 * onChanged, so it can also show that any other status or message goes to that observer's own
 * onError.
 */
package com.meizu.mcare.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meizu.mcare.R;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.bean.UserInfo;
import com.meizu.mcare.ui.MainActivity;
import com.meizu.mcare.ui.main.RecommendMoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.main.UserManager;
import model.ApiResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {

    /**
     * Acts only together with status 10019; the same text under status 401 is still an ordinary
     * error.
     */
    private static final String TOKEN_FAILED = "用户信息校验失败，请重新登录";

    @Test
    public void aStaleTokenSignsTheUserOutAndRestartsTheApp() {
        // Signed in, but the server no longer knows the token (it answers 10019).
        JsonObject user = new Gson().toJsonTree(StandIns.signIn()).getAsJsonObject();
        // The user goes through a JSON tree so that only accessToken is replaced and every other
        // field keeps what signIn returned.
        user.addProperty("accessToken", "0123456789abcdef");
        // Saved before any activity is built, so the screens' requests use this token.
        UserManager.getInstance().saveUserInfo(new Gson().fromJson(user, UserInfo.class));

        StandIns.agreeToPolicies();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.main_more_recommend_service).performClick();
        // The returned Intent is used to build the screen, so RecommendMoreActivity starts as the
        // tap asked and sends its own request.
        Intent more = StandIns.nextScreen(RecommendMoreActivity.class);
        RecommendMoreActivity screen = Robolectric.buildActivity(RecommendMoreActivity.class, more).setup().get();

        // Nothing is done after setup, so the restart into MainActivity can only come from the
        // answer to RecommendMoreActivity's request.
        StandIns.nextScreen(MainActivity.class);
        assertTrue(home.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void onlyStatus10019WithItsMessageSignsOut() {
        StandIns.signIn();
        // The screen on top that the sign-out restarts from (one that asks nothing for the user,
        // so no answer for the user comes after the sign-out).
        Robolectric.buildActivity(Activity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        List<String> errors = new ArrayList<>();
        // Both observers write into one list with a prefix, so its order and contents show which
        // observer got which error.
        OnLiveObserver<Object> live = new OnLiveObserver<Object>() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onError(int code, String message) {
                errors.add("live " + code + " " + message);
            }
        };
        OnHttpResultObserver http = new OnHttpResultObserver() {
            @Override
            public void onSuccess(ApiResult result) {
            }

            @Override
            public void onError(int code, String message) {
                errors.add("http " + code + " " + message);
            }
        };

        // Other statuses, or 10019 with another message, are the screen's own errors.
        live.onChanged(result(10019, "登录已过期"));
        http.onChanged(result(401, TOKEN_FAILED));
        // Waits for both entries, since the observers may pass errors on after onChanged returns.
        StandIns.waitFor(() -> errors.size() == 2);
        assertEquals("[live 10019 登录已过期, http 401 " + TOKEN_FAILED + "]", errors.toString());
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertNull(StandIns.startedScreen());

        // 10019 with its message signs out and restarts, through either observer.
        live.onChanged(result(10019, TOKEN_FAILED));
        awaitRestart(app);
        // The first sign-out cleared the user, so signing in again is needed for the second case
        // to show a change.
        StandIns.signIn();
        http.onChanged(result(10019, TOKEN_FAILED));
        awaitRestart(app);
        // Neither matching answer reached onError: the list still holds only the two earlier
        // entries.
        assertEquals(2, errors.size());
    }

    private static void awaitRestart(Application app) {
        StandIns.nextScreen(MainActivity.class);
        // Clears the recorded starts so the next awaitRestart only sees a start caused by its own
        // answer.
        shadowOf(app).clearNextStartedActivities();
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    /**
     * Sets only status and message; the result's data is left unset.
     */
    private static ApiResult<Object> result(int status, String message) {
        ApiResult<Object> result = new ApiResult<>();
        result.setStatus(status);
        result.setMessage(message);
        return result;
    }
}
