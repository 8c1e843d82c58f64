package com.meizu.mcare.ui.home.repair;

import android.content.Intent;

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
        StandIns.waitFor(() -> Screens.row(records.findViewById(R.id.recycler_view), "魅族 17") != null);

        OrderSuccessActivity again = Robolectric.buildActivity(OrderSuccessActivity.class).setup().get();
        again.findViewById(R.id.btn_finish).performClick();
        Intent main = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
