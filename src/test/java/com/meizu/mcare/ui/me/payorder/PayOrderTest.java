/*
 * Robolectric tests of the pay records screen opened from the Mine tab. The screen's ViewPager
 * holds four tabs, whose lists are reached through tab. The first tab lists four orders of four
 * kinds, the next two split them two and two, and the fourth shows the empty message. A row is
 * opened through open, which clicks it, takes the started intent and builds that detail activity
 * from it. Paying leads to PayActivity, whose URL carries the id of a server bill that
 * assertUnpaidBill looks up and checks.
 */
package com.meizu.mcare.ui.me.payorder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meizu.mcare.R;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.databinding.ActivityPayOrderBinding;
import com.meizu.mcare.ui.base.BaseFragment;
import com.meizu.mcare.ui.home.repair.order.detail.OrderStatusActivity;
import com.meizu.mcare.ui.home.repair.pay.PayActivity;
import com.meizu.mcare.ui.me.payorder.detail.BrokenOrderDetail;
import com.meizu.mcare.ui.me.payorder.detail.ProduceOrderDetail;
import com.meizu.mcare.ui.me.payorder.detail.RepairOrderDetail;
import com.meizu.mcare.ui.me.payorder.detail.VCodeOrderDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {

    @Test
    public void payRecordsFromTheMineTabListTheOrdersOfEachStatus() {
        PayOrderActivity records = StandIns.openFromMineTab(R.id.btn_settings_repair_pay, PayOrderActivity.class);
        assertEquals(List.of("维修服务单", "配件订单", "V 码订单", "碎屏保障理赔"), titles(tab(records, 0), 4));
        assertEquals(List.of("维修服务单", "碎屏保障理赔"), titles(tab(records, 1), 2));
        assertEquals(List.of("配件订单", "V 码订单"), titles(tab(records, 2), 2));
        RecyclerView refunded = tab(records, 3);
        View page = (View) refunded.getParent();
        StandIns.waitFor(() -> texts(page).contains("无支付订单"));
        // Only an order to be paid offers the pay button.
        RecyclerView all = tab(records, 0);
        // Row 0 is the order still to be paid and row 1 a paid one. INVISIBLE, not GONE, so the
        // button's space stays in the row.
        assertEquals(View.VISIBLE, row(all, 0).findViewById(R.id.order_pay).getVisibility());
        assertEquals(View.INVISIBLE, row(all, 1).findViewById(R.id.order_pay).getVisibility());

        // Paying opens the payment service's page of the order's bill, which stays unpaid here.
        row(all, 0).findViewById(R.id.order_pay).performClick();
        // The repair order's bill has bill type 0; the broken-screen claim further down has type
        // 2.
        assertUnpaidBill(StandIns.nextScreen(PayActivity.class), "RP202401010001", 0);
    }

    @Test
    public void eachKindOfOrderOpensItsOwnDetails() {
        PayOrderActivity records = StandIns.openFromMineTab(R.id.btn_settings_repair_pay, PayOrderActivity.class);
        RecyclerView all = tab(records, 0);
        // Called only to wait until all four rows are loaded; the returned titles are discarded.
        titles(all, 4);
        Activity repair = open(all, 0, RepairOrderDetail.class);
        assertEquals("¥199", text(repair, R.id.tv_total));
        assertEquals("待支付", text(repair, R.id.tv_status_name));
        // Order number and time share one TextView, separated by a newline.
        assertEquals("受理单号：RP202401010001\n受理时间：2024-01-01 10:00", text(repair, R.id.tv_accept_info));
        repair.findViewById(R.id.btn_more_steps).performClick();
        StandIns.nextScreen(OrderStatusActivity.class);

        Activity product = open(all, 1, ProduceOrderDetail.class);
        assertEquals("已支付", text(product, R.id.tv_order_status));
        // A paid product order hides the whole pay layout, not just the button.
        assertEquals(View.GONE, product.findViewById(R.id.layout_pay).getVisibility());
        Activity vcode = open(all, 2, VCodeOrderDetail.class);
        assertEquals("V 码已发放", text(vcode, R.id.tv_status_descr));
        Activity broken = open(all, 3, BrokenOrderDetail.class);
        assertEquals("¥79", text(broken, R.id.tv_total));
        broken.findViewById(R.id.btn_pay).performClick();
        assertUnpaidBill(StandIns.nextScreen(PayActivity.class), "BK202401020004", 2);
    }

    @Test
    public void detailsOfOrdersWithAnEmptyInfoListStillOpen() {
        JsonArray orders = StandIns.server().data().getAsJsonArray("pay_orders");
        JsonObject product = orders.get(1).getAsJsonObject();
        JsonObject broken = orders.get(3).getAsJsonObject();
        JsonElement orderInfo = product.get("order_info");
        JsonElement brokenInfo = broken.get("broken_info");
        // Swaps both info arrays for empty ones to check that the details still open and show
        // their amounts. The originals are kept and put back in finally, even when an assertion
        // fails.
        product.add("order_info", new JsonArray());
        broken.add("broken_info", new JsonArray());
        try {
            PayOrderActivity records = StandIns.openFromMineTab(R.id.btn_settings_repair_pay, PayOrderActivity.class);
            RecyclerView all = tab(records, 0);
            titles(all, 4);
            // This screen shows the total with the full-width ￥ sign, unlike the ¥ of the repair
            // and claim details.
            assertEquals("￥49", text(open(all, 1, ProduceOrderDetail.class), R.id.tv_sum));
            assertEquals("¥79", text(open(all, 3, BrokenOrderDetail.class), R.id.tv_total));
        } finally {
            product.add("order_info", orderInfo);
            broken.add("broken_info", brokenInfo);
        }
    }

    private static void assertUnpaidBill(Intent pay, String billcode, int billType) {
        // Drops everything up to and including "id=", so a URL ending in bill.html?id=3 leaves
        // "3".
        String id = pay.getStringExtra("URL").replaceFirst(".*/pay/bill\\.html\\?id=", "");
        // Bill ids count from 1 while the array counts from 0, so id 3 is read at index 2.
        JsonObject bill = StandIns.server().data().getAsJsonArray("pay_bills").get(Integer.parseInt(id) - 1).getAsJsonObject();
        assertEquals(billcode, bill.get("billcode").getAsString());
        assertEquals(billType, bill.get("billtype").getAsInt());
        assertEquals(0, bill.get("status").getAsInt());
    }

    private static Activity open(RecyclerView list, int position, Class<? extends Activity> detail) {
        row(list, position).performClick();
        Intent next = StandIns.nextScreen(detail);
        // The started intent is only recorded, so the detail activity is built here from it before
        // its views can be read.
        Activity screen = Robolectric.buildActivity(detail, next).setup().get();
        // An always-true condition, passed to waitFor so pending work gets to run before the
        // screen is returned.
        StandIns.waitFor(() -> true);
        return screen;
    }

    static RecyclerView tab(PayOrderActivity screen, int page) {
        ViewPager pager = ((ActivityPayOrderBinding) screen.getDataBinding()).viewPager;
        // The page is selected before its fragment's view is read, so that tab's list is the one
        // in use.
        pager.setCurrentItem(page);
        StandIns.waitFor(() -> true);
        // The list is looked up under the id my_message in the view of the fragment that getItem
        // returns for the page.
        return ((BaseFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(page)).getView().findViewById(R.id.my_message);
    }

    private static List<String> titles(RecyclerView list, int count) {
        // Waits for exactly count items, so a list holding more or fewer rows does not pass on to
        // reading titles.
        StandIns.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.order_title)).getText().toString());
        }
        return titles;
    }

    /** The row at the position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // RecyclerView has no holder for rows off screen, so it scrolls first and then waits until
        // the holder is bound.
        list.scrollToPosition(position);
        StandIns.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only shown TextViews count, so hidden text cannot match the empty message; leaf views
        // that are not TextViews add nothing.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
