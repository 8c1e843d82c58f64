/*
 * Takes a booked send-in repair through to a stored rating using the real screens and the server
 * data StandIns.server() holds. Orders books the repair and marks it returned, which gives its
 * list row the 评价 action. The form's checks are then hit one empty part at a time, and the saved
 * evaluation is read back from repair_evaluations.
 */
package com.meizu.mcare.ui.home.repair.order.appraise;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class AppraiseTest {

    @Test
    public void aReturnedRepairIsRatedAndTheRatingIsStored() {
        StandIns.signIn();
        String booked = Orders.book();
        // The order must be marked returned before the list is built, so the list sees status 4
        // when it loads.
        Orders.returned(booked);
        OrderActivity records = Robolectric.buildActivity(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)).setup().get();
        RecyclerView list = records.findViewById(R.id.recycler_view);
        TextView action = Orders.row(list, booked).findViewById(R.id.btn_cancel);
        assertEquals("评价", action.getText().toString());
        action.performClick();
        AppraiseActivity form = Screens.open(records, AppraiseActivity.class);

        // each empty part is named, in the order the form checks them
        form.findViewById(R.id.btn_submit).performClick();
        Screens.toast("请输入评价内容");
        ((EditText) form.findViewById(R.id.editText)).setText("修得很快，服务周到");
        // Nine characters typed leave 491, so the counter counts down from a 500-character limit.
        assertEquals("还可输入491字", ((TextView) form.findViewById(R.id.title_view)).getText().toString());
        int[] bars = {R.id.rating_bar_one, R.id.rating_bar_three, R.id.rating_bar_two, R.id.rating_bar_four};
        String[] named = {"维修费用", "维修时效", "服务态度", "信息安全"};
        // Each pass submits with bar i still unrated, expects its name in the toast, then rates
        // it: bar one 5, bar three 4.5, bar two 4, bar four 3.5.
        for (int i = 0; i < bars.length; i++) {
            form.findViewById(R.id.btn_submit).performClick();
            Screens.toast("请为" + named[i] + "评分");
            ((RatingBar) form.findViewById(bars[i])).setRating(5 - i * 0.5f);
        }
        form.findViewById(R.id.btn_submit).performClick();
        Screens.open(form, AppraiseSuccessActivity.class);
        Screens.back(form);

        JsonObject rating = null;
        // Keeps the last evaluation whose repair_no matches the booked number; with no match,
        // rating stays null and the reads below throw.
        for (JsonElement r : StandIns.server().data().getAsJsonArray("repair_evaluations")) {
            rating = booked.equals(r.getAsJsonObject().get("repair_no").getAsString()) ? r.getAsJsonObject() : rating;
        }
        assertEquals("修得很快，服务周到", rating.get("comment").getAsString());
        // speed, attitude, service, overall on a ten-point scale: the bars three, two, four, one
        assertEquals(9, rating.get("speed").getAsInt());
        // Each score is the stars doubled: bar three's 4.5 gives 9, bar two's 4 gives 8, bar
        // four's 3.5 gives 7 and bar one's 5 gives 10.
        assertEquals(8, rating.get("attitude").getAsInt());
        assertEquals(7, rating.get("service").getAsInt());
        assertEquals(10, rating.get("overall").getAsInt());
        // the list comes back rated, with nothing left to do
        StandIns.waitFor(() -> "已评价".contentEquals(((TextView) Orders.row(list, booked).findViewById(R.id.tv_status)).getText()));
        // The row is fetched afresh each time, since the refreshed list may bind the order to a
        // new view.
        assertNotEquals(View.VISIBLE, Orders.row(list, booked).findViewById(R.id.btn_cancel).getVisibility());
    }
}
