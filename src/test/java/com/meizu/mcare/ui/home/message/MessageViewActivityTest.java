/*
 * Opens a message from the latest list of the selected tab and rebuilds MessageViewActivity from
 * the captured intent. It then checks the WebView's loaded URL and force-dark setting, and the
 * JavaScript interface registered as mcare: openNewWindow starts WebViewActivity with the given
 * URL, and backServiceHome finishes the article.
 */
package com.meizu.mcare.ui.home.message;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meizu.mcare.R;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.databinding.ActivityMain2Binding;
import com.meizu.mcare.ui.MainActivity;
import com.meizu.mcare.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.meizu.mcare.ui.main.SelectedFragmentTest.find;
import static com.meizu.mcare.ui.main.SelectedFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageViewActivityTest {

    @Test
    public void aLatestMessageOpensItsArticleWhosePageMayOpenAnotherAndGoBack() {
        StandIns.server();
        StandIns.agreeToPolicies();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ActivityMain2Binding) home.getDataBinding()).tabSelected.performClick();
        // The current fragment is read after the click, so its view is the one the tab switch
        // shows.
        View tab = home.getCurrentFragment().getView();
        StandIns.waitFor(() -> find(tab, "如何备份手机数据") != null);

        tap(find(tab, "如何备份手机数据"));
        Intent intent = StandIns.nextScreen(MessageViewActivity.class);
        // nextScreen yields only the intent; the activity is built from it so the article's own
        // WebView can be inspected.
        MessageViewActivity article = Robolectric.buildActivity(MessageViewActivity.class, intent).setup().get();
        WebView page = article.findViewById(R.id.web_view);
        assertEquals("https://cs-api.example/msg/103", shadowOf(page).getLastLoadedUrl());
        // A device in light mode shows the page in its own light colours.
        assertEquals(WebSettings.FORCE_DARK_OFF, page.getSettings().getForceDark());

        // The bridge is taken from the WebView's registered interfaces under mcare and called
        // directly, as the page's script would call it.
        MessageViewActivity.JsBridge bridge = (MessageViewActivity.JsBridge) shadowOf(page).getJavascriptInterface("mcare");
        bridge.openNewWindow("https://cs-api.example/msg/more");
        assertEquals("https://cs-api.example/msg/more", StandIns.nextScreen(WebViewActivity.class).getStringExtra("URL"));
        bridge.backServiceHome();
        // Only finishing is checked; which screen shows next is not asserted.
        assertTrue(article.isFinishing());
    }
}
