/*
 * Walks sign-in from a home-screen tile behind the login gate. With the user signed out, clicking
 * the tile leads to SignInActivity. There a wrong password keeps the screen open with an error,
 * and the right password finishes it. The screen's result is handed back to MainActivity, which
 * must end up logged in as the expected user and then open OnsiteRepairActivity. Fields and
 * buttons are located through find by their text or hint.
 */
package app.main;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void loginGateSignsInThroughTheAccountAppThenOpensTheTile() {
        StandIns.server();
        StandIns.agreeToPolicies();
        // Signed out before the home opens, so no answer for a user can come after.
        UserManager.getInstance().logout(Robolectric.buildActivity(Activity.class).get());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home screen starts with the user still signed out.
        assertFalse(UserManager.getInstance().isLoggedIn());

        // A tile behind the login gate: with no account on the device, the account app's
        // authenticator answers with its sign-in screen.
        home.findViewById(R.id.main_item_home_service).performClick();
        // Robolectric does not launch the next activity by itself, so SignInActivity is built from
        // the captured intent so the test can act on it.
        Intent signInIntent = StandIns.nextScreen(SignInActivity.class);
        Activity signIn = Robolectric.buildActivity(SignInActivity.class, signInIntent).setup().get();
        fill(signIn, "手机号", "13800000000");
        fill(signIn, "密码", "wrong");
        find(signIn.getWindow().getDecorView(), "登录").performClick();
        // waitFor polls until the error text appears somewhere under the decor view.
        StandIns.waitFor(() -> find(signIn.getWindow().getDecorView(), "手机号或密码错误") != null);
        // A failed sign-in leaves the screen open for another try.
        assertFalse(signIn.isFinishing());
        fill(signIn, "密码", "123456");
        find(signIn.getWindow().getDecorView(), "登录").performClick();
        StandIns.waitFor(signIn::isFinishing);

        // Back in the app, which trades the account's new token for its user.
        shadowOf(home).receiveResult(signInIntent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        // receiveResult hands the sign-in screen's result code and intent to the home screen as
        // its activity result. The test then waits until the login has completed.
        StandIns.waitFor(() -> UserManager.getInstance().isLoggedIn());
        assertEquals("测试用户", UserManager.getInstance().getUserInfo().getName());
        assertEquals(10001L, UserManager.getInstance().getUserInfo().getUid());
        // The tile clicked before signing in opens once the login succeeds.
        StandIns.nextScreen(OnsiteRepairActivity.class);
    }

    private static void fill(Activity activity, String hint, String text) {
        // The field is found by its hint, and the cast fails if the matching view is not an
        // EditText.
        EditText field = (EditText) find(activity.getWindow().getDecorView(), hint);
        field.setText(text);
    }

    /** The view whose text or hint is the given one. */
    static View find(View view, String text) {
        // contentEquals compares against any CharSequence, including styled text. A null hint is
        // checked first because contentEquals throws on null.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (text.contentEquals(textView.getText()) || (textView.getHint() != null && text.contentEquals(textView.getHint()))) {
                return view;
            }
        }
        // Children are searched depth first in index order, so the first match in that order is
        // returned. The method returns null when nothing matches.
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
