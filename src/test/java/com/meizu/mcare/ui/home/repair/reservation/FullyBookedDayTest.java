/*
 * Checks that the in-store reservation form refuses a date on which the server data already holds
 * three bookings at outlet 503, and accepts the following day. The bookings are added before
 * sign-in and before the form opens. The region is then picked by hand, since the intent carries
 * no province or city.
 */
package com.meizu.mcare.ui.home.repair.reservation;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meizu.mcare.R;
import com.meizu.mcare.Screens;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.ui.me.address.region.SelectRegionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FullyBookedDayTest {

    @Test
    public void aDayTheCentreHasNoRoomLeftOnIsRefused() {
        // Three days ahead in yyyy-MM-dd form, which is the text the date is chosen by.
        String full = LocalDate.now().plusDays(3).toString();
        for (int i = 0; i < 3; i++) {
            JsonObject booking = new JsonObject();
            JsonObject outlet = new JsonObject();
            outlet.addProperty("eid", "503");
            booking.add("outlet", outlet);
            booking.addProperty("apply_code", "2");
            booking.addProperty("sn", "861971000000003");
            booking.addProperty("flyme_uid", "10002");
            // Stored without dashes, as yyyyMMdd, the form the server records use for
            // appoint_date.
            booking.addProperty("appoint_date", full.replace("-", ""));
            StandIns.server().data().getAsJsonArray("repair_orders").add(booking);
        }
        StandIns.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReservationRepairActivity.class).putExtra("APPLY_CODE", 2);
        ReservationRepairActivity form = Robolectric.buildActivity(ReservationRepairActivity.class, intent).setup().get();
        form.findViewById(R.id.tv_selected_region).performClick();
        SelectRegionActivity regions = Screens.open(form, SelectRegionActivity.class);
        // Province and city are both named 北京市, so the same name is picked in the first list and
        // then in the second.
        for (String region : new String[]{"北京市", "北京市"}) {
            // the list shown last is on top
            ViewGroup lists = regions.findViewById(com.meizu.common.res.R.id.container);
            StandIns.waitFor(() -> Screens.row(lists.getChildAt(lists.getChildCount() - 1), region) != null);
            Screens.row(lists.getChildAt(lists.getChildCount() - 1), region).performClick();
        }
        Screens.back(regions);
        // Waits until the centre list for the chosen city has loaded.
        StandIns.waitFor(() -> Screens.row(form.findViewById(R.id.recycler_view), "北京朝阳服务中心") != null);
        assertEquals("北京市 北京市", ((TextView) form.findViewById(R.id.tv_selected_region)).getText().toString());

        form.findViewById(R.id.service_item_date).performClick();
        Screens.choose(full);
        Screens.toast(full + " 当天已约满,请重新选择");
        TextView date = form.findViewById(R.id.tv_date);
        // The refused date is not kept, so the field stays empty.
        assertEquals("", date.getText().toString());
        String open = LocalDate.now().plusDays(4).toString();
        Screens.choose(open);
        assertEquals(open, date.getText().toString());
    }
}
