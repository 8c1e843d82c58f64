/*
 * Covers the address picker and editor as the send-in repair form uses them. One test adds an
 * address from the receive-address picker, walking all four region levels. It then checks that
 * choosing that address fills the form and that the server stored its town. Two tests use the
 * pickup-address picker: an address outside the pickup area switches the form to self-mailing,
 * while backing out keeps home pickup. The last test edits and deletes an extra address that it
 * appends to the server data. sendInForm() and pickPickupAddress() fill in the form fields that
 * the pickup picker needs.
 */
package com.meizu.mcare.ui.me.address;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meizu.mcare.R;
import com.meizu.mcare.Screens;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.ui.MainActivity;
import com.meizu.mcare.ui.home.repair.send.SendRepairActivity;
import com.meizu.mcare.ui.me.address.edit.AddOrEditAddressActivity;
import com.meizu.mcare.ui.me.address.region.SelectRegionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    @Test
    public void anAddressAddedWhilePickingOneIsListedAndReturned() {
        StandIns.signIn();
        StandIns.agreeToPolicies();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.main_item_repair_service).performClick();
        SendRepairActivity form = Screens.open(home, SendRepairActivity.class);
        form.findViewById(R.id.mcare_receive_address_layout).performClick();
        AddressActivity picker = Screens.open(form, AddressActivity.class);
        View list = picker.findViewById(R.id.recycler_view);
        StandIns.waitFor(() -> Screens.row(list, "张三") != null);

        picker.findViewById(R.id.tv_add_address).performClick();
        AddOrEditAddressActivity add = Screens.open(picker, AddOrEditAddressActivity.class);
        ((EditText) add.findViewById(R.id.name_input)).setText("赵六");
        ((EditText) add.findViewById(R.id.tel_input)).setText("13600000000");
        add.findViewById(R.id.save).performClick();
        // Saving with a name and phone but no region is refused with the region-empty message.
        Screens.toast(add.getString(R.string.address_region_empty));

        add.findViewById(R.id.region_input).performClick();
        SelectRegionActivity regions = Screens.open(add, SelectRegionActivity.class);
        // The picker moves down one level per tap, so each name is waited for before it is
        // clicked; 吉大街道 is the last level.
        for (String region : new String[]{"广东省", "珠海市", "香洲区", "吉大街道"}) {
            StandIns.waitFor(() -> Screens.row(regions.findViewById(android.R.id.content), region) != null);
            Screens.row(regions.findViewById(android.R.id.content), region).performClick();
        }
        Screens.back(regions);
        // The four chosen names are joined with no separator.
        assertEquals("广东省珠海市香洲区吉大街道", ((EditText) add.findViewById(R.id.region_input)).getText().toString());
        ((EditText) add.findViewById(R.id.detail_input)).setText("景山路 1 号");
        add.findViewById(R.id.save).performClick();
        Screens.back(add);

        // The new address appears in the picker's list only after the save, so the test waits for
        // it.
        StandIns.waitFor(() -> Screens.row(list, "赵六") != null);
        Screens.row(list, "赵六").performClick();
        Screens.back(picker);
        // Choosing the row hands it back to the form: the detail line goes into the address text
        // and the phone goes into the mobile field.
        assertEquals("景山路 1 号", ((TextView) form.findViewById(R.id.receive_address_text)).getText().toString());
        assertEquals("13600000000", ((EditText) form.findViewById(R.id.mobile_edit)).getText().toString());
        JsonObject saved = null;
        // Takes the last address named 赵六 in the server data; the region chosen above must have
        // been stored down to the town.
        for (JsonElement address : StandIns.server().data().getAsJsonArray("addresses")) {
            if ("赵六".equals(address.getAsJsonObject().get("name").getAsString())) {
                saved = address.getAsJsonObject();
            }
        }
        assertEquals("吉大街道", saved.get("town").getAsString());
        assertEquals(440402002, saved.get("townId").getAsInt());
    }

    @Test
    public void aPickupAddressOutsideTheServiceAreaFallsBackToMailingItYourself() {
        SendRepairActivity form = sendInForm();
        AddressActivity picker = pickPickupAddress(form, "李四");

        // The dialog's positive button accepts self-mailing in place of pickup.
        Screens.dialog("该地址暂不支持上门取件，可选择自行邮寄").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.back(picker);
        assertEquals("自行邮寄", ((TextView) form.findViewById(R.id.delivery_mode_text)).getText().toString());
        // deliveryMode 0 goes with the 自行邮寄 label, and 1 goes with 上门取件.
        assertEquals(0, form.deliveryMode);
    }

    @Test
    public void backingOutOfTheReceiveAddressPickerKeepsHomePickup() {
        SendRepairActivity form = sendInForm();
        Screens.back(pickPickupAddress(form, "张三"));
        assertEquals("上门取件", ((TextView) form.findViewById(R.id.delivery_mode_text)).getText().toString());

        form.findViewById(R.id.mcare_receive_address_layout).performClick();
        AddressActivity receive = Screens.open(form, AddressActivity.class);
        // The receive picker is left with back and no row chosen, which must not change the
        // delivery mode.
        receive.onBackPressed();
        Screens.back(receive);
        assertEquals("上门取件", ((TextView) form.findViewById(R.id.delivery_mode_text)).getText().toString());
        assertEquals(1, form.deliveryMode);
    }

    /** The send-in repair form, signed in, with the SN and the repair type that the pickup picker needs. */
    private static SendRepairActivity sendInForm() {
        StandIns.signIn();
        // The form is built directly with APPLY_CODE 1 rather than opened from the home.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendRepairActivity.class).putExtra("APPLY_CODE", 1);
        SendRepairActivity form = Robolectric.buildActivity(SendRepairActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.edit_text_sn)).setText("861852000000001");
        // The repair type is set to 维修 before any picker opens.
        form.findViewById(R.id.mcare_repair_type).performClick();
        Screens.choose("维修");
        return form;
    }

    /** Opens the form's pickup-address picker and taps the address of that name; returns the picker. */
    private static AddressActivity pickPickupAddress(SendRepairActivity form, String name) {
        form.findViewById(R.id.mcare_from_address_layout).performClick();
        AddressActivity picker = Screens.open(form, AddressActivity.class);
        // The test waits for the row because the picker's list fills only after the picker opens.
        StandIns.waitFor(() -> Screens.row(picker.findViewById(R.id.recycler_view), name) != null);
        Screens.row(picker.findViewById(R.id.recycler_view), name).performClick();
        return picker;
    }

    @Test
    public void anAddressIsEditedAndDeletedFromTheList() {
        // Appends a copy of the second seeded address with id 90 and the name 钱七. The edit and the
        // delete then act on a row of its own, and 张三 is still listed at the end. The copy keeps
        // the seeded address's Beijing region, which the editor shows below.
        JsonObject address = StandIns.server().data().getAsJsonArray("addresses").get(1).getAsJsonObject().deepCopy();
        address.addProperty("clientAddressId", 90);
        address.addProperty("name", "钱七");
        StandIns.server().data().getAsJsonArray("addresses").add(address);
        StandIns.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra("ADDRESS_MODEL", 2);
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
        View rows = list.findViewById(R.id.recycler_view);
        StandIns.waitFor(() -> Screens.row(rows, "钱七") != null);

        Screens.row(rows, "钱七").findViewById(R.id.edit).performClick();
        AddOrEditAddressActivity edit = Screens.open(list, AddOrEditAddressActivity.class);
        assertEquals("北京市北京市朝阳区建外街道", ((EditText) edit.findViewById(R.id.region_input)).getText().toString());
        ((EditText) edit.findViewById(R.id.detail_input)).setText("建国路 5 号");
        edit.findViewById(R.id.save).performClick();
        Screens.back(edit);
        // A row shows the region and the detail joined together, so the test looks for the edited
        // detail appended to the unchanged region.
        StandIns.waitFor(() -> Screens.row(rows, "北京市北京市朝阳区建外街道建国路 5 号") != null);

        Screens.row(rows, "钱七").findViewById(R.id.edit).performClick();
        AddOrEditAddressActivity delete = Screens.open(list, AddOrEditAddressActivity.class);
        delete.findViewById(R.id.tv_delete).performClick();
        // Deleting needs a confirmation choice named 删除.
        Screens.choose("删除");
        Screens.back(delete);
        // Waiting on both conditions shows that the list reloaded and was not just emptied.
        StandIns.waitFor(() -> Screens.row(rows, "张三") != null && Screens.row(rows, "钱七") == null);
    }
}
