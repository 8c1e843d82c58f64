/*
 * Opens StoreDetailActivity through the open helper, which builds the intent with store id, name,
 * province, city and a cate value. The first test installs the map app's package, then checks the
 * loaded address, hours and two service categories. It also checks that navigation, the confirmed
 * call and the booking entry each start the expected intent. The second test shows that cate 3
 * hides the repair entry and that an unknown id shows the server's message. The shows helper
 * searches the view tree for visible text.
 */
package com.meizu.mcare.ui.home.store.detail;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meizu.mcare.R;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.ui.home.repair.reservation.ReservationRepairActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreDetailActivityTest {

    private static StoreDetailActivity open(String id, String cate) {
        // Called for its effect before the screen is built; its return value is unused.
        StandIns.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class)
                .putExtra("STORE_ID", id).putExtra("STORE_NAME", "门店").putExtra("PROVINCE", "广东省")
                .putExtra("CITY", "珠海市").putExtra("CATE", cate);
        return Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
    }

    @Test
    public void detailShowsTheStoreAndHandsNavigationCallAndBookingOn() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo map = new PackageInfo();
        map.packageName = "com.baidu.BaiduMap";
        // The navigation intent below names this package, so the package is installed before the
        // detail screen opens.
        shadowOf(app.getPackageManager()).installPackage(map);
        StoreDetailActivity detail = open("501", "1");
        TextView address = detail.findViewById(R.id.tv_address);
        // The address fills in only after the store details load.
        StandIns.waitFor(() -> address.getText().length() > 0);
        assertEquals("香洲区人民东路 1 号", address.getText().toString());
        assertEquals("09:00-18:00", ((TextView) detail.findViewById(R.id.tv_work_time)).getText().toString());
        // Store 501 must yield exactly two service category views.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.service_cat_container)).getChildCount());

        // Navigation goes to the map app, at the store's coordinates.
        detail.findViewById(R.id.store_navigate).performClick();
        Intent navigation = StandIns.nextStarted();
        assertEquals("com.baidu.BaiduMap", navigation.getPackage());
        // The map URI carries the store's coordinates as latitude,longitude followed by type TIME.
        assertEquals("baidumap://map/geocoder?location=22.271,113.5767&type=TIME", navigation.getDataString());

        // Calling asks first, then opens the dialer with the store's number.
        detail.findViewById(R.id.call_store).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialer starts only after the confirm dialog's positive button is pressed.
        Intent dial = StandIns.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0756-0000001", dial.getDataString());

        detail.findViewById(R.id.fix_pick_container).performClick();
        Intent booking = StandIns.nextScreen(ReservationRepairActivity.class);
        // Booking passes on the province and city that the detail screen was opened with.
        assertEquals("广东省", booking.getStringExtra("PROVINCE"));
        assertEquals("珠海市", booking.getStringExtra("CITY"));
    }

    @Test
    public void aRetailStoreOffersNoRepairAndAnUnknownStoreShowsTheServersMessage() {
        StoreDetailActivity retail = open("601", "3");
        // With cate "3" the service entry layout is already hidden right after setup, with no
        // wait.
        assertEquals(View.GONE, retail.findViewById(R.id.service_entry_layout).getVisibility());

        StoreDetailActivity unknown = open("999", "1");
        // Id 999 yields the server's store-not-found text on screen.
        StandIns.waitFor(() -> shows(unknown.getWindow().getDecorView(), "门店不存在"));
    }

    private static boolean shows(View view, String text) {
        // isShown requires the view and all its ancestors to be visible, so hidden text never
        // counts. The search stops at the first match.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
