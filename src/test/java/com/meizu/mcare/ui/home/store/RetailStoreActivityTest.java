/*
 * Exercises the store finder screen with the device located in Zhuhai and location permission
 * granted. The first load lists the located city's stores in two sections, service stores then
 * retail stores, each row with its distance from the device. Picking another city through
 * SelectCityActivity's result reloads the list for that city, still measured from the device. A
 * city with no stores hides the list and shows the no-stores message. The rows helper flattens the
 * sections container so that each state is compared as a single list.
 */
package com.meizu.mcare.ui.home.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.mcare.R;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.ui.home.store.selectcity.SelectCityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RetailStoreActivityTest {

    @Test
    public void storesOfTheLocatedCityThenOfThePickedCityNearestFirstAndNoneShowsTheEmptyState() {
        StandIns.server();
        StandIns.agreeToPolicies();
        StandIns.locateDevice(22.2240, 113.5500, "广东省", "珠海市");
        RetailStoreActivity screen = Robolectric.buildActivity(RetailStoreActivity.class).setup().get();
        // The screen asks for location permission first, and the stores load only after the
        // answer.
        StandIns.waitFor(() -> shadowOf(screen).getLastRequestedPermission() != null);
        StandIns.answerPermissionRequest(screen, true);
        View stores = screen.findViewById(R.id.sv_retail_store);
        // Five rows are expected: two section headers and three stores.
        StandIns.waitFor(() -> stores.getVisibility() == View.VISIBLE && rows(screen).size() == 5);
        // Distances are in kilometres with one decimal. Within the service section the nearer
        // store comes first, 0.0 before 6.0.
        assertEquals(List.of("服务门店", "珠海拱北服务中心 0.0千米", "珠海香洲服务中心 6.0千米", "零售门店", "珠海情侣路体验店 5.9千米"),
                rows(screen));

        TextView city = screen.findViewById(R.id.tv_retail_city);
        city.performClick();
        Intent pick = StandIns.nextScreen(SelectCityActivity.class);
        // The same pick intent is answered twice, and each result reloads the list for the city it
        // names.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SELECT_CITY", "北京市"));
        StandIns.waitFor(() -> rows(screen).contains("北京西单体验店 1985.0千米"));
        // Beijing stores are still measured from the device in Zhuhai, which is why their
        // distances are about 1985 km.
        assertEquals(List.of("服务门店", "北京朝阳服务中心 1985.6千米", "零售门店", "北京西单体验店 1985.0千米"), rows(screen));

        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SELECT_CITY", "上海市"));
        TextView message = screen.findViewById(R.id.tv_retail_store_message);
        StandIns.waitFor(() -> message.getVisibility() == View.VISIBLE && "该地区暂无门店".contentEquals(message.getText()));
        // With no stores, the list container is hidden as well as the message being shown.
        assertEquals(View.GONE, stores.getVisibility());
    }

    /** The section titles, and each store row as its name and distance. */
    private static List<String> rows(Activity screen) {
        // Header TextViews become plain entries, and each child of a RecyclerView adds its name
        // and first distance field joined by a space.
        List<String> rows = new ArrayList<>();
        ViewGroup sections = screen.findViewById(R.id.ll_retail_sections);
        for (int i = 0; i < sections.getChildCount(); i++) {
            View child = sections.getChildAt(i);
            if (child instanceof TextView) {
                rows.add(((TextView) child).getText().toString());
            }
            for (int k = 0; child instanceof RecyclerView && k < ((RecyclerView) child).getChildCount(); k++) {
                View row = ((RecyclerView) child).getChildAt(k);
                rows.add(((TextView) row.findViewById(R.id.tv_store_name)).getText() + " "
                        + ((TextView) row.findViewById(R.id.tv_store_distance1)).getText());
            }
        }
        return rows;
    }
}
