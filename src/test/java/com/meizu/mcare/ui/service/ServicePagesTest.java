/*
 * Tests the two web-page screens of the service section through Robolectric's WebView shadow.
 * ServiceActivity loads the service-record page with the device locale appended as
 * language_COUNTRY. It registers a JavaScript bridge named mcare, whose startActivityByPkg opens
 * app screens only while the page that last started loading is on the page's own host.
 * OnlineServiceActivity loads the URL extra it is given. When NEW_WINDOWS is set, it answers a
 * tapped link by starting another instance of itself for that link instead of loading the link in
 * place.
 */
package com.meizu.mcare.ui.service;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.meizu.mcare.R;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.ui.coupons.MyCouponsActivity;
import com.meizu.mcare.ui.service.appointment.list.AppointmentManagerListActivity;
import com.meizu.mcare.ui.service.web.OnlineServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServicePagesTest {

    @Test
    public void serviceRecordsPageLoadsInTheLanguageAndItsBridgeOpensTheAppsScreens() throws Exception {
        // The records page is opened by a signed-in user.
        StandIns.signIn();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ServiceActivity.class).putExtra("From", "test");
        ServiceActivity page = Robolectric.buildActivity(ServiceActivity.class, start).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        Locale locale = Locale.getDefault();
        // For a zh_CN default locale the URL ends in lang=zh_CN. Both parts come from
        // Locale.getDefault, so the check holds under any test locale.
        assertEquals("https://service.company.example/service-record.html?lang=" + locale.getLanguage() + "_" + locale.getCountry(),
                shadowOf(web).getLastLoadedUrl());

        // The bridge is fetched by the name it was registered under and called directly, as page
        // script would call it.
        ServiceActivity.JsBridge bridge = (ServiceActivity.JsBridge) shadowOf(web).getJavascriptInterface("mcare");
        // A page of another host may not open the app's screens; the page's own host may.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://other.example/page.html", null);
        bridge.startActivityByPkg(MyCouponsActivity.class.getName());
        // The page last started on another host, so no screen was started.
        assertNull(StandIns.startedScreen());
        // Starting the page's own last-loaded URL again puts the client back on the allowed host,
        // and the same kind of call now opens a screen.
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        bridge.startActivityByPkg(AppointmentManagerListActivity.class.getName());
        StandIns.nextScreen(AppointmentManagerListActivity.class);
        bridge.startActivityByPkg(OnlineServiceActivity.class.getName());
        // For OnlineServiceActivity, the bridge passes a fixed self-service address in the URL
        // extra, not the current page's URL.
        assertEquals("https://wx-api.company.example/self-service/go",
                StandIns.nextScreen(OnlineServiceActivity.class).getStringExtra("URL"));
    }

    @Test
    public void onlineServiceOpensATappedLinkInANewWindowOfItself() {
        StandIns.server();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), OnlineServiceActivity.class)
                .putExtra("URL", "https://cs-api.example/page/online").putExtra("NEW_WINDOWS", true).putExtra("From", "test");
        OnlineServiceActivity page = Robolectric.buildActivity(OnlineServiceActivity.class, start).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("https://cs-api.example/page/online", shadowOf(web).getLastLoadedUrl());

        // A true result means the client took over the navigation, so this WebView keeps its page
        // and a new window is started instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, tap("https://cs-api.example/page/answer")));
        Intent window = StandIns.nextScreen(OnlineServiceActivity.class);
        assertEquals("https://cs-api.example/page/answer", window.getStringExtra("URL"));
        // NEW_WINDOWS is carried into the new window, so links tapped there also open further
        // windows.
        assertTrue(window.getBooleanExtra("NEW_WINDOWS", false));
    }

    /**
     * Builds a main-frame GET request that has a user gesture and is not a redirect, which is the
     * shape of a tapped link. It is used to feed shouldOverrideUrlLoading.
     */
    private static WebResourceRequest tap(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
