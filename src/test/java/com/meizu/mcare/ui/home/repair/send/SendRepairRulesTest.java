/*
 * Drives the send-in repair form, opened directly with apply code 1 for a signed-in user, through
 * one submit per missing item. Each press must raise the message for the first item still missing,
 * and the test then fills that item and presses again, so the order of calls below fixes the order
 * in which the form checks its fields. The submit helper pairs the press with the expected
 * message. Once every field and both checkboxes are set, the server's refusal of the verification
 * code must leave no OrderSuccessActivity among the started screens.
 */
package com.meizu.mcare.ui.home.repair.send;

import android.content.Intent;
import android.widget.EditText;

import com.meizu.mcare.R;
import com.meizu.mcare.Screens;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.bean.Address;
import com.meizu.mcare.ui.home.repair.OrderSuccessActivity;
import com.meizu.mcare.widget.WrapLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SendRepairRulesTest {

    /** Each missing item is named in the form's order, one at a time; a wrong code is the server's to refuse. */
    @Test
    public void missingItemsAreNamedInTheFormsOrder() {
        StandIns.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendRepairActivity.class).putExtra("APPLY_CODE", 1);
        SendRepairActivity form = Robolectric.buildActivity(SendRepairActivity.class, intent).setup().get();
        WrapLayout faults = form.findViewById(R.id.wrap_leyout);
        // The fault chips arrive asynchronously; waiting for all four keeps the later tap on a
        // chip from running before the chip exists.
        StandIns.waitFor(() -> faults.getChildCount() == 4);

        submit(form, R.string.please_input_sn);
        ((EditText) form.findViewById(R.id.edit_text_sn)).setText("861852000000001");
        // Delivery mode is set on the field directly, not through the UI. With mode 1 the next
        // check the form makes is for a pickup address.
        form.deliveryMode = 1;
        submit(form, R.string.please_select_pickup_address);
        Address address = new Address();
        address.setName("张三");
        address.setPhone("13800000000");
        address.setProvinceName("广东省");
        address.setCityName("珠海市");
        address.setAreaName("香洲区");
        address.setTown("拱北街道");
        address.setAddressExtra("迎宾南路 8 号");
        form.pickupAddress = address;
        submit(form, R.string.please_select_receive_address);
        // One Address object serves as both pickup and receive address, since these checks only
        // test that each is present.
        form.receiveAddress = address;
        submit(form, R.string.please_select_repair_type);
        form.findViewById(R.id.mcare_repair_type).performClick();
        Screens.choose("换新");
        submit(form, R.string.please_select_fault_type);
        Screens.text(faults, "其他故障").performClick();
        submit(form, R.string.please_input_fault_desc);
        ((EditText) form.findViewById(R.id.mcare_fault_ed)).setText("听筒没有声音");
        submit(form, R.string.please_input_valid_phone);
        ((EditText) form.findViewById(R.id.mobile_edit)).setText("13800000000");
        submit(form, R.string.please_input_vcode);
        ((EditText) form.findViewById(R.id.vcode_edit)).setText("000000");
        // With every field filled, only the two checkboxes at the bottom remain, so this press
        // gives the plain-text toast asking to tick them instead of a string-resource message.
        form.findViewById(R.id.mcare_submit_btn).performClick();
        Screens.toast("请勾选底部内容");
        form.findViewById(R.id.policy_checkbox).performClick();
        form.findViewById(R.id.privacy_checkbox).performClick();
        form.findViewById(R.id.mcare_submit_btn).performClick();
        // The code passes the form's own check for a non-empty code, and the refusal comes back
        // from the server as this toast.
        Screens.toast("验证码错误");
        // Drains every started intent. None may target OrderSuccessActivity, so a refused code
        // must never reach the success screen.
        for (Intent started; (started = shadowOf(form).getNextStartedActivity()) != null; ) {
            assertEquals(false, OrderSuccessActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    /**
     * Presses submit once and expects the toast whose text is the given string resource.
     */
    private static void submit(SendRepairActivity form, int message) {
        form.findViewById(R.id.mcare_submit_btn).performClick();
        Screens.toast(form.getString(message));
    }
}
