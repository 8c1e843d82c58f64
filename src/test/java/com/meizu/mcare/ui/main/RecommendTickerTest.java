/*
 * Drives the home screen's recommendation ticker from start to close. The test fixes the device
 * model and location, sets up the home, grants its permission request and waits for the bar before
 * reading the ticker. The main looper is advanced by hand in 5000 ms steps, so each tap lands on
 * the next item. tap() turns a click into the URL carried by the WebViewActivity that the click
 * starts.
 */
package com.meizu.mcare.ui.main;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meizu.mcare.R;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.ui.MainActivity;
import com.meizu.mcare.ui.WebViewActivity;
import com.meizu.mcare.utils.VerticalTextview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemProperties;

import java.time.Duration;

import app.util.CacheUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecommendTickerTest {

    @Test
    public void tickerShowsTheModelAndCityRecommendationsScrollsOpensAndCloses() {
        StandIns.server();
        StandIns.agreeToPolicies();
        // The model read here picks the second item, whose URL ends in m1852.
        ShadowSystemProperties.override("ro.vendor.meizu.carrier.model", "M1852");
        StandIns.locateDevice(22.27, 113.57, "广东省", "珠海市");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        // The permission is answered only after a request exists, and the bar is awaited only
        // after that answer.
        StandIns.waitFor(() -> shadowOf(home).getLastRequestedPermission() != null);
        StandIns.answerPermissionRequest(home, true);
        View bar = home.findViewById(R.id.layout_recommend);
        StandIns.waitFor(() -> bar.getVisibility() == View.VISIBLE);

        // The server's list for this model and city, one item every 5 s; a tap opens the item shown.
        VerticalTextview ticker = home.findViewById(R.id.recommend_textview);
        assertEquals("手机清洁保养，到店免费", ((TextView) ticker.getCurrentView()).getText().toString());
        assertEquals("https://cs-api.example/page/clean", tap(home, ticker));
        // Advancing the main looper by exactly one 5000 ms period moves the ticker on by one item,
        // so the three taps read items 1, 2 and 3 in that order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals("https://cs-api.example/page/battery-m1852", tap(home, ticker));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals("https://cs-api.example/page/zhuhai", tap(home, ticker));

        // Closed: hidden, and remembered for this list (its first item).
        home.findViewById(R.id.iv_recommend_close).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(CacheUtils.getCached("RECOMMEND_1", Boolean.FALSE));
        // Takes the home through its remaining lifecycle so that the test ends with it destroyed.
        controller.pause().stop().destroy();
    }

    private static String tap(MainActivity home, VerticalTextview ticker) {
        ticker.getCurrentView().performClick();
        Intent page = StandIns.nextScreen(WebViewActivity.class);
        return page.getStringExtra("URL");
    }
}
