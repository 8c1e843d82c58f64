/*
 * Checks both buttons of the screen shown after a repair is submitted. The order-list link opens
 * OrderActivity, finishes this screen, and the list then shows as many rows as the server's
 * repair_orders has for flyme_uid 10001. The finish button starts MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP set.
 */
package com.meizu.mcare.ui.home.repair;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import com.meizu.mcare.R;
import com.meizu.mcare.Screens;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.ui.MainActivity;
import com.meizu.mcare.ui.home.repair.order.OrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderSuccessTest {

    @Test
    public void submittedScreenLeadsToTheUsersRepairRecordsOrHome() {
        StandIns.signIn();
        OrderSuccessActivity done = Robolectric.buildActivity(OrderSuccessActivity.class).setup().get();
        done.findViewById(R.id.text_view_order_list).performClick();
        OrderActivity records = Screens.open(done, OrderActivity.class);
        assertTrue(done.isFinishing());
        int own = 0;
        // Counts orders whose flyme_uid is 10001, the uid the signed-in user carries in these
        // tests; the expected row count is taken from the server data rather than fixed.
        for (JsonElement order : StandIns.server().data().getAsJsonArray("repair_orders")) {
            own += "10001".equals(order.getAsJsonObject().get("flyme_uid").getAsString()) ? 1 : 0;
        }
        // The lambda below needs an effectively final value and own changes in the loop, so its
        // final count is copied.
        int listed = own;
        RecyclerView list = records.findViewById(R.id.recycler_view);
        StandIns.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == listed);

        // A second screen is built because the first one is already finishing.
        OrderSuccessActivity again = Robolectric.buildActivity(OrderSuccessActivity.class).setup().get();
        again.findViewById(R.id.btn_finish).performClick();
        Intent main = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Masking the flags lets other flags on the intent pass, as long as CLEAR_TOP is set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
