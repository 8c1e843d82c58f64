package app.main;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meizu.account.SignInActivity;
import com.meizu.mcare.R;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.ui.MainActivity;
import com.meizu.mcare.ui.home.repair.onsite.OnsiteRepairActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void loginGateSignsInWithTheAccountTokenThenOpensTheTile() {
        StandIns.server();
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAuthenticator("com.meizu.account");

        // The device's account app signs in first: a wrong password is refused, the right one
        // leaves the account and its token on the device.
        Activity signIn = Robolectric.buildActivity(SignInActivity.class, new Intent()).setup().get();
        fill(signIn, "手机号", "13800000000");
        fill(signIn, "密码", "wrong");
        find(signIn.getWindow().getDecorView(), "登录").performClick();
        StandIns.waitFor(() -> find(signIn.getWindow().getDecorView(), "手机号或密码错误") != null);
        assertFalse(signIn.isFinishing());
        fill(signIn, "密码", "123456");
        find(signIn.getWindow().getDecorView(), "登录").performClick();
        StandIns.waitFor(signIn::isFinishing);

        StandIns.agreeToPolicies();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.waitFor(() -> true);
        UserManager.getInstance().logout(home);
        assertFalse(UserManager.getInstance().isLoggedIn());

        // A tile behind the login gate: the app trades the account's token for its user.
        home.findViewById(R.id.main_item_home_service).performClick();
        StandIns.waitFor(() -> UserManager.getInstance().isLoggedIn());
        assertEquals("测试用户", UserManager.getInstance().getUserInfo().getName());
        assertEquals(10001L, UserManager.getInstance().getUserInfo().getUid());
        StandIns.nextScreen(OnsiteRepairActivity.class);
    }

    private static void fill(Activity activity, String hint, String text) {
        EditText field = (EditText) find(activity.getWindow().getDecorView(), hint);
        field.setText(text);
    }

    /** The view whose text or hint is the given one. */
    static View find(View view, String text) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (text.contentEquals(textView.getText()) || (textView.getHint() != null && text.contentEquals(textView.getHint()))) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
