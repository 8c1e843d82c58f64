/*
 * Checks the order query reached from the order list's menu. By phone, the query needs the right
 * SMS code; by serial number, it lists every order of that device. A wrong code is tried first,
 * then the right one, and the results of the right one also let the booked order be cancelled.
 * query() submits the form and returns the results screen it opens.
 */
package com.meizu.mcare.ui.home.repair.order.query;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.mcare.R;
import com.meizu.mcare.Screens;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.ui.home.repair.order.OrderActivity;
import com.meizu.mcare.ui.home.repair.order.Orders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QueryOrderTest {

    /**
     * The same btnQueryBySN button submits both the phone form and the serial-number form here.
     */
    private static QueryOrderResultActivity query(QueryOrderActivity form) {
        form.findViewById(R.id.btnQueryBySN).performClick();
        return Screens.open(form, QueryOrderResultActivity.class);
    }

    @Test
    public void ordersAreFoundByPhoneWithTheRightSmsCodeOnlyOrBySerialNumber() {
        StandIns.signIn();
        String booked = Orders.book();
        OrderActivity records = Robolectric.buildActivity(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)).setup().get();
        shadowOf(records).clickMenuItem(R.id.action_query_order);
        QueryOrderActivity form = Screens.open(records, QueryOrderActivity.class);

        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000000");
        form.findViewById(R.id.btnSendVerifyCode).performClick();
        Screens.toast("短信验证码已发送");
        String code = Screens.smsCode("13800000000");
        ((EditText) form.findViewById(R.id.et_verify_code)).setText(String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        QueryOrderResultActivity refused = query(form);
        StandIns.waitFor(() -> Screens.text(refused.getWindow().getDecorView(), "验证码错误") != null);
        // Finishing the refused results and going back returns to the same filled-in form.
        refused.finish();
        Screens.back(refused);

        ((EditText) form.findViewById(R.id.et_verify_code)).setText(code);
        QueryOrderResultActivity found = query(form);
        RecyclerView byPhone = found.findViewById(R.id.recycler_view);
        // cancelled from the results, which are looked up again
        Orders.row(byPhone, booked).findViewById(R.id.btn_cancel).performClick();
        // Cancelling first asks for confirmation in a dialog.
        StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.toast("取消成功");
        // The status is read from a row fetched on each check, because a row found before the
        // cancel may be stale.
        StandIns.waitFor(() -> "已取消".contentEquals(((TextView) Orders.row(byPhone, booked).findViewById(R.id.tv_status)).getText()));
        found.finish();
        Screens.back(found);

        // Switches the form to serial-number mode before the serial field is filled.
        form.findViewById(R.id.snQueryBtn).performClick();
        ((EditText) form.findViewById(R.id.et_sn)).setText("861852000000001");
        RecyclerView bySn = query(form).findViewById(R.id.recycler_view);
        // Finding both rows is the check: the booked order and an existing record share this
        // serial number.
        Orders.row(bySn, booked);
        Orders.row(bySn, "RA202403100002");
    }
}
