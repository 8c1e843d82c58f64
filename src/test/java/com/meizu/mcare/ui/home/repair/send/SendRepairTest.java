/*
 * Books a send-in repair end to end from the home screen. The repair tile opens the form, a device
 * picked in SelectDeviceActivity fills the serial number, and a dialog sets the repair type. Two
 * AddressActivity visits set the pickup and receive addresses, and a fault chip plus an SMS code
 * complete the form. Submitting then opens OrderSuccessActivity. Each step hands its result back
 * to the same form instance, and picking the pickup address is what switches the delivery text to
 * home pickup. The last order stored in the server data must then carry every chosen value.
 */
package com.meizu.mcare.ui.home.repair.send;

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
import com.meizu.mcare.ui.me.address.AddressActivity;
import com.meizu.mcare.widget.WrapLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SendRepairTest {

    @Test
    public void sendInRepairWithHomePickupIsBookedFromTheHomeTile() {
        StandIns.signIn();
        StandIns.agreeToPolicies();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.main_item_repair_service).performClick();
        SendRepairActivity form = Screens.open(home, SendRepairActivity.class);
        WrapLayout faults = form.findViewById(R.id.wrap_leyout);
        // The four fault chips load asynchronously, and the chip tapped further down must exist
        // first.
        StandIns.waitFor(() -> faults.getChildCount() == 4);

        // An untouched form stops at its first check, the serial number.
        form.findViewById(R.id.mcare_submit_btn).performClick();
        Screens.toast(form.getString(R.string.please_input_sn));

        form.findViewById(R.id.mcare_scan).performClick();
        SelectDeviceActivity picker = Screens.open(form, SelectDeviceActivity.class);
        RecyclerView devices = picker.findViewById(R.id.recyclerview);
        StandIns.waitFor(() -> Screens.row(devices, "魅族 16th") != null);
        Screens.row(devices, "魅族 16th").performClick();
        Screens.back(picker);
        // Returning from the picker must have written the chosen device's serial into the form's
        // serial field.
        assertEquals("861852000000001", ((EditText) form.findViewById(R.id.edit_text_sn)).getText().toString());

        form.findViewById(R.id.mcare_repair_type).performClick();
        // The repair-type choices appear in a dialog that shows up asynchronously.
        StandIns.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        Screens.choose("维修");

        form.findViewById(R.id.mcare_from_address_layout).performClick();
        AddressActivity pickup = Screens.open(form, AddressActivity.class);
        RecyclerView addresses = pickup.findViewById(R.id.recycler_view);
        StandIns.waitFor(() -> Screens.row(addresses, "张三") != null);
        Screens.row(addresses, "张三").performClick();
        Screens.back(pickup);
        // Choosing a pickup address also sets the delivery mode text to home pickup, with no
        // separate mode selection.
        assertEquals("上门取件", ((TextView) form.findViewById(R.id.delivery_mode_text)).getText().toString());

        form.findViewById(R.id.mcare_receive_address_layout).performClick();
        AddressActivity receive = Screens.open(form, AddressActivity.class);
        RecyclerView receiveList = receive.findViewById(R.id.recycler_view);
        StandIns.waitFor(() -> Screens.row(receiveList, "李四") != null);
        Screens.row(receiveList, "李四").performClick();
        Screens.back(receive);

        // Taps the first fault chip; the stored order below expects that chip to be the
        // cracked-screen fault.
        faults.getChildAt(0).findViewById(R.id.button).performClick();
        // Requests a code for the form's phone number. The code typed next is the one
        // Screens.smsCode returns for that same number.
        form.findViewById(R.id.mcare_from_vcode_btn).performClick();
        Screens.toast(form.getString(R.string.send_code_success));
        ((EditText) form.findViewById(R.id.vcode_edit)).setText(Screens.smsCode("13800000000"));
        form.findViewById(R.id.policy_checkbox).performClick();
        form.findViewById(R.id.privacy_checkbox).performClick();
        form.findViewById(R.id.mcare_submit_btn).performClick();
        // Only a successful submit opens the success screen from the form.
        Screens.open(form, OrderSuccessActivity.class);

        JsonArray orders = StandIns.server().data().getAsJsonArray("repair_orders");
        // The newest order is the last element of repair_orders.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        // apply_code is stored as a string, so the 1 carried from the repair tile is compared as
        // "1".
        assertEquals("1", order.get("apply_code").getAsString());
        assertEquals("861852000000001", order.get("sn").getAsString());
        assertEquals("屏幕碎裂", order.get("fault").getAsString());
        // is_take 1 records home pickup. send_address holds the pickup address's extra line, and
        // rec_username holds the name on the receive address, which shows that the two addresses
        // were kept apart.
        assertEquals(1, order.getAsJsonObject("express").get("is_take").getAsInt());
        assertEquals("迎宾南路 8 号", order.getAsJsonObject("express").get("send_address").getAsString());
        assertEquals("李四", order.getAsJsonObject("express").get("rec_username").getAsString());
    }
}
