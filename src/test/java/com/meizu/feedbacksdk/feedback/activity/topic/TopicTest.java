/*
 * Opens the topic screens under Robolectric and follows where their rows, pages and buttons lead.
 * Each screen is built by open(), which points the given intent at the screen's class and runs it
 * through setup(); StandIns.clickRow clicks a list row, and StandIns.nextScreen yields an Intent
 * whose extras are then checked or which is opened as the next screen. The @Before step sets the
 * access token from the device sign-in and allows network use. One test counts a praise through
 * FaqTest.judgements, which reads the shared server state.
 */
package com.meizu.feedbacksdk.feedback.activity.topic;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.feedback.activity.faq.FaqDetailActivity;
import com.meizu.feedbacksdk.feedback.activity.faq.FaqTest;
import com.meizu.feedbacksdk.utils.SharedPreferenceUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.mcare.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import flyme.support.v4.view.ViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicTest {
    /**
     * The application context that every intent is pointed from and the internet flag is stored
     * in.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void signedInWithNetworkConsent() {
        MzAccountAuthHelper.setAccessToken(StandIns.signInDevice());
        SharedPreferenceUtils.setSPBoolean(app, Utils.PERMISSION_INTERNET_ENABLED, true);
    }

    @Test
    public void topicsOpenAsTheirPagesOrTheirWebPages() {
        // Row 0 must lead to TopicPageActivity for topic 1, and row 1 to a TopicBannerActivity,
        // which is opened next.
        TopicListActivity topics = open(TopicListActivity.class, new Intent().putExtra("title", "专题"));
        RecyclerView rows = topics.findViewById(R.id.lrv_base);
        StandIns.clickRow(rows, 0);
        assertEquals(1, StandIns.nextScreen(TopicPageActivity.class).getIntExtra("topic_id", 0));
        StandIns.clickRow(rows, 1);
        Intent banner = StandIns.nextScreen(TopicBannerActivity.class);

        TopicBannerActivity page = open(TopicBannerActivity.class, banner);
        ViewGroup bottom = page.findViewById(R.id.bottom_root_layout);
        // The bottom area is waited on until it holds one child, as it is filled after the screen
        // is set up.
        StandIns.waitFor(() -> bottom.getChildCount() == 1);
        // The body is the first child of web_parent_view; its HTML arrives through
        // loadDataWithBaseURL rather than a URL, so the check reads that call's data.
        WebView body = (WebView) ((ViewGroup) page.findViewById(R.id.web_parent_view)).getChildAt(0);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("拍出清晰照片的小技巧"));
    }

    @Test
    public void topicPageShowsItsHeadAndFaqsAndTakesOnePraiseAUser() {
        TopicPageActivity page = open(TopicPageActivity.class, new Intent().putExtra("topic_id", 1).putExtra("title", "续航专题"));
        TextView head = page.getHeaderView().findViewById(R.id.tv_topic_banner);
        StandIns.waitFor(() -> "让手机电量更耐用的几个问题".contentEquals(head.getText()));
        assertEquals("续航专题", page.getTitle().toString());
        // Position 3 in the list must open FAQ 4.
        StandIns.clickRow(page.findViewById(R.id.lrv_base), 3); // the head comes first
        assertEquals(4, StandIns.nextScreen(FaqDetailActivity.class).getIntExtra("faq_id", 0));

        ViewGroup bottom = page.findViewById(R.id.bottom_root_layout);
        StandIns.waitFor(() -> bottom.getChildCount() == 1);
        // One click on the agree area must bring the count from FaqTest.judgements to 2.
        bottom.getChildAt(0).findViewById(R.id.rl_agree_layout).performClick();
        StandIns.waitFor(() -> FaqTest.judgements("topic", 1, 0) == 2);
        // A second screen for the same topic must show "# 2", so the count comes from the server
        // and not only from the first screen.
        TopicPageActivity again = open(TopicPageActivity.class, new Intent().putExtra("topic_id", 1).putExtra("title", "续航专题"));
        ViewGroup judged = again.findViewById(R.id.bottom_root_layout);
        StandIns.waitFor(() -> judged.getChildCount() == 1);
        assertEquals("# 2", ((TextView) judged.getChildAt(0).findViewById(R.id.helpful_num)).getText().toString());
    }

    @Test
    public void choicesOpenTheirTopics() {
        ChoiceListActivity choices = open(ChoiceListActivity.class, new Intent().putExtra("title", "精选"));
        ListView rows = choices.findViewById(R.id.llv_base);
        // The test waits until the adapter exists and holds a row; performItemClick with a null
        // view then clicks position 0.
        StandIns.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 1);
        rows.performItemClick(null, 0, 0);
        TopicViewPagerActivity pages = open(TopicViewPagerActivity.class, StandIns.nextScreen(TopicViewPagerActivity.class));
        ViewPager pager = pages.findViewById(R.id.base_viewpager);
        // The decor view is measured and laid out at 1080x1920 on every check, because the pager's
        // page views are counted only after a layout pass; two children mean two pages are
        // present.
        StandIns.waitFor(() -> {
            View root = pages.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return pager.getChildCount() == 2;
        });
        // Clicking the first page must open topic 1.
        pager.getChildAt(0).performClick();
        assertEquals(1, StandIns.nextScreen(TopicPageActivity.class).getIntExtra("topic_id", 0));
    }

    /**
     * Sets the intent's component to the given class, so an intent from nextScreen or a bare one
     * holding only extras can both be passed.
     */
    private <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().get();
    }
}
