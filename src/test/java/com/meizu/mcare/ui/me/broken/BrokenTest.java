/*
 * Robolectric tests of the broken-screen cover flow, reached from the Mine tab. In the first test,
 * the status list shows one covered device, and tapping its row opens the detail page in
 * WebViewActivity with the serial number and insure type in the query. The second test signs in
 * and builds BrokenWebActivity directly. It checks that the loaded URL carries the user's id and
 * access token, and then drives the page's JavaScript bridge. Before each bridge call,
 * onPageStarted reports a different page, so each call is judged against the host of that page.
 */
package com.meizu.mcare.ui.me.broken;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.mcare.R;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.bean.UserInfo;
import com.meizu.mcare.ui.WebViewActivity;
import com.meizu.mcare.ui.coupons.MyCouponsActivity;
import com.meizu.mcare.ui.me.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrokenTest {

    @Test
    public void serviceStatusFromTheMineTabListsTheUsersCoverAndOpensItsDetail() {
        BrokenActivity status = StandIns.openFromMineTab(R.id.btn_settings_repair_broken, BrokenActivity.class);
        RecyclerView list = status.findViewById(R.id.recycler_view);
        // The list fills asynchronously from the server data, so the row is read only once exactly
        // one child is attached.
        StandIns.waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("碎屏保障服务", ((TextView) row.findViewById(R.id.broken_insure_type)).getText().toString());
        assertEquals("保障中", ((TextView) row.findViewById(R.id.broken_g_status)).getText().toString());
        assertEquals("861852000000001", ((TextView) row.findViewById(R.id.broken_sn)).getText().toString());
        // The detail URL joins the row's serial number with insure type 1, which is the cover type
        // shown in the row.
        row.performClick();
        assertEquals("https://service.example/care/broken-detail.html?sn=861852000000001&insure_type=1",
                StandIns.nextScreen(WebViewActivity.class).getStringExtra("URL"));
    }

    @Test
    public void brokenScreenPageCarriesTheUserAndOpensScreensOnlyForItsOwnHost() {
        UserInfo user = StandIns.signIn();
        BrokenWebActivity page = Robolectric.buildActivity(BrokenWebActivity.class).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        // Built from the signed-in user, so the expected URL follows whatever access token signIn
        // returns.
        String url = "https://cs-api.example/broken/index.html?flyme_uid=10001&access_token=" + user.getAccessToken();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // A device in light mode shows the page in its own light colours.
        assertEquals(WebSettings.FORCE_DARK_OFF, web.getSettings().getForceDark());

        // The bridge is registered under the name "mcare", which is the name the page's script
        // uses to reach it.
        BrokenWebActivity.JsBridge bridge = (BrokenWebActivity.JsBridge) shadowOf(web).getJavascriptInterface("mcare");
        // A page of another host may not open the app's screens; the page's own host may.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://other.example/page.html", null);
        // Called while the reported page is on another host. The next-screen check below expects
        // MyCouponsActivity, so this call must not start a screen of its own.
        bridge.goToActivity(SettingActivity.class.getName());
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        bridge.goToActivity(MyCouponsActivity.class.getName());
        StandIns.nextScreen(MyCouponsActivity.class);

        // backServiceHome closes the web page's own activity, which shows up as isFinishing.
        bridge.backServiceHome();
        assertTrue(page.isFinishing());
    }
}
