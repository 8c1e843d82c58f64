/*
 * Tests the device list opened from the Mine tab. It checks the listed names, that tapping the
 * first row opens a web detail page keyed by that device's serial number, and that the menu's
 * registration dialog checks its fields, refuses an unknown serial and registers a known one.
 * Registering UNREGISTERED changes the shared "devices" data of StandIns.server(), so
 * deviceUnregisteredAgain puts that entry's _owner back to 0 after the test. names reads the bound
 * rows and is how the test observes the list.
 */
package com.meizu.mcare.ui.home.device;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.meizu.mcare.R;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.databinding.RecyclerviewBinding;
import com.meizu.mcare.ui.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyDevicesTest {

    /**
     * Serial number the dialog registers; it is not among the two names listed at first, and the
     * cleanup finds its server entry by this value.
     */
    private static final String UNREGISTERED = "861971000000003";

    /**
     * Runs after the test even when an assertion fails. It sets _owner to 0 on every "devices"
     * entry whose sn matches, not just the first, so later tests start from the same data.
     */
    @After
    public void deviceUnregisteredAgain() {
        for (JsonElement device : StandIns.server().data().getAsJsonArray("devices")) {
            if (UNREGISTERED.equals(device.getAsJsonObject().get("sn").getAsString())) {
                device.getAsJsonObject().addProperty("_owner", 0);
            }
        }
    }

    @Test
    public void myDevicesFromTheMineTabOpenTheirDetailsAndRegisterAnother() {
        SelectDeviceActivity devices = StandIns.openFromMineTab(R.id.btn_mine_device, SelectDeviceActivity.class);
        RecyclerView list = ((RecyclerviewBinding) devices.getDataBinding()).recyclerView;
        // The list fills asynchronously, so the test waits for exactly two names before comparing
        // their order; otherwise it could compare a partly bound list.
        StandIns.waitFor(() -> names(list).size() == 2);
        assertEquals(List.of("魅族 16th", "魅族 17"), names(list));
        list.getChildAt(0).performClick();
        // Only the URL prefix is compared, so the value after "lang=" is left open.
        assertTrue(StandIns.nextScreen(WebViewActivity.class).getStringExtra("URL")
                .startsWith("https://service.vendor.example/device-detail.html?sn=861852000000001&lang="));

        // The registration dialog comes from the pcMenu options item; its two edit fields are
        // contact_editor and email_editor, used here for the serial and the IMEI.
        shadowOf(devices).clickMenuItem(R.id.pcMenu);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText sn = dialog.findViewById(R.id.contact_editor);
        EditText imei = dialog.findViewById(R.id.email_editor);
        // Both fields are needed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(devices.getString(R.string.please_input_sn), ShadowToast.getTextOfLatestToast());
        // A serial number the maker has no record of is refused, and the dialog stays.
        sn.setText("861999000000009");
        imei.setText("860000000000009");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The refusal comes back after a server call, so the toast text is polled instead of read
        // at once.
        StandIns.waitFor(() -> "序列号无效".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        // Only the serial changes and the IMEI stays the same, so the earlier refusal is shown to
        // depend on the serial. Success is seen as a third name in the list, then the toast and
        // the closed dialog are checked.
        sn.setText(UNREGISTERED);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIns.waitFor(() -> names(list).contains("魅族 18"));
        assertEquals("设备注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!dialog.isShowing());
    }

    /**
     * Collects, in child order, the text of each attached row's nameTv and skips children without
     * one. Rows not currently attached are not seen, and a list with no children gives an empty
     * list.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.nameTv);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }
}
