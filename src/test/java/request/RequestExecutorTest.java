/*
 * Calls RequestExecutor.prepare on ApiClient's user-info call and subscribes an HttpObserver
 * subclass. That observer adds every outcome, an ApiResult failure or a UserInfo value, to one
 * shared list. Each wait polls the size of that list, so the first call's outcome sits at index 0
 * and the second's at index 1. The call is made signed out first and then after StandIns.signIn.
 */
package request;

import android.app.Activity;

import com.meizu.mcare.StandIns;
import com.meizu.mcare.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.main.UserManager;
import model.ApiResult;
import network.HttpObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RequestExecutorTest {

    /**
     * A call of the app's API carries the signed-in user, and an answer that is no success reaches
     * onFailure with the server's own status and message.
     */
    @Test
    public void userCallsCarryTheUserAndFailuresKeepTheServersStatus() {
        StandIns.server();
        // Logging out first means the first call carries no user.
        UserManager.getInstance().logout(Robolectric.buildActivity(Activity.class).create().get());
        List<Object> results = new ArrayList<>();
        fetchUser(results);
        StandIns.waitFor(() -> results.size() == 1);
        ApiResult failure = (ApiResult) results.get(0);
        // The status and message are the server's own values, passed through unchanged.
        assertEquals(10019, failure.getStatus());
        assertEquals("用户信息校验失败，请重新登录", failure.getMessage());

        UserInfo signedIn = StandIns.signIn();
        fetchUser(results);
        StandIns.waitFor(() -> results.size() == 2);
        assertTrue(results.get(1) instanceof UserInfo);
        // The decoded user is the one signIn returned, matched by uid.
        assertEquals(signedIn.getUid(), ((UserInfo) results.get(1)).getUid());
    }

    private static void fetchUser(List<Object> results) {
        // prepare wraps the service's Observable. The HttpObserver takes the string client/info
        // and overrides onFailure for answers that are not a success and onNext for the decoded
        // user.
        RequestExecutor.prepare(ApiClient.getInstance().getApiService().getUserInfo())
                .subscribe(new HttpObserver<UserInfo>("client/info") {
                    @Override
                    protected void onFailure(ApiResult apiResult) {
                        results.add(apiResult);
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        results.add(userInfo);
                    }
                });
    }
}
