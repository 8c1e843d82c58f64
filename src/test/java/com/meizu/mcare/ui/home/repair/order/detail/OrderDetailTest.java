/*
 * Opens order details from the order list and checks three things: each kind of order gets its own
 * fragment, the status timeline lists its steps in the expected order, and the courier route lists
 * its scans in the expected order. records() builds the list screen, detail() clicks a row and
 * waits for the detail fragment to be attached, and shows() asserts that each text is present
 * somewhere under a view. One repair is booked for the send-in case; the other repair numbers are
 * records already in the server data.
 */
package com.meizu.mcare.ui.home.repair.order.detail;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    /**
     * Builds the order list directly from an explicit intent rather than reaching it from the home
     * screen.
     */
    private static OrderActivity records() {
        return Robolectric.buildActivity(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)).setup().get();
    }

    /** Opens the order's details from its row in the list. */
    private static OrderDetailActivity detail(OrderActivity records, String repairNo) {
        RecyclerView list = records.findViewById(R.id.recycler_view);
        Orders.row(list, repairNo).performClick();
        OrderDetailActivity detail = Screens.open(records, OrderDetailActivity.class);
        // The fragment is attached after the activity opens, so callers wait here before asking
        // for it or its texts.
        StandIns.waitFor(() -> detail.getSupportFragmentManager().findFragmentById(com.meizu.common.res.R.id.container) != null);
        return detail;
    }

    private static void shows(View root, String... texts) {
        for (String text : texts) {
            // The text is also the failure message, so a failing run names the missing line.
            assertNotNull(text, Screens.text(root, text));
        }
    }

    @Test
    public void eachKindOfOrderOpensItsOwnDetailPage() {
        StandIns.signIn();
        String booked = Orders.book();
        OrderActivity records = records();
        // Each row holds a repair number, the fragment class its details must use, and texts that
        // must appear on that page.
        Object[][] kinds = {
                {booked, SendOrderDetailFragment.class, new String[]{"服务单号：" + booked, "SN码：861852000000001", "故障现象：屏幕碎裂", "地址：广东省珠海市香洲区拱北街道迎宾南路 8 号"}},
                {"RA202405180004", ReservationOrderDetailFragment.class, new String[]{"服务中心：珠海拱北服务中心", "预约时间：20240520 09:00-12:00", "已受理"}},
                {"RA202401050001", OnsiteOrderDetailFragment.class, new String[]{"服务单号：RA202401050001", "故障现象：续航变短", "已返机"}},
                {"RA202404020003", StoreOrderDetailFragment.class, new String[]{"珠海香洲服务中心", "应收费用：￥399.00", "单据编号：BL202404020003", "待支付"}},
        };
        // The same list screen serves every kind; each detail page is opened on top of it in turn.
        for (Object[] kind : kinds) {
            OrderDetailActivity detail = detail(records, (String) kind[0]);
            assertEquals(kind[1], detail.getSupportFragmentManager().findFragmentById(com.meizu.common.res.R.id.container).getClass());
            shows(detail.getWindow().getDecorView(), (String[]) kind[2]);
        }
    }

    @Test
    public void theStatusRowOpensTheTimelineNewestFirstWithoutTheStepsToCome() {
        StandIns.signIn();
        OrderActivity records = records();
        OrderDetailActivity detail = detail(records, "RA202404020003");
        // The store order's status row opens its timeline, where only the steps already reached
        // are expected, newest first.
        detail.findViewById(R.id.layout_order_status).performClick();
        OrderStatusActivity timeline = Screens.open(detail, OrderStatusActivity.class);
        ViewGroup steps = timeline.findViewById(com.meizu.common.res.R.id.container);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < steps.getChildCount(); i++) {
            names.add(((TextView) steps.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        assertEquals(Arrays.asList("待支付", "已受理"), names);
        // The first child is the newest step, so it carries the tip about the mainboard charge.
        assertEquals("需更换主板，费用 399.00 元", ((TextView) steps.getChildAt(0).findViewById(R.id.tips)).getText().toString());
    }

    @Test
    public void aCourierNumberOpensItsRouteLatestScanFirst() {
        StandIns.signIn();
        OrderDetailActivity detail = detail(records(), "RA202403100002");
        // The order carries two courier numbers; the route link below opens the first.
        shows(detail.getWindow().getDecorView(), "快递单号：SF1000000001", "快递单号：SF1000000002");
        detail.findViewById(R.id.tv_take_express_route).performClick();
        DistributionRouteActivity route = Screens.open(detail, DistributionRouteActivity.class);
        RecyclerView scans = route.findViewById(R.id.recycler_view);
        // Both counts are needed: the adapter can hold the three scans before the RecyclerView has
        // laid out the child views read below.
        StandIns.waitFor(() -> scans.getAdapter().getItemCount() == 3 && scans.getChildCount() == 3);
        assertEquals("顺丰快递：SF1000000001", ((TextView) route.findViewById(R.id.text_view)).getText().toString());
        // Child 0 is the latest scan, with its text and time joined by three spaces.
        assertEquals("已签收,感谢使用顺丰,期待再次为您服务   2024-03-11 09:40:00",
                ((TextView) scans.getChildAt(0).findViewById(R.id.tv_status_des)).getText().toString());
        // Child 2, the last row, is the earliest scan, when the parcel was collected.
        assertEquals("【珠海市】顺丰速运 已收取快件", ((TextView) scans.getChildAt(2).findViewById(R.id.tv_content)).getText().toString());
    }
}
