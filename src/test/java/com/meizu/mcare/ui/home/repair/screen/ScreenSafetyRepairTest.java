/*
 * Files a screen-break claim through the screen-cover repair form and checks the stored order; a
 * second test shows that a device without cover is sent to send-in repair. The claim test reaches
 * the form from the home screen and picks the device and its cover. It then backs out of the
 * pickup address, so the service becomes mail-in. Last, it fills in contact details, two ID photos
 * and three agreements. pickAddress and pickPhoto drive the address list and the gallery hand-off
 * that the form starts.
 */
package com.meizu.mcare.ui.home.repair.screen;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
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
import com.meizu.mcare.ui.home.repair.order.OrderActivity;
import com.meizu.mcare.ui.home.repair.send.SendRepairActivity;
import com.meizu.mcare.ui.me.address.AddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenSafetyRepairTest {

    @Test
    public void screenBreakClaimWithIdPhotosIsFiledForAnInsuredDevice() throws IOException {
        StandIns.signIn();
        StandIns.agreeToPolicies();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On the home screen, the main_item_remote_assistance entry is what opens
        // ScreenSafetyRepairActivity.
        home.findViewById(R.id.main_item_remote_assistance).performClick();
        ScreenSafetyRepairActivity form = Screens.open(home, ScreenSafetyRepairActivity.class);

        form.findViewById(R.id.e_screen_scan_id).performClick();
        SelectDeviceActivity picker = Screens.open(form, SelectDeviceActivity.class);
        RecyclerView devices = picker.findViewById(R.id.recyclerview);
        StandIns.waitFor(() -> Screens.row(devices, "魅族 16th") != null);
        Screens.row(devices, "魅族 16th").performClick();
        Screens.back(picker);
        // Cover types appear after the device is picked, so the test waits for 碎屏保 before tapping
        // it.
        View insures = form.findViewById(R.id.e_screen_wrap_layout_insure_types);
        StandIns.waitFor(() -> Screens.text(insures, "碎屏保") != null);
        Screens.text(insures, "碎屏保").performClick();

        form.findViewById(R.id.e_screen_select_repairtype_layout).performClick();
        Screens.choose("维修");
        // backing out of the pickup address leaves the device to be mailed in
        form.findViewById(R.id.e_screen_repair_status_layout).performClick();
        // The service-mode row opens the address list for a pickup; pressing back without choosing
        // an address leaves the mode as 自行邮寄.
        AddressActivity pickup = Screens.open(form, AddressActivity.class);
        pickup.onBackPressed();
        Screens.back(pickup);
        assertEquals("自行邮寄", ((TextView) form.findViewById(R.id.tv_service_mode)).getText().toString());
        form.findViewById(R.id.e_screen_txt_sendaddress).performClick();
        pickAddress(form, "张三");
        View faults = form.findViewById(R.id.wrap_leyout);
        StandIns.waitFor(() -> Screens.text(faults, "屏幕碎裂") != null);
        Screens.text(faults, "屏幕碎裂").performClick();

        form.findViewById(R.id.e_screen_btn_getsecode).performClick();
        Screens.toast(form.getString(R.string.send_code_success));
        ((EditText) form.findViewById(R.id.et_verify_code)).setText(Screens.smsCode("13800000000"));
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_contact_phone)).setText("13800000000");
        ((EditText) form.findViewById(R.id.et_id_card)).setText("440402199001010011");
        // Only the first photo expects a permission prompt; once that is granted, picB goes
        // straight to the gallery.
        pickPhoto(form, R.id.picA, true);
        pickPhoto(form, R.id.picB, false);
        form.findViewById(R.id.cb_agree_first).performClick();
        form.findViewById(R.id.cb_agree_second).performClick();
        form.findViewById(R.id.cb_agree_third).performClick();
        form.findViewById(R.id.e_screen_btn_shanglian).performClick();
        Screens.open(form, OrderActivity.class);

        JsonArray orders = StandIns.server().data().getAsJsonArray("repair_orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("2", order.get("apply_sign").getAsString());
        assertEquals("1", order.get("insure").getAsString());
        // The ID number and a nonzero photo byte count show that the ID details reached the
        // server.
        assertEquals("440402199001010011", order.get("_id_card").getAsString());
        assertTrue(order.get("_id_photo_bytes").getAsInt() > 0);
        // An is_take of 0 matches the mail-in mode left after backing out of the pickup.
        assertEquals(0, order.getAsJsonObject("express").get("is_take").getAsInt());
    }

    /** A device without a valid screen-break cover is sent to the send-in repair instead. */
    @Test
    public void aDeviceWithoutCoverIsOfferedSendInRepair() {
        StandIns.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScreenSafetyRepairActivity.class).putExtra("APPLY_CODE", 1);
        ScreenSafetyRepairActivity form = Robolectric.buildActivity(ScreenSafetyRepairActivity.class, intent).setup().get();
        EditText sn = form.findViewById(R.id.edit_text_sn);
        // Focus is given and then taken away, since the cover check runs when the serial field
        // loses focus.
        sn.requestFocus();
        sn.setText("861928000000002");
        sn.clearFocus();
        // Accepting the dialog's offer opens SendRepairActivity and finishes this form.
        Screens.dialog("该设备没有有效的碎屏保障，可使用寄送快修").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.open(form, SendRepairActivity.class);
        assertTrue(form.isFinishing());
    }

    /**
     * Expects the form to have started AddressActivity, taps the row with the given name, then
     * goes back to the form.
     */
    private static void pickAddress(Activity form, String name) {
        AddressActivity addresses = Screens.open(form, AddressActivity.class);
        RecyclerView list = addresses.findViewById(R.id.recycler_view);
        StandIns.waitFor(() -> Screens.row(list, name) != null);
        Screens.row(list, name).performClick();
        Screens.back(addresses);
    }

    /** Taps the photo button, allows reading images when asked, and answers the gallery with a picture. */
    private static void pickPhoto(Activity form, int button, boolean asked) throws IOException {
        form.findViewById(button).performClick();
        if (asked) {
            StandIns.waitFor(() -> shadowOf(form).getLastRequestedPermission() != null);
            StandIns.answerPermissionRequest(form, true);
        }
        // A one-slot array lets the lambda hand back the intent it found.
        Intent[] gallery = new Intent[1];
        // Started activities are taken one at a time until an ACTION_PICK intent appears, so any
        // other intent started earlier is skipped.
        StandIns.waitFor(() -> (gallery[0] = shadowOf(form).getNextStartedActivity()) != null
                && Intent.ACTION_PICK.equals(gallery[0].getAction()));
        // One file per button keeps the two photos apart in the cache directory.
        File photo = new File(form.getCacheDir(), "id" + button + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file's Uri to the form, as the gallery would.
        shadowOf(form).receiveResult(gallery[0], Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        StandIns.waitFor(() -> true);
    }
}
