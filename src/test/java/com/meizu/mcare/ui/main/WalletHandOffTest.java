/*
 * Checks the mall page's openLink bridge call. With the user signed in and the check flag off, the
 * test opens the mall tab and calls the bridge registered as mcare directly. Each call is expected
 * to start a VIEW intent for the wallet app's link with FLAG_ACTIVITY_NEW_TASK. When no activity
 * can take that intent, a toast tells the user.
 */
package com.meizu.mcare.ui.main;

import android.content.Intent;
import android.webkit.WebView;

import com.meizu.mcare.StandIns;
import com.meizu.mcare.databinding.ActivityMain2Binding;
import com.meizu.mcare.databinding.ActivityWebviewBinding;
import com.meizu.mcare.ui.MainActivity;
import com.meizu.mcare.ui.base.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.CacheUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletHandOffTest {

    @Test
    public void mallCoverLinksOpenTheProductInTheWalletApp() {
        StandIns.signIn();
        StandIns.agreeToPolicies();
        CacheUtils.putCached("isCheckShoppingMall", Boolean.FALSE);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ActivityMain2Binding) home.getDataBinding()).tabMall.performClick();
        StandIns.waitFor(() -> true);
        WebView mall = ((ActivityWebviewBinding) ((BaseFragment) home.getCurrentFragment()).getDataBinding()).e;
        ShoppingMallFragment.JsBridge bridge = (ShoppingMallFragment.JsBridge) shadowOf(mall).getJavascriptInterface("mcare");

        // "broken" maps to the insurance_broken business, with the template and product id
        // asserted below.
        bridge.openLink("broken");
        Intent wallet = StandIns.nextStarted();
        assertEquals(Intent.ACTION_VIEW, wallet.getAction());
        assertEquals("mzwallet://com.meizu.flyme.wallet/link/insurance/detail?appSource=com.meizu.mcare"
                + "&appBusiness=insurance_broken&template=za_screen_broken&product_id=1484648079529", wallet.getDataString());
        assertTrue((wallet.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        bridge.openLink("insurance");
        // Only the tail of the "insurance" link is compared.
        assertTrue(StandIns.nextStarted().getDataString().endsWith("&appBusiness=insurance_repair&template=picc_extended_warranty&product_id=1492151440509"));

        // No wallet app on the device: the user is told so.
        shadowOf(home.getApplication()).checkActivities(true);
        bridge.openLink("broken");
        assertEquals("没有安装钱包APP", ShadowToast.getTextOfLatestToast());
    }
}
