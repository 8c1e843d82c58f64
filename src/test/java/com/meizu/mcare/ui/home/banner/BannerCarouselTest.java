package com.meizu.mcare.ui.home.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.meizu.account.SignInActivity;
import com.meizu.mcare.R;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.bean.UserInfo;
import com.meizu.mcare.ui.MainActivity;
import com.meizu.mcare.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.main.UserManager;
import app.util.CacheUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class BannerCarouselTest {

    @Test
    public void homeCarouselShowsTheServersBannersOpensThemAndFallsBackToTheCache() {
        StandIns.server();
        UserManager.getInstance().logout(Robolectric.buildActivity(Activity.class).get());
        StandIns.agreeToPolicies();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View pager = home.findViewById(R.id.banner_pager);
        // The carousel may show the banners of an earlier load at once; the cache is written when
        // this load's answer arrives.
        StandIns.waitFor(() -> banner(pager, "以旧换新") != null && banner(pager, "会员专享维修") != null
                && CacheUtils.getCached("BANNER", "").contains("以旧换新"));
        // The news tab's carousel (category 2) leaves the home one as it is.
        home.findViewById(R.id.tab_selected).performClick();
        View newsPager = home.getCurrentFragment().getView().findViewById(R.id.banner_pager);
        StandIns.waitFor(() -> banner(newsPager, "精选好物") != null && CacheUtils.getCached("BANNER", "").contains("精选好物"));
        assertNull(banner(pager, "精选好物"));
        assertNotNull(banner(pager, "以旧换新"));

        banner(pager, "以旧换新").performClick();
        assertEquals("https://cs-api.example/page/trade-in", StandIns.nextScreen(WebViewActivity.class).getStringExtra("URL"));
        // A banner for signed-in users opens the sign-in (no account on the device) instead of its
        // page while no one is signed in, and opens with the user's access params once one is.
        banner(pager, "会员专享维修").performClick();
        StandIns.nextScreen(SignInActivity.class);
        UserInfo user = StandIns.signIn();
        banner(pager, "会员专享维修").performClick();
        assertEquals("https://cs-api.example/page/member-repair?access_token=" + user.getAccessToken() + "&flyme_uid=10001&version=1",
                StandIns.nextScreen(WebViewActivity.class).getStringExtra("URL"));

        // The server fails: the banners cached under "BANNER" are shown (another list than the
        // server's, so they can only come from there).
        JsonArray banners = StandIns.server().data().remove("banners").getAsJsonArray();
        try {
            CacheUtils.putCached("BANNER", "[{\"bid\":\"9\",\"name\":\"离线横幅\",\"act\":1,\"is_login\":0,\"link\":\"https://cs-api.example/page/offline\"}]");
            StandIns.agreeToPolicies();
            MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
            View offlinePager = offline.findViewById(R.id.banner_pager);
            StandIns.waitFor(() -> banner(offlinePager, "离线横幅") != null);
        } finally {
            StandIns.server().data().add("banners", banners);
        }
    }


    /** The clickable picture of the banner with that name among the carousel's pages. */
    private static View banner(View view, String name) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = banner(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.hasOnClickListeners() && name.contentEquals(view.getContentDescription()) ? view : null;
    }
}
