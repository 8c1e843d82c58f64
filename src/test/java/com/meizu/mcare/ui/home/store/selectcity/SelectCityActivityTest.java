/*
 * Checks the city picker screen. With the device located, its city shows at the top, a pinyin
 * search filters the letter-indexed list, and a tap on a city finishes the screen with that city
 * and its province as the result. A second test reads the whole list, bound row by row through its
 * adapter, to check that each city sits under its pinyin initial and the letters run in order.
 */
package com.meizu.mcare.ui.home.store.selectcity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.mcare.R;
import com.meizu.mcare.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {

    @Test
    public void searchingByPinyinAndPickingACityReturnsItWithItsProvince() {
        StandIns.server();
        StandIns.agreeToPolicies();
        StandIns.locateDevice(22.27, 113.57, "广东省", "珠海市");
        SelectCityActivity screen = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        StandIns.waitFor(() -> shadowOf(screen).getLastRequestedPermission() != null);
        StandIns.answerPermissionRequest(screen, true);
        TextView located = screen.findViewById(R.id.select_city);
        // The located city arrives after the permission answer, so the test waits on the label's
        // text instead of reading it at once.
        StandIns.waitFor(() -> "珠海市".contentEquals(located.getText()));

        RecyclerView list = screen.findViewById(R.id.city_list);
        StandIns.waitFor(() -> list.getAdapter() != null);
        EditText search = screen.getWindow().getDecorView().findViewById(R.id.mc_search_edit);
        search.setText("sh");
        // Searching "sh" leaves the S header and the two cities whose readings start with sh; a
        // child count of 3 makes sure those rows are laid out, so child 2 is 深圳市 after the header
        // and 上海市.
        StandIns.waitFor(() -> rows(list).equals(List.of("S", "上海市", "深圳市")) && list.getChildCount() == 3);
        list.getChildAt(2).performClick();
        // A picked city returns RESULT_OK with both the city and its province as extras, and the
        // screen closes itself.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("深圳市", shadowOf(screen).getResultIntent().getStringExtra("SELECT_CITY"));
        assertEquals("广东省", shadowOf(screen).getResultIntent().getStringExtra("PROVINCE"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachCityIsIndexedUnderTheInitialOfItsPinyinInLetterOrder() {
        StandIns.server();
        // No location or policies are set up here, so the list is checked without a located city.
        SelectCityActivity screen = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.city_list);
        StandIns.waitFor(() -> list.getAdapter() != null);
        // 重庆 by its place-name reading (chong), not by the character's first one.
        assertEquals(List.of("B", "北京市", "C", "重庆市", "成都市", "G", "广州市", "H", "杭州市", "N", "宁波市", "南京市",
                "S", "上海市", "深圳市", "苏州市", "W", "武汉市", "Z", "珠海市"), rows(list));
    }

    /** Every row of the list as it binds it: a letter header or a city name. */
    private static List<String> rows(RecyclerView list) {
        // Each position gets a fresh holder of its own view type and is bound directly, so rows
        // off screen are read as well as visible ones; a holder with a title view is a letter
        // header, otherwise its name view holds a city.
        List<String> rows = new ArrayList<>();
        MyFastScrollLetterRecyclerViewAdapter adapter = (MyFastScrollLetterRecyclerViewAdapter) list.getAdapter();
        // A null adapter yields an empty list rather than an exception, which lets waitFor poll
        // before the list is set.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            MyFastScrollLetterRecyclerViewAdapter.MyViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            rows.add((holder.titleView != null ? holder.titleView : holder.nameView).getText().toString());
        }
        return rows;
    }
}
