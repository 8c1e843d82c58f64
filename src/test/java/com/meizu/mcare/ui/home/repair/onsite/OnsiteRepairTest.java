/*
 * Books an on-site repair from the home screen. A V-code for serial 861928000000002 is first added
 * to the server's vcodes. The form is then filled through the device picker, the fault-type
 * screen, two choice lists, the address list, the V-code picker and an SMS code, and submitted.
 * The last repair order in the server data must carry apply code 3, the chosen V-code, fault id 12
 * and _is_guarantee 0. The added code's status must go from 0 to 2; it is read from the object
 * that was added to vcodes.
 */
package com.meizu.mcare.ui.home.repair.onsite;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meizu.mcare.R;
import com.meizu.mcare.Screens;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.ui.MainActivity;
import com.meizu.mcare.ui.home.device.SelectDeviceActivity;
import com.meizu.mcare.ui.home.repair.OrderSuccessActivity;
import com.meizu.mcare.ui.home.repair.type.OnsiteFaultTypeActivity;
import com.meizu.mcare.ui.home.repair.vcode.SelectVCodeActivity;
import com.meizu.mcare.ui.me.address.AddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OnsiteRepairTest {

    @Test
    public void onsiteRepairIsBookedWithAVCodeForADeviceThatNeedsOne() {
        JsonObject code = new JsonObject();
        code.addProperty("_sn", "861928000000002");
        code.addProperty("code", "V19289999");
        code.addProperty("status", 0);
        StandIns.server().data().getAsJsonArray("vcodes").add(code);
        StandIns.signIn();
        StandIns.agreeToPolicies();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.main_item_home_service).performClick();
        OnsiteRepairActivity form = Screens.open(home, OnsiteRepairActivity.class);

        form.findViewById(R.id.tv_select_scan_machine).performClick();
        SelectDeviceActivity picker = Screens.open(form, SelectDeviceActivity.class);
        RecyclerView devices = picker.findViewById(R.id.recyclerview);
        // The device list loads asynchronously, so the row is waited for before it is clicked.
        StandIns.waitFor(() -> Screens.row(devices, "魅族 17") != null);
        Screens.row(devices, "魅族 17").performClick();
        Screens.back(picker);
        TextView tip = form.findViewById(R.id.tv_vcode_tip);
        // After this device is chosen, the form must ask for a V-code; the tip is polled because
        // it changes only after the form has checked the device.
        StandIns.waitFor(() -> tip.getText().toString().startsWith("当前需使用 V 码下单"));

        form.findViewById(R.id.tv_visit_reason).performClick();
        OnsiteFaultTypeActivity faults = Screens.open(form, OnsiteFaultTypeActivity.class);
        // Fault types are text items in container, so they are found with Screens.text rather than
        // Screens.row.
        StandIns.waitFor(() -> Screens.text(faults.findViewById(R.id.container), "触摸失灵") != null);
        Screens.text(faults.findViewById(R.id.container), "触摸失灵").performClick();
        // The selection reaches the form only after done_btn and going back; the assertion on
        // tv_fault_types checks that.
        faults.findViewById(R.id.done_btn).performClick();
        Screens.back(faults);
        assertEquals("触摸失灵", ((TextView) form.findViewById(R.id.tv_fault_types)).getText().toString());

        // Repair type, then warranty type, each chosen in its own list; the warranty choice is
        // what the order's _is_guarantee of 0 is checked against below.
        form.findViewById(R.id.tv_repair_type_select).performClick();
        Screens.choose("维修");
        form.findViewById(R.id.tvType).performClick();
        Screens.choose("保外");

        // tv_select_time opens AddressActivity; picking the row and going back carries the address
        // to the form.
        form.findViewById(R.id.tv_select_time).performClick();
        AddressActivity addresses = Screens.open(form, AddressActivity.class);
        RecyclerView list = addresses.findViewById(R.id.recycler_view);
        StandIns.waitFor(() -> Screens.row(list, "张三") != null);
        Screens.row(list, "张三").performClick();
        Screens.back(addresses);

        form.findViewById(R.id.tv_select_vcode).performClick();
        SelectVCodeActivity vcodes = Screens.open(form, SelectVCodeActivity.class);
        RecyclerView codes = vcodes.findViewById(R.id.code_list);
        StandIns.waitFor(() -> Screens.row(codes, "V19289999") != null);
        // The picker also shows the used code V19280002 with its status text and an invisible
        // select button, so it cannot be picked.
        assertEquals("已使用", ((TextView) Screens.row(codes, "V19280002").findViewById(R.id.vcode_list_status)).getText().toString());
        assertEquals(View.INVISIBLE, Screens.row(codes, "V19280002").findViewById(R.id.order_select).getVisibility());
        // The code is chosen through the row's order_select view, not by clicking the row.
        Screens.row(codes, "V19289999").findViewById(R.id.order_select).performClick();
        Screens.back(vcodes);
        assertEquals("V19289999", ((EditText) form.findViewById(R.id.et_vcode)).getText().toString());

        form.findViewById(R.id.tv_send_sms_code).performClick();
        // Waits for the send-success toast, then reads the code for the phone number through
        // Screens.smsCode and types it in.
        Screens.toast(form.getString(R.string.send_code_success));
        ((EditText) form.findViewById(R.id.et_sms_code)).setText(Screens.smsCode("13800000000"));
        form.findViewById(R.id.cb_agreement).performClick();
        form.findViewById(R.id.bt_submit_visit).performClick();
        // Opening OrderSuccessActivity shows the submit went through before the server data is
        // read.
        Screens.open(form, OrderSuccessActivity.class);

        JsonArray orders = StandIns.server().data().getAsJsonArray("repair_orders");
        // The new order is taken as the last element, since a successful submit adds it at the
        // end.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("3", order.get("apply_code").getAsString());
        assertEquals("V19289999", order.get("vcode").getAsString());
        assertEquals("12", order.get("_fault_ids").getAsString());
        assertEquals(0, order.get("_is_guarantee").getAsInt());
        assertEquals(2, code.get("status").getAsInt());
    }
}
