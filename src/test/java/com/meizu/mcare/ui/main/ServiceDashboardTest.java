/*
 * Checks that the home's service dashboard fills from the server's data and that each tile opens
 * its own screen. The test signs in, sets the server's feedback_lock to 0 and fixes the model
 * before the home is built. It then waits until the care row has three entries and the
 * remote-assistance label has arrived. Each click is followed by opened(), which expects that
 * screen to be the next one started. The finally block writes feedback_lock back to 1, so later
 * tests see it set.
 */
package com.meizu.mcare.ui.main;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meizu.mcare.R;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.bean.UserInfo;
import com.meizu.mcare.ui.MainActivity;
import com.meizu.mcare.ui.WebViewActivity;
import com.meizu.mcare.ui.coupons.CouponsActivity;
import com.meizu.mcare.ui.home.repair.materials.MaterialsActivity;
import com.meizu.mcare.ui.home.repair.onsite.OnsiteRepairActivity;
import com.meizu.mcare.ui.home.repair.reservation.ReservationRepairActivity;
import com.meizu.mcare.ui.home.repair.send.SendRepairActivity;
import com.meizu.mcare.ui.home.store.RetailStoreActivity;
import com.meizu.mcare.ui.service.RemoteAssistanceActivity;
import com.meizu.mcare.utils.UrlBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceDashboardTest {

    @Test
    public void dashboardShowsTheServersEntriesAndItsTilesOpenTheirScreens() {
        UserInfo user = StandIns.signIn();
        JsonObject data = StandIns.server().data();
        // With the lock at 0, the feedback tile is expected to read 配件价格 and to open the materials
        // screen.
        data.addProperty("feedback_lock", 0);
        ShadowSystemProperties.override("ro.vendor.meizu.carrier.model", "M1852");
        try {
            StandIns.agreeToPolicies();
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            ViewGroup cares = home.findViewById(R.id.layout_care);
            TextView feedback = home.findViewById(R.id.tv_feedback);
            TextView remote = home.findViewById(R.id.tv_remote_assistance);
            // Waits on both the care row's child count and the label text, so the asserts below
            // read a filled dashboard.
            StandIns.waitFor(() -> cares.getChildCount() == 3 && "远程协助".contentEquals(remote.getText()));
            assertEquals("碎屏保障", cares.getChildAt(0).getContentDescription());
            assertEquals("配件价格", feedback.getText().toString());

            cares.getChildAt(1).performClick();
            assertEquals("https://cs-api.example/page/care-extend", opened(home, WebViewActivity.class).getStringExtra("URL"));
            cares.getChildAt(2).performClick();
            opened(home, CouponsActivity.class);
            home.findViewById(R.id.main_item_feedback).performClick();
            opened(home, MaterialsActivity.class);
            home.findViewById(R.id.main_item_home_service).performClick();
            opened(home, OnsiteRepairActivity.class);
            home.findViewById(R.id.main_item_repair_service).performClick();
            opened(home, SendRepairActivity.class);
            home.findViewById(R.id.main_item_reservation_service).performClick();
            opened(home, ReservationRepairActivity.class);
            home.findViewById(R.id.main_item_remote_assistance).performClick();
            assertEquals("工程师远程查看并处理手机问题", opened(home, RemoteAssistanceActivity.class).getStringExtra("tips"));
            home.findViewById(R.id.main_item_self_service).performClick();
            // The expected self-service URL is rebuilt from the signed-in user's uid and access
            // token, so a change to either one changes the expected link.
            assertEquals(UrlBuilder.buildAppRedirectUrl(user.getUid(), user.getAccessToken()),
                    opened(home, WebViewActivity.class).getStringExtra("URL"));
            home.findViewById(R.id.main_item_flyme_tips).performClick();
            // Under these settings this tile starts no screen at all.
            assertNull(StandIns.startedScreen());
            home.findViewById(R.id.main_more_recommend_service).performClick();
            opened(home, RecommendMoreActivity.class);
            home.findViewById(R.id.view_retail_store).performClick();
            opened(home, RetailStoreActivity.class);
        } finally {
            // Runs even when an assertion fails, so the shared server data does not keep the 0
            // written above.
            data.addProperty("feedback_lock", 1);
        }
    }

    private static Intent opened(MainActivity home, Class<?> screen) {
        return StandIns.nextScreen(screen);
    }
}
