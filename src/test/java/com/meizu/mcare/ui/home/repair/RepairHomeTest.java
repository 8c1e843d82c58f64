/*
 * Follows the home screen's more-services entry to the insurance query screen, then changes the
 * device through the menu's action view and the device picker. It checks that the repair screen
 * shows that device's coverage title, the coverage list, and the device name in the menu.
 */
package com.meizu.mcare.ui.home.repair;

import android.view.MenuItem;
import android.widget.TextView;

import com.meizu.mcare.R;
import com.meizu.mcare.Screens;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.ui.MainActivity;
import com.meizu.mcare.ui.home.device.SelectDeviceActivity;
import com.meizu.mcare.ui.main.RecommendMoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RepairHomeTest {

    @Test
    public void repairHomeShowsTheInsuranceOfTheChosenDevice() {
        StandIns.signIn();
        StandIns.agreeToPolicies();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.main_more_recommend_service).performClick();
        RecommendMoreActivity more = Screens.open(home, RecommendMoreActivity.class);
        // The services list loads asynchronously. The row is waited for, then looked up again for
        // the click, because the lookup returns whatever is bound at that moment.
        StandIns.waitFor(() -> Screens.row(more.findViewById(R.id.content_layout), "保障查询") != null);
        Screens.row(more.findViewById(R.id.content_layout), "保障查询").performClick();
        RepairActivity repair = Screens.open(more, RepairActivity.class);

        // The change-model item uses an action view, so the click goes to that view rather than
        // through menu item selection.
        MenuItem change = shadowOf(repair).getOptionsMenu().findItem(R.id.action_change_model);
        change.getActionView().performClick();
        SelectDeviceActivity picker = Screens.open(repair, SelectDeviceActivity.class);
        StandIns.waitFor(() -> Screens.row(picker.findViewById(R.id.recyclerview), "魅族 16th") != null);
        Screens.row(picker.findViewById(R.id.recyclerview), "魅族 16th").performClick();
        Screens.back(picker);

        TextView title = repair.findViewById(R.id.text_insurance_title);
        // The title changes only after the chosen device's coverage arrives, so it is polled after
        // returning from the picker.
        StandIns.waitFor(() -> "魅族 16th 保障服务生效中".contentEquals(title.getText()));
        assertEquals("碎屏保，有效期至 2099-12-31；延长保修，有效期至 2099-12-31",
                ((TextView) repair.findViewById(R.id.text_insurance_detail)).getText().toString());
        // The same action view also shows the chosen device's name.
        assertEquals("魅族 16th", ((TextView) change.getActionView().findViewById(R.id.text_view_device)).getText().toString());
    }
}
