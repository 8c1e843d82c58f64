/*
 * Covers the discover tab of the home screen: its video strip, news list, shop goods and the paged
 * list of gathers, with each kind of entry opening its own screen. Nine gathers are appended to
 * the served data for the paging check and trimmed off in a finally block; the second test takes
 * the shop's ad out and puts it back the same way. Web links are checked to start with the entry's
 * link and to carry the signed-in user's id.
 */
package com.meizu.mcare.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meizu.mcare.R;
import com.meizu.mcare.Screens;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.bean.Message;
import com.meizu.mcare.bean.Video;
import com.meizu.mcare.databinding.ActivityMain2Binding;
import com.meizu.mcare.databinding.FragmentDiscoverBinding;
import com.meizu.mcare.ui.MainActivity;
import com.meizu.mcare.ui.WebViewActivity;
import com.meizu.mcare.ui.base.BaseFragment;
import com.meizu.mcare.ui.home.message.MessageMainActivity;
import com.meizu.mcare.ui.home.message.MessageViewActivity;
import com.meizu.mcare.ui.home.video.VideoActivityNew;
import com.meizu.mcare.ui.home.video.VideoMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.meizu.mcare.ui.main.SelectedFragmentTest.find;
import static com.meizu.mcare.ui.main.SelectedFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    @Test
    public void discoverTabShowsVideosNewsShopAndPagedGathersAndOpensThem() {
        StandIns.signIn();
        // Twelve gathers: a first page of ten, the rest on the second.
        JsonArray gathers = StandIns.server().data().getAsJsonArray("gathers");
        // Three gathers are seeded, so nine more reach twelve; they get ids 901 to 909 and titles
        // 配件1 to 配件9.
        for (int i = 1; i <= 9; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", 900 + i);
            item.addProperty("gatherType", 1);
            item.addProperty("title", "配件" + i);
            item.addProperty("link", "https://cs-api.example/shop/9" + i);
            item.addProperty("minPrice", "9");
            gathers.add(item);
        }
        try {
            StandIns.agreeToPolicies();
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((ActivityMain2Binding) home.getDataBinding()).tabDiscover.performClick();
            FragmentDiscoverBinding binding = (FragmentDiscoverBinding) ((BaseFragment) home.getCurrentFragment()).getDataBinding();
            View root = binding.getRoot();
            // Every section loads separately, so the wait covers all four; the gather count must
            // be exactly ten, which is the first page only.
            StandIns.waitFor(() -> find(root.findViewById(R.id.fragmentVideoHome), "新机开箱与设置") != null
                    && find(root.findViewById(R.id.fragmentMessageMain), "新机上市，到店体验") != null
                    && find(binding.rvShopping, "原装数据线") != null && gathers(binding) == 10);
            assertNotNull(find(binding.rvGathers, "快充充电器"));

            // Reaching the bottom loads the next page of gathers.
            binding.scrollView.scrollTo(0, binding.scrollView.getChildAt(0).getHeight());
            StandIns.waitFor(() -> find(binding.rvGathers, "配件9") != null);
            // Ten from the first page plus two from the second make 12.
            assertEquals(12, gathers(binding));

            // A gather row's text joins its category and its title with a newline; this one is a
            // message and opens with id 102.
            tap(find(binding.rvGathers, "使用技巧\n三步延长电池寿命"));
            Intent message = StandIns.nextScreen(MessageViewActivity.class);
            assertEquals("102", ((Message) message.getSerializableExtra("MESSAGE")).getMid());

            // This gather is a video, and the player receives it with its file URL.
            tap(find(binding.rvGathers, "维修科普\n屏幕维修全过程"));
            Intent video = StandIns.nextScreen(VideoActivityNew.class);
            assertEquals("https://cs-api.example/video/203.mp4", ((Video) video.getSerializableExtra("VIDEO")).getUrl());

            tap(find(binding.rvGathers, "快充充电器"));
            // Goods and shop entries open a web view, and urlStart ends in "?" because the user's
            // parameters follow as a query.
            assertWebView(home, "https://cs-api.example/shop/charger?");
            tap(find(binding.rvShopping, "原装数据线"));
            assertWebView(home, "https://cs-api.example/shop/402?");
            tap(root.findViewById(R.id.tv_shopping_more));
            assertWebView(home, "https://cs-api.example/shop?");

            // The two more buttons open the video home and the message list.
            tap(root.findViewById(R.id.tv_more));
            StandIns.nextScreen(VideoMainActivity.class);
            tap(root.findViewById(R.id.tv_service_more));
            StandIns.nextScreen(MessageMainActivity.class);
        } finally {
            while (gathers.size() > 3) {
                gathers.remove(gathers.size() - 1);
            }
        }
    }

    @Test
    public void shopWithoutAnAdStillListsItsGoodsAndGoodsGathersShowTheirPrice() {
        JsonObject shop = StandIns.server().data().getAsJsonObject("shop");
        // remove returns the ad element, which the finally block puts back.
        JsonElement ad = shop.remove("rAd");
        try {
            StandIns.agreeToPolicies();
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((ActivityMain2Binding) home.getDataBinding()).tabDiscover.performClick();
            FragmentDiscoverBinding binding = (FragmentDiscoverBinding) ((BaseFragment) home.getCurrentFragment()).getDataBinding();
            StandIns.waitFor(() -> find(binding.rvShopping, "原装数据线") != null && Screens.row(binding.rvGathers, "快充充电器") != null);
            // A goods gather shows its minimum price after ¥ with no space between them.
            assertEquals("¥99", ((TextView) Screens.row(binding.rvGathers, "快充充电器").findViewById(R.id.tvPrice)).getText().toString());
        } finally {
            shop.add("rAd", ad);
        }
    }

    private static int gathers(FragmentDiscoverBinding binding) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) binding.rvGathers.getAdapter();
        // Zero until the adapter is set, so the wait can poll before the gathers load.
        return adapter == null ? 0 : adapter.t().size();
    }

    /** A web view of the link, with the signed-in user's access parameters. */
    private static void assertWebView(MainActivity home, String urlStart) {
        Intent web = StandIns.nextScreen(WebViewActivity.class);
        String url = web.getStringExtra("URL");
        // The URL is passed as the failure message, so a mismatch shows what was actually opened.
        assertTrue(url, url.startsWith(urlStart) && url.contains("flyme_uid=10001"));
    }
}
