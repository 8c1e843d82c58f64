/*
 * Tests the repair record list. It covers a booked order shown from the Mine tab, a cancel kept on
 * the server, a bill's pay page, a returned order with an unpaid bill, the action offered for each
 * status, and a cancel the server refuses. Orders.book returns the new repair number, which
 * Orders.row and Orders.record use to find the row and the server entry. Most tests open the list
 * through records() rather than the home screen.
 */
package com.meizu.mcare.ui.home.repair.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meizu.mcare.R;
import com.meizu.mcare.Screens;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.databinding.ActivityMain2Binding;
import com.meizu.mcare.ui.MainActivity;
import com.meizu.mcare.ui.home.repair.pay.PayActivity;

import org.junit.Test;

import api.ApiClient;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    /**
     * Reads the text of the TextView under id in a row as a String; the row must hold a TextView
     * with that id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Builds a new records screen directly, with a From extra of test. Each call builds a fresh
     * activity, so a second call lists the orders again from the server.
     */
    private static OrderActivity records() {
        return Robolectric.buildActivity(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("From", "test")).setup().get();
    }

    @Test
    public void repairRecordsOfTheMineTabListTheOrdersTheUserBooked() {
        // Policies are agreed here because MainActivity is launched; the tests that build
        // OrderActivity directly skip this.
        StandIns.agreeToPolicies();
        StandIns.signIn();
        String booked = Orders.book();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ActivityMain2Binding) home.getDataBinding()).tabMine.performClick();
        View entry = home.findViewById(R.id.btn_settings_repair_order);
        // The Mine tab's entry gets its listener only after loading, so the test waits for
        // hasOnClickListeners before clicking.
        StandIns.waitFor(entry::hasOnClickListeners);
        entry.performClick();
        OrderActivity records = Screens.open(home, OrderActivity.class);
        RecyclerView list = records.findViewById(R.id.recycler_view);
        // The row for the new order is looked up once the list screen is open, and the checks
        // below read its fields.
        View row = Orders.row(list, booked);
        // newest first
        assertEquals(booked, ((OrderListAdapter) list.getAdapter()).t().get(0).getRepairNo());
        assertEquals("寄送快修", text(row, R.id.tv_order_type));
        assertEquals("魅族 16th", text(row, R.id.tv_model_name));
        assertEquals("屏幕碎裂", text(row, R.id.tv_pfm));
        assertEquals("已提交", text(row, R.id.tv_status));
        assertEquals("取消", text(row, R.id.btn_cancel));
    }

    @Test
    public void aCancelledOrderShowsCancelledAndStaysSoOnTheServer() {
        StandIns.signIn();
        String booked = Orders.book();
        OrderActivity records = records();
        RecyclerView list = records.findViewById(R.id.recycler_view);
        Orders.row(list, booked).findViewById(R.id.btn_cancel).performClick();
        // The confirm dialog is polled until one is showing, and its title is checked before
        // confirming.
        StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(records.getString(R.string.order_cancel_hint), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.toast("取消成功");
        StandIns.waitFor(() -> "已取消".equals(text(Orders.row(list, booked), R.id.tv_status)));
        // assertNotEquals on VISIBLE accepts both INVISIBLE and GONE.
        assertNotEquals(View.VISIBLE, Orders.row(list, booked).findViewById(R.id.btn_cancel).getVisibility());
        // The server's record now has status -1, so the cancel was saved there and not only shown.
        assertEquals("-1", Orders.record(booked).get("status").getAsString());

        // listed again later, it is still cancelled
        RecyclerView again = records().findViewById(R.id.recycler_view);
        // The new screen reads the order afresh, so the text comes from the stored status rather
        // than from the row changed earlier.
        StandIns.waitFor(() -> "已取消".equals(text(Orders.row(again, booked), R.id.tv_status)));
    }

    @Test
    public void payingARepairBillOpensItsPayPageAndTheBillStaysUnpaid() {
        StandIns.signIn();
        OrderActivity records = records();
        // A row already in the server data; its bill is BL202404020003, with the same digits.
        View row = Orders.row(records.findViewById(R.id.recycler_view), "RA202404020003");
        assertEquals("去支付", text(row, R.id.btn_cancel));
        row.findViewById(R.id.btn_cancel).performClick();
        Intent pay = StandIns.nextScreen(PayActivity.class);
        // The loop keeps the last bill whose billcode matches.
        JsonObject bill = null;
        for (JsonElement b : StandIns.server().data().getAsJsonArray("pay_bills")) {
            bill = "BL202404020003".equals(b.getAsJsonObject().get("billcode").getAsString()) ? b.getAsJsonObject() : bill;
        }
        assertEquals(0, bill.get("status").getAsInt());
        // The pay URL ends with the bill's id, not its billcode.
        assertTrue(pay.getStringExtra("URL").endsWith("/pay/bill.html?id=" + bill.get("id").getAsString()));
        PayActivity page = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        // The page built from that intent stays open, and the status check above showed the bill
        // still unpaid.
        assertEquals(false, page.isFinishing());
    }

    @Test
    public void aReturnedOrderWhoseBillIsUnpaidOpensItsPayPage() {
        StandIns.signIn();
        String booked = Orders.book();
        // The order is marked returned, then given a repair bill and pay_button 1 in its server
        // record. All of this happens before the list is built below, so the list sees it.
        Orders.returned(booked);
        // the service centre's bill for the repair, not yet paid
        JsonObject bill = new JsonObject();
        bill.addProperty("billcode", "BL" + booked);
        Orders.record(booked).add("repair", bill);
        Orders.record(booked).addProperty("pay_button", 1);
        View row = Orders.row(records().findViewById(R.id.recycler_view), booked);
        assertEquals("去支付", text(row, R.id.btn_cancel));
        row.findViewById(R.id.btn_cancel).performClick();
        StandIns.nextScreen(PayActivity.class);
    }

    @Test
    public void eachStatusOffersItsOwnAction() {
        StandIns.signIn();
        String submitted = Orders.book();
        String cancelled = Orders.book();
        // The second order is cancelled through the API client, blocking on the first result, so
        // the list built next already sees it cancelled.
        ApiClient.getInstance().getApiService().cancelRepair(cancelled).toBlocking().first();
        RecyclerView list = records().findViewById(R.id.recycler_view);
        // Each case pairs a repair number with the expected action text, or null when the action
        // must not be visible; three of them are orders already in the server data.
        String[][] cases = {
                {submitted, "取消"}, {"RA202405180004", null}, {"RA202404020003", "去支付"},
                {"RA202403100002", "评价"}, {"RA202401050001", null}, {cancelled, null},
        };
        for (String[] c : cases) {
            TextView action = Orders.row(list, c[0]).findViewById(R.id.btn_cancel);
            // The repair number is the failure message, so a failing case names its order.
            assertEquals(c[0], c[1] != null, action.getVisibility() == View.VISIBLE);
            if (c[1] != null) {
                assertEquals(c[0], c[1], action.getText().toString());
            }
        }
    }

    @Test
    public void aCancelTheServerNoLongerAllowsIsRefusedWithItsReason() {
        StandIns.signIn();
        String booked = Orders.book();
        OrderActivity records = records();
        View row = Orders.row(records.findViewById(R.id.recycler_view), booked);
        // accepted by the service centre after the list was shown
        Orders.record(booked).addProperty("status", "2");
        row.findViewById(R.id.btn_cancel).performClick();
        StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast carries the server's reason, and the record's status stays 2.
        Screens.toast("该服务单已受理，无法取消");
        assertEquals("2", Orders.record(booked).get("status").getAsString());
    }
}
