/*
 * Runs VerifyCodeTimer and CountDownTimerUtils side by side on two TextViews, for 60 seconds in
 * one-second ticks, by advancing the main looper's clock. It checks that both show the same
 * countdown text while the first button is disabled, and the same prompt once the button is
 * enabled again.
 */
package app.util;

import android.os.Looper;
import android.widget.TextView;

import cn.talmeno.library.common.utils.CountDownTimerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VerifyCodeTimerTest {

    @Test
    public void theResendButtonCountsDownDisabledAndComesBackWhenTheTimeIsUp() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        TextView older = new TextView(RuntimeEnvironment.getApplication());
        new VerifyCodeTimer(button, 60000, 1000).start();
        new CountDownTimerUtils(older, 60000, 1000).start();
        // After 10.5 s of the 60 s, 49.5 s remain. The pattern allows 49 or 50 because which whole
        // second is shown depends on how the timer rounds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10500));
        assertTrue(button.getText().toString().matches("重发 (49|50) s"));
        assertFalse(button.isEnabled());
        assertEquals(button.getText().toString(), older.getText().toString());

        // Another 60 seconds runs well past the end, so the timer has finished and restored the
        // prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", older.getText().toString());
    }
}
