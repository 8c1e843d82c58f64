/*
 * Checks that the new-message reminder defaults to on, that clicking its switch on the settings
 * screen stores the off value in AppConfig, and that a freshly built settings screen reads that
 * stored value back.
 */
package com.meizu.feedbacksdk.feedback;

import android.content.Context;
import android.widget.CompoundButton;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.utils.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void answerRemindersAreSwitchedOffAndStayOff() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(AppConfig.getNewMessageRemind(app));
        // actionStart only records an intent on the shadow application, and the screen is then
        // built from that intent, so the app's own launch path is the one under test.
        SettingsActivity.actionStart(app);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        CompoundButton remind = settings.findViewById(R.id.switch_new_message_remind);
        assertTrue(remind.isChecked());

        remind.performClick();
        assertFalse(AppConfig.getNewMessageRemind(app));
        // This second screen is built without the first one's intent and still shows the switch
        // off, so the checked state comes from the stored setting.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(((CompoundButton) again.findViewById(R.id.switch_new_message_remind)).isChecked());
    }
}
