/*
 * Books an in-store repair through the reservation form, checks what reaches the server, and
 * checks that changing the date clears a chosen time slot. The first test starts from the home
 * screen, where a granted permission and a device located in a given city fill in the region. The
 * second test opens the form with PROVINCE and CITY extras instead. The new order is read as the
 * last entry of repair_orders.
 */
package com.meizu.mcare.ui.home.repair.reservation;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meizu.mcare.R;
import com.meizu.mcare.Screens;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.ui.MainActivity;
import com.meizu.mcare.ui.home.device.SelectDeviceActivity;
import com.meizu.mcare.ui.home.repair.OrderSuccessActivity;
import com.meizu.mcare.widget.WrapLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReservationRepairTest {

    @Test
    public void inStoreRepairIsBookedAtACentreOfTheDevicesCity() {
        StandIns.signIn();
        StandIns.agreeToPolicies();
        // The province and city set here are what the region line shows later.
        StandIns.locateDevice(22.27, 113.57, "广东省", "珠海市");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home screen asks for a permission once it starts; granting it lets the region come
        // from the located device.
        StandIns.waitFor(() -> shadowOf(home).getLastRequestedPermission() != null);
        StandIns.answerPermissionRequest(home, true);
        home.findViewById(R.id.main_item_reservation_service).performClick();
        ReservationRepairActivity form = Screens.open(home, ReservationRepairActivity.class);
        RecyclerView centres = form.findViewById(R.id.recycler_view);
        StandIns.waitFor(() -> Screens.row(centres, "珠海拱北服务中心") != null);
        assertEquals("广东省 珠海市", ((TextView) form.findViewById(R.id.tv_selected_region)).getText().toString());
        // Selects the centre at which the order must be booked.
        Screens.row(centres, "珠海拱北服务中心").performClick();

        form.findViewById(R.id.service_item_date).performClick();
        // Waits for the date dialog to show before choosing in it.
        StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        String day = java.time.LocalDate.now().plusDays(2).toString();
        Screens.choose(day);
        form.findViewById(R.id.service_item_time).performClick();
        Screens.choose("14:00-18:00");

        form.findViewById(R.id.btn_add_sn).performClick();
        SelectDeviceActivity picker = Screens.open(form, SelectDeviceActivity.class);
        RecyclerView devices = picker.findViewById(R.id.recyclerview);
        StandIns.waitFor(() -> Screens.row(devices, "魅族 16th") != null);
        Screens.row(devices, "魅族 16th").performClick();
        Screens.back(picker);

        form.findViewById(R.id.edit_detailed_fault_type).performClick();
        // Choosing the 换新 service type fills in four fault chips, and one of them is tapped.
        Screens.choose("换新");
        WrapLayout faults = form.findViewById(R.id.wrap_leyout);
        StandIns.waitFor(() -> faults.getChildCount() == 4);
        Screens.text(faults, "续航变短").performClick();
        ((EditText) form.findViewById(R.id.edit_name)).setText("王五");
        ((EditText) form.findViewById(R.id.edit_phone)).setText("13700000000");
        form.findViewById(R.id.tv_get_sms).performClick();
        Screens.toast(form.getString(R.string.send_code_success));
        ((EditText) form.findViewById(R.id.edit_sms_code)).setText(Screens.smsCode("13700000000"));
        form.findViewById(R.id.cb_agree).performClick();
        form.findViewById(R.id.btn_commit).performClick();
        Screens.open(form, OrderSuccessActivity.class);

        JsonArray orders = StandIns.server().data().getAsJsonArray("repair_orders");
        // The order just committed is the last entry in repair_orders.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("2", order.get("apply_code").getAsString());
        // The centre chosen above is stored by its eid, 502.
        assertEquals("502", order.getAsJsonObject("outlet").get("eid").getAsString());
        // The date reaches the server without dashes, so a picked yyyy-MM-dd is stored as
        // yyyyMMdd.
        assertEquals(day.replace("-", ""), order.get("appoint_date").getAsString());
        assertEquals("14:00-18:00", order.get("appoint_timebuckets").getAsString());
        assertEquals("王五", order.get("username").getAsString());
    }

    @Test
    public void anotherDayAsksForItsTimeAgain() {
        StandIns.signIn();
        // The PROVINCE and CITY extras fill in the region directly, so no location or permission
        // is needed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReservationRepairActivity.class)
                .putExtra("APPLY_CODE", 2).putExtra("PROVINCE", "广东省").putExtra("CITY", "珠海市");
        ReservationRepairActivity form = Robolectric.buildActivity(ReservationRepairActivity.class, intent).setup().get();
        StandIns.waitFor(() -> Screens.row(form.findViewById(R.id.recycler_view), "珠海拱北服务中心") != null);
        form.findViewById(R.id.service_item_date).performClick();
        Screens.choose(java.time.LocalDate.now().plusDays(2).toString());
        form.findViewById(R.id.service_item_time).performClick();
        Screens.choose("14:00-18:00");

        // Picking another date after a time slot must clear tv_time, since a slot belongs to one
        // day.
        form.findViewById(R.id.service_item_date).performClick();
        Screens.choose(java.time.LocalDate.now().plusDays(3).toString());
        assertEquals("", ((TextView) form.findViewById(R.id.tv_time)).getText().toString());
        ((EditText) form.findViewById(R.id.edit_text_sn)).setText("861852000000001");
        form.findViewById(R.id.btn_commit).performClick();
        Screens.toast(form.getString(R.string.tip_select_time));
    }
}
