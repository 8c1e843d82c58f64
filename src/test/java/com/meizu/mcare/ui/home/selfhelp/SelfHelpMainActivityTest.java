/*
 * Checks the self-help home screen for a signed-in user. Once categories and hot articles load, a
 * category opens SelfHelpClassifyActivity with its id and title, and a hot article opens
 * OnlineServiceActivity with its link. The self-service entry opens WebViewActivity on a redirect
 * URL, and the search box opens SelfHelpSearchActivity. find and tap are shared helpers from
 * SelectedFragmentTest.
 */
package com.meizu.mcare.ui.home.selfhelp;

import android.content.Intent;
import android.view.View;

import com.meizu.mcare.StandIns;
import com.meizu.mcare.ui.WebViewActivity;
import com.meizu.mcare.ui.home.selfhelp.search.SelfHelpSearchActivity;
import com.meizu.mcare.ui.service.web.OnlineServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.meizu.mcare.ui.main.SelectedFragmentTest.find;
import static com.meizu.mcare.ui.main.SelectedFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SelfHelpMainActivityTest {

    @Test
    public void showsCategoriesAndHotArticlesAndOpensThemTheSearchAndTheSelfServicePage() {
        StandIns.signIn();
        SelfHelpMainActivity home = Robolectric.buildActivity(SelfHelpMainActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        // Waits for both the category list and the hot list, since they may arrive separately.
        StandIns.waitFor(() -> find(root, "账号与云服务") != null && find(root, "忘记账号密码怎么办") != null);
        assertNull(find(root, "云备份怎么恢复"));

        tap(find(root, "账号与云服务"));
        Intent classify = StandIns.nextScreen(SelfHelpClassifyActivity.class);
        assertEquals("3", classify.getStringExtra("CLASSIFY_ID"));
        assertEquals("账号与云服务", classify.getStringExtra("CLASSIFY_TITLE"));

        tap(find(root, "忘记账号密码怎么办"));
        assertEquals("https://cs-api.example/selfhelp/31", StandIns.nextScreen(OnlineServiceActivity.class).getStringExtra("URL"));

        tap(find(root, "自助服务"));
        String url = StandIns.nextScreen(WebViewActivity.class).getStringExtra("URL");
        // The URL is passed as the assertion message so that a failure prints it. It must start
        // with the redirect path and carry 10001.
        assertTrue(url, url.startsWith("https://cs-api.example/app/redirect") && url.contains("10001"));

        home.findViewById(com.meizu.ptrpullrefreshlayout.R.id.mc_search_edit).performClick();
        StandIns.nextScreen(SelfHelpSearchActivity.class);
    }
}
