/*
 * Exercises the FAQ screens under Robolectric against the data behind StandIns.server(): the
 * category grid, second-level lists, answer pages with their praise widgets, the hot tabs, the
 * suggestion list, the new-user guides, both search screens and the banner page. Each test signs
 * in and sets the stored network consent first. It then builds later screens from the intents that
 * earlier screens started, so each extra is checked both as output and as input to the next
 * screen. Votes are verified by counting the praise records in the server data through judgements,
 * not through the UI.
 */
package com.meizu.feedbacksdk.feedback.activity.faq;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meizu.common.widget.LabelLayout;
import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.feedback.activity.fck.FckSubmitActivity;
import com.meizu.feedbacksdk.feedback.data.SearchHistoryCache;
import com.meizu.feedbacksdk.feedback.entity.faq.FaqClassifyInfo;
import com.meizu.feedbacksdk.feedback.fragment.HotListFragment;
import com.meizu.feedbacksdk.framework.widget.praise.AgreeWidget;
import com.meizu.feedbacksdk.framework.widget.praise.BasePraiseWidget;
import com.meizu.feedbacksdk.framework.widget.praise.BugMeetWidget;
import com.meizu.feedbacksdk.framework.widget.praise.PraiseWidget;
import com.meizu.feedbacksdk.utils.SharedPreferenceUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.mcare.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FaqTest {
    /**
     * The Robolectric application, used by setup and the helpers for intents and preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void signedInWithNetworkConsent() {
        // The token from signInDevice is handed to the auth helper so the screens' requests carry
        // a signed-in user; with the consent preference true the screens do not stop at a consent
        // dialog.
        MzAccountAuthHelper.setAccessToken(StandIns.signInDevice());
        SharedPreferenceUtils.setSPBoolean(app, Utils.PERMISSION_INTERNET_ENABLED, true);
    }

    @Test
    public void categoriesOpenTheirFaqsTheirSubCategoriesOrTheSearch() {
        FaqCategoryActivity categories = Robolectric.buildActivity(FaqCategoryActivity.class).setup().get();
        GridView grid = categories.findViewById(R.id.feedback_icon_view);
        // Clicks by position only make sense once all five categories are in the grid; positions 0
        // and 3 below depend on the order of the loaded data.
        StandIns.waitFor(() -> grid.getAdapter().getCount() == 5);
        grid.performItemClick(null, 0, 0);
        assertEquals(1, StandIns.nextScreen(FaqListActivity.class).getIntExtra("category_id", 0));
        grid.performItemClick(null, 3, 3);
        ArrayList<FaqClassifyInfo> apps = StandIns.nextScreen(FaqSecondCategoryListActivity.class)
                .getParcelableArrayListExtra("faq_category");
        assertEquals("相册", apps.get(1).getName());

        // onCreateOptionsMenu is called directly to fill a RoboMenu, and item 0 of that menu is
        // the one that leads to HomeSearchActivity.
        RoboMenu menu = new RoboMenu(app);
        categories.onCreateOptionsMenu(menu);
        categories.onOptionsItemSelected(menu.getItem(0));
        StandIns.nextScreen(HomeSearchActivity.class);
    }

    @Test
    public void aSubCategoryListsItsFaqsWhichOpenTheirAnswers() {
        FaqCategoryActivity categories = Robolectric.buildActivity(FaqCategoryActivity.class).setup().get();
        GridView grid = categories.findViewById(R.id.feedback_icon_view);
        StandIns.waitFor(() -> grid.getAdapter().getCount() == 5);
        grid.performItemClick(null, 3, 3);
        // open builds the second-level screen from the intent captured from the grid, so the
        // parcelable children it received drive its rows.
        FaqSecondCategoryListActivity apps = open(FaqSecondCategoryListActivity.class, StandIns.nextScreen(FaqSecondCategoryListActivity.class));
        StandIns.clickRow(apps.findViewById(R.id.rv_base), 1);
        Intent list = StandIns.nextScreen(FaqListActivity.class);
        assertEquals(7, list.getIntExtra("request_type", 0));

        FaqListActivity faqs = open(FaqListActivity.class, list);
        // The FAQ list takes its title from the chosen sub-category, 相册, the same name the
        // previous test found at index 1 of the parcelable list.
        assertEquals("相册", faqs.getTitle().toString());
        StandIns.clickRow(faqs.findViewById(R.id.lrv_base), 0);
        assertEquals(3, StandIns.nextScreen(FaqDetailActivity.class).getIntExtra("faq_id", 0));
    }

    @Test
    public void anAnswerIsJudgedOncePerUserWithAReasonWhenItDidNotHelp() {
        FaqDetailActivity answer = answer(7);
        assertEquals("拍照模糊怎么办", ((TextView) answer.getHeaderView().findViewById(R.id.tv_question)).getText().toString());
        WebView body = (WebView) ((ViewGroup) answer.getHeaderView().findViewById(R.id.ll_answer)).getChildAt(0);
        // The answer body is HTML loaded as data into a web view inside ll_answer, so the check
        // reads the data from the last loadDataWithBaseURL call, not a text view.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("擦拭镜头"));
        // Agreeing stores a type 0 record for faq 7. A fresh detail screen for the same faq then
        // shows the widget disabled and the count at one, so the once-per-user rule is read back
        // from stored data, not from the first screen's state.
        praiseWidget(answer).findViewById(R.id.rl_agree_layout).performClick();
        StandIns.waitFor(() -> judgements("faq", 7, 0) == 1);
        BasePraiseWidget again = praiseWidget(answer(7));
        assertFalse(again.isClickEnable());
        assertEquals("# 1", ((TextView) again.findViewById(R.id.helpful_num)).getText().toString());

        answer = answer(4);
        praiseWidget(answer).findViewById(R.id.rl_disagree_layout).performClick();
        // Picking the second reason in the disagree dialog stores a record of type 3 for faq 4, so
        // the stored type is not the list position.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        StandIns.waitFor(() -> judgements("faq", 4, 3) == 1);

        // Menu item id 2 shares the answer: the started intent wraps the send intent in
        // EXTRA_INTENT, whose text is the question, a newline and the answer.
        answer.onOptionsItemSelected(new RoboMenuItem(2));
        Intent shared = StandIns.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("如何设置指纹解锁\n在 设置 - 指纹和密码 中添加指纹，按提示录入即可。", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anAnswerIsJudgedWithTheWidgetOfItsKind() {
        // The widget class put into bottom_root_layout differs per answer, so these three ids pin
        // one kind each.
        assertTrue(praiseWidget(answer(2)) instanceof BugMeetWidget);
        assertTrue(praiseWidget(answer(6)) instanceof AgreeWidget);
        assertTrue(praiseWidget(answer(3)) instanceof PraiseWidget);
    }

    @Test
    public void hotTabsListTheirKindOfQuestionMostReadFirst() {
        FaqTopListActivity top = Robolectric.buildActivity(FaqTopListActivity.class).setup().get();
        // Forces a full measure and layout of the window before the tab fragments are read and
        // their rows used.
        layout(top);
        List<Fragment> tabs = top.getSupportFragmentManager().getFragments();
        assertEquals(3, tabs.size());
        // tabs: consultation (3), suggestion (2), question (1)
        RecyclerView questions = rowsOf(tabs.get(2));
        // At least five rows must load; checking rows 0 and 4 fixes the most-read-first order.
        StandIns.waitFor(() -> questions.getAdapter().getItemCount() >= 5);
        assertEquals("手机耗电快怎么办", titleAt(questions, 0));
        assertEquals("微信消息通知延迟怎么办", titleAt(questions, 4));
        RecyclerView suggestions = rowsOf(tabs.get(1));
        // Row 1 of the suggestion tab opens faq 5, which shows the tabs are bound to different
        // lists.
        StandIns.clickRow(suggestions, 1);
        assertEquals(5, StandIns.nextScreen(FaqDetailActivity.class).getIntExtra("faq_id", 0));
    }

    @Test
    public void suggestionFaqsLeadToTheSuggestionForm() {
        // actionStart from the application only records the start, and the screen is built from
        // the recorded intent.
        FaqSuggestListActivity.actionStart(app);
        FaqSuggestListActivity suggestions = open(FaqSuggestListActivity.class, StandIns.nextScreen(FaqSuggestListActivity.class));
        RecyclerView rows = suggestions.findViewById(R.id.lrv_base);
        StandIns.clickRow(rows, 0);
        assertEquals(6, StandIns.nextScreen(FaqDetailActivity.class).getIntExtra("faq_id", 0));

        // The bottom button is not there straight after setup, so the click waits until
        // findViewById returns it.
        StandIns.waitFor(() -> suggestions.findViewById(R.id.bt_button_widget) != null);
        suggestions.findViewById(R.id.bt_button_widget).performClick();
        Intent form = StandIns.nextScreen(FckSubmitActivity.class);
        assertEquals(3, form.getIntExtra("type", 0));
        assertEquals("提交建议", form.getStringExtra("label_title"));
    }

    @Test
    public void newUserGuidesOpenTheirAnswers() {
        FaqNewGuidesActivity guides = Robolectric.buildActivity(FaqNewGuidesActivity.class).setup().get();
        GridView grid = guides.findViewById(R.id.faq_new_guide_view);
        StandIns.waitFor(() -> grid.getAdapter().getCount() == 2);
        grid.performItemClick(null, 0, 0);
        Intent answer = StandIns.nextScreen(FaqDetailActivity.class);
        assertEquals(4, answer.getIntExtra("faq_id", 0));
        assertEquals("系统", answer.getStringExtra("category_name"));
    }

    @Test
    public void searchOffersHotWordsFindsFaqsKeepsThemAndSaysWhenNoneMatch() {
        // Clears saved history so that the keyword expected at index 0 below can only come from
        // this test's click.
        new SearchHistoryCache().clear();
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        RecyclerView history = search.findViewById(R.id.lv_search_history);
        // The hot-word labels sit inside the history list, so each poll lays the window out again
        // before looking them up; six labels are expected, in the loaded order.
        StandIns.waitFor(() -> {
            layout(search);
            LabelLayout hot = history.findViewById(R.id.label_search_layout);
            return hot != null && hot.getChildCount() == 6;
        });
        LabelLayout hot = history.findViewById(R.id.label_search_layout);
        assertEquals("手机耗电快怎么办", ((TextView) hot.getChildAt(0)).getText().toString());

        // The search field lives in the action bar's custom view, not in the content view.
        EditText field = search.getActionBar().getCustomView().findViewById(R.id.mc_search_edit);
        field.setText("卡顿");
        RecyclerView results = search.findViewById(R.id.rv_base);
        StandIns.clickRow(results, 1); // under the FAQ section's title
        assertEquals(2, StandIns.nextScreen(FaqDetailActivity.class).getIntExtra("faq_id", 0));
        // Opening a result stores that result's title, not the typed keyword 卡顿, as the newest
        // history entry.
        assertEquals("系统更新后卡顿怎么办", new SearchHistoryCache().getKeywords().get(0));

        field.setText("没有这个问题");
        // A query with no match makes ll_no_result visible.
        StandIns.waitFor(() -> search.findViewById(R.id.ll_no_result).getVisibility() == View.VISIBLE);
    }

    @Test
    public void titleSearchFindsFaqsAsYouTypeAndSaysWhenNoneMatch() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The title search has its own top bar in the content view, and typing alone brings up
        // results, with no submit step.
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_top_bar).getVisibility());
        EditText field = search.findViewById(R.id.mc_search_edit);
        field.setText("相机");
        StandIns.clickRow(search.findViewById(R.id.rv_base), 0);
        assertEquals(5, StandIns.nextScreen(FaqDetailActivity.class).getIntExtra("faq_id", 0));

        field.setText("没有这个问题");
        StandIns.waitFor(() -> search.findViewById(R.id.tv_no_result).isShown());
    }

    @Test
    public void bannerPageShowsItsBodyAndTakesAPraise() {
        BannerPageActivity.actionStart(app, 1, "升级指南");
        BannerPageActivity banner = open(BannerPageActivity.class, StandIns.nextScreen(BannerPageActivity.class));
        ViewGroup bottom = banner.findViewById(R.id.bottom_root_layout);
        // The praise widget is added to bottom_root_layout only after the banner loads, so the
        // body and title are read after waiting for it.
        StandIns.waitFor(() -> bottom.getChildCount() == 1);
        WebView body = (WebView) ((ViewGroup) banner.findViewById(R.id.web_parent_view)).getChildAt(0);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("升级前请备份数据"));
        assertEquals("升级指南", banner.getTitle().toString());
        bottom.getChildAt(0).findViewById(R.id.rl_agree_layout).performClick();
        StandIns.waitFor(() -> judgements("banner", 1, 0) == 2);
    }

    /**
     * Builds the screen from the given intent and runs it through create, start and resume,
     * returning the resumed activity.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private FaqDetailActivity answer(int faqId) {
        // Every answer here opens with category_name 系统, the same extra the new-guides screen
        // passes.
        return open(FaqDetailActivity.class, new Intent(app, FaqDetailActivity.class).putExtra("faq_id", faqId).putExtra("category_name", "系统"));
    }

    private static BasePraiseWidget praiseWidget(FaqDetailActivity answer) {
        // Waiting for exactly one child ensures the cast reads the loaded widget rather than
        // failing on an empty layout.
        ViewGroup bottom = answer.findViewById(R.id.bottom_root_layout);
        StandIns.waitFor(() -> bottom.getChildCount() == 1);
        return (BasePraiseWidget) bottom.getChildAt(0);
    }

    /** The server's judgements of this type of the page (the topic test's too). */
    public static int judgements(String kind, int id, int type) {
        int count = 0;
        // Counts records in the _faq_praises array whose kind, id and type all match; in these
        // tests kind is faq or banner, an agree is type 0, and the second disagree reason is type
        // 3.
        for (JsonElement element : StandIns.server().data().getAsJsonArray("_faq_praises")) {
            JsonObject praise = element.getAsJsonObject();
            if (praise.get("kind").getAsString().equals(kind) && praise.get("id").getAsInt() == id
                    && praise.get("type").getAsInt() == type) {
                count++;
            }
        }
        return count;
    }

    private static void layout(android.app.Activity activity) {
        // Measures the decor view exactly at 1080 by 1920 and lays it out at that size, so views
        // that appear only after a layout pass exist before they are read.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static RecyclerView rowsOf(Fragment tab) {
        // Each hot tab must be a HotListFragment, whose view holds its rows under lrv_base.
        assertTrue(tab instanceof HotListFragment);
        return tab.getView().findViewById(R.id.lrv_base);
    }

    private static String titleAt(RecyclerView rows, int position) {
        // measure(0, 0) passes UNSPECIFIED specs of size zero; the fixed layout then binds rows so
        // findViewByPosition can return them, and a row outside the laid-out area would give null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return ((TextView) rows.getLayoutManager().findViewByPosition(position).findViewById(R.id.faq_title)).getText().toString();
    }
}
