/*
 * Sends push messages as broadcasts of the push SDK's message action, addressed to this app's
 * package, and checks their effects. A type 0 message posts one notification whose tap opens
 * WebViewActivity on the message's action address. A type 1 message signs the user out, finishes
 * the home screen, starts MainActivity again and stores true under the zhuxiao cache key.
 */
package app.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.PushMessageReceiver;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.ui.MainActivity;
import com.meizu.mcare.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.main.UserManager;
import app.util.CacheUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    @Test
    public void aNotificationPushPostsANotificationOpeningItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The message names type 0, the page to open as its action, and the notification's title
        // and content.
        push(app, "{\"type\":0,\"action\":\"https://cs-api.example/page/repair-done\","
                + "\"notification\":{\"title\":\"维修完成\",\"content\":\"您的手机已修好，可以取机了\"}}");

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification may be posted after the broadcast returns, so the test waits for the
        // first one before counting them.
        StandIns.waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("维修完成", shadowOf(posted.get(0)).getContentTitle().toString());
        // getSavedIntent reads back the intent wrapped in the notification's PendingIntent, which
        // is the intent a tap would start.
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://cs-api.example/page/repair-done", open.getStringExtra("URL"));
    }

    @Test
    public void aLogoutPushSignsTheUserOutAndRestartsTheApp() {
        StandIns.signIn();
        StandIns.agreeToPolicies();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        push(app, "{\"type\":1}");

        StandIns.waitFor(() -> {
            // Each poll consumes started intents from the application's queue until one targets
            // MainActivity. Intents with no component, or for other screens, are skipped and
            // dropped.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                    return true;
                }
            }
            return false;
        });
        assertTrue(home.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
        // With FALSE as the default, this is true only if the logout stored the flag.
        assertTrue(CacheUtils.getCached("zhuxiao", Boolean.FALSE));
    }

    private static void push(Context context, String message) {
        // setPackage limits the broadcast to this app's receivers. The message JSON travels in the
        // message extra.
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE)
                .setPackage(context.getPackageName()).putExtra("message", message));
        StandIns.waitFor(() -> true);
    }
}
