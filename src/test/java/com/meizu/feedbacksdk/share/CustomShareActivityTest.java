/*
 * Starts CustomShareActivity with the extras for sharing an article. Checks that it finishes at
 * once after handing the article on as an ACTION_SEND intent addressed to a single app package,
 * with the title as the subject and the article address inside the text.
 */
package com.meizu.feedbacksdk.share;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomShareActivityTest {

    @Test
    public void articleIsHandedToWeChatByIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, CustomShareActivity.class)
                .putExtra("share_wechat_type", 2).putExtra("share_type", 0)
                .putExtra("article_id", 7).putExtra("article_type", "faq")
                .putExtra("article_url", "https://support.example/faq/7")
                .putExtra("article_title", "电池耗电快怎么办").putExtra("article_desc", "省电设置");
        // Only create() runs, so the hand-off and the finish are expected to happen during
        // onCreate.
        CustomShareActivity share = Robolectric.buildActivity(CustomShareActivity.class, start).create().get();

        assertTrue(share.isFinishing());
        // getNextStartedActivity returns the earliest intent started since the last call, so this
        // is the first activity the share started.
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, toWeChat.getAction());
        assertEquals("com.tencent.mm", toWeChat.getPackage());
        assertEquals("电池耗电快怎么办", toWeChat.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only containment is checked, so the text may carry more than the address.
        assertTrue(toWeChat.getStringExtra(Intent.EXTRA_TEXT).contains("https://support.example/faq/7"));
    }
}
