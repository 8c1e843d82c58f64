/*
 * Feeds FeedbackPushReceiver three push intents and checks the result: one notification only,
 * carrying the content of the last push, plus a broadcast of the message-change action. The first
 * push names a different uid. The second arrives while new-message reminders are off. So the order
 * of pushes and reminder toggles decides which one is expected to notify.
 */
package com.meizu.feedbacksdk.push;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.PushMessageReceiver;
import com.meizu.feedbacksdk.utils.AppConfig;
import com.meizu.mcare.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackPushReceiverTest {

    @Test
    public void replyForTheSignedInUserIsNotifiedAndRefreshesTheLists() {
        // Signs in on the device first so the receiver has an account to compare each push's uid
        // with; the returned token is not needed here.
        StandIns.signInDevice();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // Expected to be dropped because its uid differs from the one used in the two later
        // pushes.
        push(app, "{\"uid\":\"99999\",\"ticker\":\"反馈回复\",\"content\":\"别人的回复\",\"idType\":1}");
        // Turns reminders off so the second push must not notify even though its uid matches the
        // last one; the setting is restored before the third push.
        AppConfig.setNewMessageRemind(app, false);
        push(app, "{\"uid\":\"10001\",\"ticker\":\"反馈回复\",\"content\":\"关掉提醒时的回复\",\"idType\":2}");
        AppConfig.setNewMessageRemind(app, true);
        push(app, "{\"uid\":\"10001\",\"ticker\":\"反馈回复\",\"content\":\"您的反馈有新回复\",\"idType\":3}");

        // Exactly one notification across three pushes shows that both the foreign-uid push and
        // the reminders-off push were suppressed.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals("您的反馈有新回复", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());
        // Searched among all broadcasts sent, so the refresh may come from any of the pushes.
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.meizu.feedback.MSG_CHANGE_RECEIVER".equals(i.getAction())));
    }

    /**
     * Builds a new receiver for each push, so no receiver instance carries state from one push to
     * the next.
     */
    private static void push(Context context, String message) {
        new FeedbackPushReceiver().onReceive(context,
                new Intent(PushMessageReceiver.ACTION_MESSAGE).putExtra("message", message));
    }
}
