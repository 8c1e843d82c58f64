package com.meizu.mcare.ui.main;

import android.app.Activity;
import android.webkit.WebView;

import com.meizu.mcare.StandIns;
import com.meizu.mcare.bean.UserInfo;
import com.meizu.mcare.databinding.ActivityMain2Binding;
import com.meizu.mcare.databinding.ActivityWebviewBinding;
import com.meizu.mcare.ui.MainActivity;
import com.meizu.mcare.ui.base.BaseFragment;
import com.meizu.mcare.ui.coupons.MyCouponsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.main.UserManager;
import app.util.CacheUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShoppingMallFragmentTest {

    @Test
    public void mallTabLoadsTheMallWithTheUsersAccessAndGoesBackInItsHistory() {
        UserInfo user = StandIns.signIn();
        CacheUtils.putCached("isCheckShoppingMall", Boolean.FALSE);
        StandIns.agreeToPolicies();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = openMall(home);
        String mall = "https://mall.vendor.example/?access_token=" + user.getAccessToken() + "&flyme_uid=10001&version=1";
        assertEquals(mall, shadowOf(web).getLastLoadedUrl());

        // A page of another host may not open the app's screens; the mall's own host may.
        ShoppingMallFragment.JsBridge bridge = (ShoppingMallFragment.JsBridge) shadowOf(web).getJavascriptInterface("mcare");
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://other.example/page.html", null);
        bridge.goToActivity(MyCouponsActivity.class.getName());
        assertNull(StandIns.startedScreen());
        shadowOf(web).getWebViewClient().onPageStarted(web, mall, null);
        bridge.goToActivity(MyCouponsActivity.class.getName());
        StandIns.nextScreen(MyCouponsActivity.class);

        // The user follows a link in the mall (the web engine's history, which the host's web view
        // does not keep): back returns to the mall's first page, then leaves.
        shadowOf(web).pushEntryToHistory(mall);
        shadowOf(web).pushEntryToHistory("https://mall.vendor.example/item/1");
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(mall, web.getUrl());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void mallLoadsOnlyWhenSignedInAndTheCheckFlagIsOff() {
        // Flag off but signed out (before the home opens, so no answer for a user comes after):
        // nothing loads.
        StandIns.server();
        UserManager.getInstance().logout(Robolectric.buildActivity(Activity.class).get());
        CacheUtils.putCached("isCheckShoppingMall", Boolean.FALSE);
        StandIns.agreeToPolicies();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(openMall(home)).getLastLoadedUrl());

        // Signed in, but the flag is on unless something turns it off: nothing loads either.
        StandIns.signIn();
        CacheUtils.putCached("isCheckShoppingMall", Boolean.TRUE);
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(openMall(other)).getLastLoadedUrl());
    }

    private static WebView openMall(MainActivity home) {
        ((ActivityMain2Binding) home.getDataBinding()).tabMall.performClick();
        StandIns.waitFor(() -> true);
        return ((ActivityWebviewBinding) ((BaseFragment) home.getCurrentFragment()).getDataBinding()).e;
    }
}
