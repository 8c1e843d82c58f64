/*
 * Tests the V-code rule on the on-site form. For serial SN with no visit recorded, the tip offers
 * one free visit. Then a visit with an empty vcode for that serial is added to the server's
 * repair_orders; the tip now asks for a V-code, and submitting an otherwise complete form is
 * refused with that same message. The SMS code for the phone is the same after the refusal.
 */
package com.meizu.mcare.ui.home.repair.onsite;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meizu.mcare.R;
import com.meizu.mcare.Screens;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.ui.home.repair.type.OnsiteFaultTypeActivity;
import com.meizu.mcare.ui.me.address.AddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VCodeRuleTest {

    /**
     * The visit added below uses this serial, so the rule is checked for one device.
     */
    private static final String SN = "861971000000003";

    /** A device's first on-site visit is free; once used, an order without a V-code is refused. */
    @Test
    public void aVCodeIsNeededOnceTheFreeVisitIsUsed() {
        StandIns.signIn();
        // The form is opened directly with APPLY_CODE 3, which matches the apply_code "3" of the
        // visit added below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnsiteRepairActivity.class).putExtra("APPLY_CODE", 3);
        OnsiteRepairActivity form = Robolectric.buildActivity(OnsiteRepairActivity.class, intent).setup().get();
        EditText sn = form.findViewById(R.id.et_sn);
        TextView tip = form.findViewById(R.id.tv_vcode_tip);
        // The serial is checked when focus leaves the field: focus is given, the text set, and
        // focus cleared.
        sn.requestFocus();
        sn.setText(SN);
        sn.clearFocus();
        StandIns.waitFor(() -> "当前机型享受一次免 V 码上门服务".contentEquals(tip.getText()));

        JsonObject visit = new JsonObject();
        visit.addProperty("apply_code", "3");
        visit.addProperty("sn", SN);
        visit.addProperty("vcode", "");
        // The earlier visit belongs to another uid, 10002, so the free visit is counted per
        // device, not per account.
        visit.addProperty("flyme_uid", "10002");
        StandIns.server().data().getAsJsonArray("repair_orders").add(visit);
        // Moving focus in and out again re-runs the check on the same text, which now sees the
        // added visit.
        sn.requestFocus();
        sn.clearFocus();
        StandIns.waitFor(() -> tip.getText().toString().startsWith("当前需使用 V 码下单"));

        form.findViewById(R.id.tv_visit_reason).performClick();
        OnsiteFaultTypeActivity faults = Screens.open(form, OnsiteFaultTypeActivity.class);
        StandIns.waitFor(() -> Screens.text(faults.findViewById(R.id.container), "无法充电") != null);
        Screens.text(faults.findViewById(R.id.container), "无法充电").performClick();
        faults.findViewById(R.id.done_btn).performClick();
        Screens.back(faults);

        // Every other field is filled as for a valid order, so the missing V-code is the only
        // reason left for refusal.
        form.findViewById(R.id.tv_repair_type_select).performClick();
        Screens.choose("换新");
        form.findViewById(R.id.tvType).performClick();
        Screens.choose("保内");
        form.findViewById(R.id.tv_select_time).performClick();
        AddressActivity addresses = Screens.open(form, AddressActivity.class);
        StandIns.waitFor(() -> Screens.row(addresses.findViewById(R.id.recycler_view), "张三") != null);
        Screens.row(addresses.findViewById(R.id.recycler_view), "张三").performClick();
        Screens.back(addresses);
        form.findViewById(R.id.tv_send_sms_code).performClick();
        Screens.toast(form.getString(R.string.send_code_success));
        String code = Screens.smsCode("13800000000");
        ((EditText) form.findViewById(R.id.et_sms_code)).setText(code);
        form.findViewById(R.id.cb_agreement).performClick();
        form.findViewById(R.id.bt_submit_visit).performClick();
        Screens.toast("当前需使用 V 码下单");
        // Reading the code again gives the same value, so the refused submit did not replace it.
        assertEquals(code, Screens.smsCode("13800000000"));
    }
}
