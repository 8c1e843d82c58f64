/*
 * Checks the mine tab as the user changes. Signed out, it hides the name and membership time;
 * after a sign-in it shows the user on the next resume; and a cached user without a name is filled
 * in again from the server. Each button is then clicked in turn, and the screen it starts is built
 * from that intent to check that it opens. The activity controller is kept so the test can pause
 * and resume the home, which is when the tab refreshes.
 */
package com.meizu.mcare.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meizu.mcare.R;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.bean.UserInfo;
import com.meizu.mcare.databinding.ActivityMain2Binding;
import com.meizu.mcare.databinding.FragmentMineBinding;
import com.meizu.mcare.ui.MainActivity;
import com.meizu.mcare.ui.base.BaseFragment;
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
import org.robolectric.android.controller.ActivityController;

import app.main.UserManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void mineTabShowsTheSignedInUserAndOpensItsScreens() {
        StandIns.server();
        StandIns.agreeToPolicies();
        // Signed out before the home opens, so no answer for a user can come after.
        UserManager.getInstance().logout(Robolectric.buildActivity(android.app.Activity.class).get());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        ((ActivityMain2Binding) home.getDataBinding()).tabMine.performClick();
        FragmentMineBinding mine = (FragmentMineBinding) ((BaseFragment) home.getCurrentFragment()).getDataBinding();
        // Signed out: no name, phone or membership time.
        assertEquals(View.GONE, mine.tvName.getVisibility());
        assertEquals("", mine.tvPhone.getText().toString());
        assertEquals(View.GONE, mine.tvExpire.getVisibility());

        // Signed in elsewhere, the tab shows the user when the screen comes back.
        StandIns.signIn();
        // The asserts follow the resume with no wait, so the tab shows the new user as part of
        // resuming.
        controller.pause().resume();
        assertEquals("测试用户", mine.tvName.getText().toString());
        // The phone number shows masked, with its middle four digits as stars.
        assertEquals("138****0000", mine.tvPhone.getText().toString());
        assertEquals("VIP 会员", mine.tvVip.getText().toString());
        assertEquals("会员时间至: 2030-12-31", mine.tvExpire.getText().toString());

        // A cached user without a name is fetched from client/info.
        JsonObject nameless = new Gson().toJsonTree(UserManager.getInstance().getUserInfo()).getAsJsonObject();
        nameless.remove("name");
        UserManager.getInstance().saveUserInfo(new Gson().fromJson(nameless, UserInfo.class));
        controller.pause().resume();
        // Right after the resume the name reads as loading; the wait then sees the fetched name,
        // and the cache is checked to hold it too.
        assertEquals("获取中", mine.tvName.getText().toString());
        StandIns.waitFor(() -> "测试用户".equals(mine.tvName.getText().toString()));
        assertEquals("测试用户", UserManager.getInstance().getUserInfo().getName());

        // Each row pairs a button id with the screen its click must start; the settings screen is
        // reached from two different buttons.
        Object[][] buttons = {
                {R.id.iv_setting, SettingActivity.class},
                {R.id.btn_mine_info, MeInfoActivity.class},
                {R.id.btn_mine_my_coupons, MyCouponsActivity.class},
                {R.id.btn_mine_vip, VipActivity.class},
                {R.id.btn_mine_device, SelectDeviceActivity.class},
                {R.id.btn_settings_repair_broken, BrokenActivity.class},
                {R.id.btn_settings_repair_order, OrderActivity.class},
                {R.id.btn_settings_repair_pay, PayOrderActivity.class},
                {R.id.btn_settings, SettingActivity.class},
        };
        for (Object[] button : buttons) {
            mine.getRoot().findViewById((Integer) button[0]).performClick();
            Intent next = StandIns.nextScreen((Class<?>) button[1]);
            // The screen opens.
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) button[1], next).setup().get();
            StandIns.waitFor(() -> true);
            // false here means the screen did not close itself while it was being set up.
            assertEquals(false, screen.isFinishing());
        }
    }
}
