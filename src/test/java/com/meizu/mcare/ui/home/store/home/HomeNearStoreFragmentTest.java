/*
 * Drives the home screen with the device placed in a city, answers the permission request the home
 * makes, and checks the near-store list: the order of its stores, the distance on the first row,
 * and that the first row's go button opens the store detail with the store's id and city. The
 * screen qualifiers fix a phone-sized window at mdpi, and graphics run natively, so both rows get
 * a real layout.
 */
package com.meizu.mcare.ui.home.store.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.mcare.R;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.bean.StoreInfo;
import com.meizu.mcare.ui.MainActivity;
import com.meizu.mcare.ui.home.store.StoreAdapter;
import com.meizu.mcare.ui.home.store.detail.StoreDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeNearStoreFragmentTest {

    @Test
    public void homeTabListsTheStoresNearestTheDeviceInItsCityAndOpensOne() {
        StandIns.server();
        StandIns.agreeToPolicies();
        StandIns.locateDevice(22.2240, 113.5500, "广东省", "珠海市");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The grant can only be given once the home has asked, so the test waits until a
        // permission request is recorded before answering it.
        StandIns.waitFor(() -> shadowOf(home).getLastRequestedPermission() != null);
        StandIns.answerPermissionRequest(home, true);
        RecyclerView list = home.findViewById(R.id.rv_near_store);
        // A view holder at position 1 means the second row is bound too; visibility and a set
        // adapter alone could pass while only one row exists.
        StandIns.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null
                && list.findViewHolderForAdapterPosition(1) != null);

        // The device stands at the Gongbei centre: it comes first, the other Zhuhai centre second;
        // both rows are laid out in the home's scroll view (on a phone's screen, where the list
        // starts above the fold).
        List<String> names = new ArrayList<>();
        // Names come from the adapter's data, not the views, so the order checked is the order the
        // adapter holds.
        for (StoreInfo store : ((StoreAdapter) list.getAdapter()).getData()) {
            names.add(store.getName());
        }
        assertEquals(List.of("珠海拱北服务中心", "珠海香洲服务中心"), names);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // A distance of zero still shows with one decimal and the kilometre unit.
        assertEquals("0.0千米", ((TextView) first.findViewById(R.id.tv_store_distance1)).getText().toString());

        first.findViewById(R.id.tv_store_goto1).performClick();
        Intent detail = StandIns.nextScreen(StoreDetailActivity.class);
        // The detail intent carries the store id as a string, together with the city the device
        // was located in.
        assertEquals("502", detail.getStringExtra("STORE_ID"));
        assertEquals("珠海市", detail.getStringExtra("CITY"));
    }
}
