/*
 * Opens the Me page for a signed-in user and checks the name, masked phone and VIP label it shows.
 * It then clicks each entry in a table of view ids and screen classes. Each click must be followed
 * by that screen as the next one started, and the back image must finish the page.
 */
package com.meizu.mcare.ui.me;

import android.widget.TextView;

import com.meizu.mcare.R;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.ui.coupons.MyCouponsActivity;
import com.meizu.mcare.ui.home.device.SelectDeviceActivity;
import com.meizu.mcare.ui.home.repair.order.OrderActivity;
import com.meizu.mcare.ui.home.vip.VipActivity;
import com.meizu.mcare.ui.me.broken.BrokenActivity;
import com.meizu.mcare.ui.me.info.MeInfoActivity;
import com.meizu.mcare.ui.me.payorder.PayOrderActivity;
import com.meizu.mcare.ui.me.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MeActivityTest {

    @Test
    public void mePageShowsTheUserAndOpensTheirPages() {
        StandIns.signIn();
        StandIns.agreeToPolicies();
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        StandIns.waitFor(() -> true);
        assertEquals("测试用户", ((TextView) me.findViewById(R.id.tv_name)).getText().toString());
        // The phone number is expected to be masked, keeping its first 3 digits and last 4 digits.
        assertEquals("138****0000", ((TextView) me.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("VIP 会员", ((TextView) me.findViewById(R.id.tv_vip)).getText().toString());

        // Each row pairs a clickable view id with the screen it must open; adding an entry to the
        // page means adding a row here.
        Object[][] rows = {
                {R.id.ll_info, MeInfoActivity.class},
                {R.id.rl_vip, VipActivity.class},
                {R.id.order, OrderActivity.class},
                {R.id.ll_change_broken, BrokenActivity.class},
                {R.id.my_equipment, SelectDeviceActivity.class},
                {R.id.my_order, MyCouponsActivity.class},
                {R.id.pay, PayOrderActivity.class},
                {R.id.rl_settings, SettingActivity.class},
        };
        for (Object[] row : rows) {
            me.findViewById((Integer) row[0]).performClick();
            StandIns.nextScreen((Class<?>) row[1]);
        }
        // The back image finishes the page rather than opening another screen.
        me.findViewById(R.id.img_back).performClick();
        assertTrue(me.isFinishing());
    }
}
