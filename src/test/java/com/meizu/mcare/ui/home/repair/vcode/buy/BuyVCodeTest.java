/*
 * Follows buying an onsite-service V code. The path runs from the home tile to the onsite form,
 * where a serial number is typed, then through SelectVCodeActivity to BuyVCodeActivity. There the
 * buy button of the three-use group creates a bill and opens PayActivity. The bill is read back as
 * the last entry of pay_bills. The pay page's URL extra must be the server's bill page for that
 * bill's id, and it must also be what the page's WebView loaded. Backing out of payment leaves the
 * bill at status 0 and returns to the buy screen without closing it.
 */
package com.meizu.mcare.ui.home.repair.vcode.buy;

import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meizu.mcare.R;
import com.meizu.mcare.Screens;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.ui.MainActivity;
import com.meizu.mcare.ui.home.repair.onsite.OnsiteRepairActivity;
import com.meizu.mcare.ui.home.repair.pay.PayActivity;
import com.meizu.mcare.ui.home.repair.vcode.SelectVCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BuyVCodeTest {

    @Test
    public void buyingAVCodeOpensTheBillsPayPageAndTheBillStaysUnpaid() {
        StandIns.signIn();
        StandIns.agreeToPolicies();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.main_item_home_service).performClick();
        OnsiteRepairActivity form = Screens.open(home, OnsiteRepairActivity.class);
        ((EditText) form.findViewById(R.id.et_sn)).setText("861852000000001");
        form.findViewById(R.id.tv_select_vcode).performClick();
        SelectVCodeActivity vcodes = Screens.open(form, SelectVCodeActivity.class);
        vcodes.findViewById(R.id.btn_buy_vcode).performClick();

        BuyVCodeActivity buy = Screens.open(vcodes, BuyVCodeActivity.class);
        RecyclerView groups = buy.findViewById(R.id.recyclerview);
        // The V code groups load asynchronously.
        StandIns.waitFor(() -> Screens.row(groups, "上门服务 V 码（3 次）") != null);
        Screens.row(groups, "上门服务 V 码（3 次）").findViewById(R.id.buy).performClick();
        PayActivity pay = Screens.open(buy, PayActivity.class);

        JsonArray bills = StandIns.server().data().getAsJsonArray("pay_bills");
        JsonObject bill = bills.get(bills.size() - 1).getAsJsonObject();
        // The URL is the server base URL plus the bill page path and this bill's id, so the pay
        // page must point at exactly the bill just created.
        assertEquals(pay.getIntent().getStringExtra("URL"), StandIns.server().url() + "/pay/bill.html?id=" + bill.get("id").getAsString());
        assertEquals(pay.getIntent().getStringExtra("URL"), shadowOf((WebView) pay.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("861852000000001", bill.get("billcode").getAsString());
        // The amount is stored as a string with two decimals.
        assertEquals("80.00", bill.get("amount").getAsString());
        assertEquals(0, bill.get("status").getAsInt());

        // Back on the pay page ends the payment without paying, so status stays 0 and the buy
        // screen must still be open.
        pay.onBackPressed();
        Screens.back(pay);
        assertFalse(buy.isFinishing());
    }
}
