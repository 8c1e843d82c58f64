/*
 * Exercises the older home screen and the screens it leads to against the server from StandIns.
 * MainActivity loads two lists, its banners and its icon tiles, caches them in DBHelper under
 * component types 1 and 2, and routes clicks to screens or WebViewActivity URLs.
 * ConsultingActivity pages its questions, writes only the first page to the cache as type 3 and
 * does not cache search results. HotLineActivity dials directly. MaintainActivity shows a notice
 * before home repair in a city it does not cover. Each test resets the static DAO before any
 * screen runs.
 */
package com.meizu.ui;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.meizu.greendb.DBHelper;
import com.meizu.mcare.R;
import com.meizu.mcare.StandIns;
import com.meizu.ui.common.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    @Before
    public void setUp() {
        StandIns.server();
        // The cache keeps its database for the process; each test has an application of its own.
        ReflectionHelpers.setStaticField(DBHelper.class, "componentDao", null);
    }

    @Test
    public void theOldHomeShowsAndCachesItsBannersAndIconsAndLeadsToItsScreens() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both conditions are awaited, rows in the cache and items in the grid, so the assertions
        // below hold whichever finishes first.
        StandIns.waitFor(() -> DBHelper.getComponentListByType(2).size() == 3 && home.mRecyclerView.getAdapter().getItemCount() == 3);
        assertEquals(3, DBHelper.getComponentListByType(1).size());
        // Tile order follows the server's list: position 0 is the live-class tile and position 2
        // is the online-consulting tile.
        assertEquals("直播课堂", icon(home, 0).getText().toString());
        assertEquals("在线咨询", icon(home, 2).getText().toString());

        ((View) icon(home, 2).getParent()).performClick();
        // The click goes to the label's parent view, the tile itself, the way a tap on the tile
        // would.
        StandIns.nextScreen(ConsultingActivity.class);
        ((View) icon(home, 0).getParent()).performClick();
        Intent live = StandIns.nextScreen(WebViewActivity.class);
        // The live tile opens the shared WebViewActivity with its link in the URL extra.
        assertEquals("http://live-i.vendor.example/room/1", live.getStringExtra("URL"));
        java.util.List<View> pages = ReflectionHelpers.getField(home, "bannerViews");
        // The pager position is taken modulo the number of banner views to find the page on
        // screen; for example, position 300 with 3 pages gives page 0.
        pages.get(home.viewPager.getCurrentItem() % pages.size()).findViewById(R.id.imageview).performClick();
        // The banners are sorted by weight, and the pager starts on the first: the lightest.
        assertEquals("https://cs-api.example/older/trade.html", StandIns.nextScreen(WebViewActivity.class).getStringExtra("URL"));
        home.findViewById(R.id.weixiu_tv).performClick();
        // The repair entry on the home leads to MaintainActivity.
        StandIns.nextScreen(MaintainActivity.class);
    }

    @Test
    public void theRemoteSupportIconOpensTheInstalledAppElseItsDownloadPage() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the grid has to be filled here; the cache is not checked.
        StandIns.waitFor(() -> home.mRecyclerView.getAdapter().getItemCount() == 3);
        ((View) icon(home, 1).getParent()).performClick();
        // Not installed, and the app ships no copy of it to install: the download page.
        Intent download = StandIns.nextStarted();
        // With the helper app absent, a VIEW intent for its download address is started instead of
        // an explicit component.
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://downloads.example/source/674/remote-support", download.getDataString());

        PackageInfo app = new PackageInfo();
        app.packageName = "com.raltetix.rs.activity.meizu";
        // Registering a PackageInfo with the shadow package manager is enough for the home to
        // treat the app as installed.
        shadowOf(home.getPackageManager()).installPackage(app);
        ((View) icon(home, 1).getParent()).performClick();
        // Once installed, the same tile starts the helper's intro activity by its explicit
        // component.
        assertEquals(new ComponentName("com.raltetix.rs.activity.meizu", "com.raltetix.rs.activity.edit.IntroActivity"),
                StandIns.nextStarted().getComponent());
    }

    @Test
    public void theQuestionsPageOnAndTheFirstPageIsCachedWhileSearchesAreNot() {
        ConsultingActivity questions = Robolectric.buildActivity(ConsultingActivity.class).setup().get();
        // The first page holds 20 questions, and the same 20 are written to the cache as type 3.
        StandIns.waitFor(() -> questions.adapter.getCount() == 20);
        assertEquals(20, DBHelper.getComponentListByType(3).size());
        HeaderViewListAdapter rows = (HeaderViewListAdapter) questions.listview.getAdapter();
        // The last row of the header/footer adapter is the footer, and clicking it loads the
        // following pages.
        rows.getView(rows.getCount() - 1, null, questions.listview).performClick();
        int all = StandIns.server().data().getAsJsonArray("older_questions").size();
        // Once every seeded question is listed, nothing is left to load and the footer is removed,
        // so the footer count is 0.
        StandIns.waitFor(() -> questions.adapter.getCount() == all);
        assertEquals(0, questions.listview.getFooterViewsCount());

        int repairs = 0;
        for (JsonElement q : StandIns.server().data().getAsJsonArray("older_questions")) {
            // The expected hit count is derived from the seeded data: a question counts when its
            // JSON text contains the keyword.
            repairs += q.toString().contains("维修") ? 1 : 0;
        }
        // The count is copied into an effectively final local so the lambda can read it.
        int found = repairs;
        search(questions, "维修");
        StandIns.waitFor(() -> questions.adapter.getCount() == found);
        assertTrue(((TextView) questions.adapter.getView(0, null, questions.listview).findViewById(R.id.tv_title)).getText().length() > 0);
        // The cache still holds only the first page's 20 rows, so the search results were not
        // written to it.
        assertEquals(20, DBHelper.getComponentListByType(3).size());

        search(questions, "蓝牙耳机");
        StandIns.waitFor(() -> questions.adapter.getCount() == 0);
        // A search with no hits empties the list and shows a toast that quotes the keyword inside
        // 【】.
        assertEquals("非常抱歉！暂时没有收录您输入【蓝牙耳机】的相关问题", ShadowToast.getTextOfLatestToast());

        questions.findViewById(R.id.rexian_layout).performClick();
        StandIns.nextScreen(HotLineActivity.class);
        // ButterKnife lets the next click through once the main looper has run.
        StandIns.waitFor(() -> true);
        questions.findViewById(R.id.wenda_layout).performClick();
        // Only the prefix of the chat URL is checked.
        assertTrue(StandIns.nextScreen(WebViewActivity.class).getStringExtra("URL").startsWith("http://chat.example/live800/"));
    }

    @Test
    public void theHotlineIsCalledDirectly() {
        HotLineActivity hotline = Robolectric.buildActivity(HotLineActivity.class).setup().get();
        hotline.findViewById(R.id.call_phone_tv).performClick();
        Intent call = StandIns.nextStarted();
        // ACTION_CALL places the call with the number as a tel: URI, without first opening the
        // dialer.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-555-0100", call.getDataString());
    }

    @Test
    public void homeRepairInACityItDoesNotCoverIsOpenedAfterANotice() {
        MaintainActivity repair = Robolectric.buildActivity(MaintainActivity.class).setup().get();
        // The device location, given as coordinates plus province and city, is fed in after the
        // screen is up.
        StandIns.locateDevice(30.66, 104.06, "四川省", "成都市");
        // areaStatus is read by reflection, and the wait ends once the located area has been
        // applied and the field reads 1.
        StandIns.waitFor(() -> (int) ReflectionHelpers.getField(repair, "areaStatus") == 1);
        repair.findViewById(R.id.jisong_layout).performClick();
        // The delivery-repair entry opens its page without any notice.
        assertEquals("http://mcare.vendor.example/delivery-repair/index.html?type=delivery",
                StandIns.nextScreen(WebViewActivity.class).getStringExtra("URL"));
        // Runs the main looper so the next click is let through, as in the questions test.
        StandIns.waitFor(() -> true);

        repair.findViewById(R.id.shangmen_layout).performClick();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        // The notice text states that home repair is not offered in the located city.
        assertEquals("您所在的城市不支持上门快修", ((TextView) notice.findViewById(R.id.tv_message)).getText().toString());
        // Confirming the notice still opens the home-repair page and dismisses the notice.
        notice.findViewById(R.id.tv_confirm).performClick();
        assertEquals("http://mcare.vendor.example/home-repair/index.html?type=home",
                StandIns.nextScreen(WebViewActivity.class).getStringExtra("URL"));
        assertTrue(!notice.isShowing());
    }

    /**
     * Measures and lays out the grid at 1080×1920 so RecyclerView binds its view holders. Without
     * layout, findViewHolderForAdapterPosition finds none. Returns the label view of the tile at
     * the given adapter position.
     */
    private static TextView icon(MainActivity home, int position) {
        RecyclerView grid = home.mRecyclerView;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.textview);
    }

    /**
     * Types the keyword and fires the IME search action, the same path the keyboard's search key
     * takes.
     */
    private static void search(ConsultingActivity questions, String keyword) {
        EditText field = questions.searchEdit;
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
