/*
 * Tests the parts-price screen. With the carrier model system property overridden, the list first
 * shows parts for that model. Choosing another model, either from the search box's suggestion
 * popup or from the menu's picker, replaces the list. Both tests treat the switch as done when the
 * battery row appears and the back-cover row is gone.
 */
package com.meizu.mcare.ui.home.repair.materials;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meizu.mcare.R;
import com.meizu.mcare.Screens;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.ui.MainActivity;
import com.meizu.mcare.ui.main.RecommendMoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MaterialsTest {

    @Test
    public void partsPricesShowForTheOwnModelAndForAModelFoundBySearch() {
        // Set before any screen starts, so the first list is for this model.
        ShadowSystemProperties.override("ro.vendor.meizu.carrier.model", "M1928");
        StandIns.signIn();
        StandIns.agreeToPolicies();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.main_more_recommend_service).performClick();
        RecommendMoreActivity more = Screens.open(home, RecommendMoreActivity.class);
        StandIns.waitFor(() -> Screens.row(more.findViewById(R.id.content_layout), "配件价格") != null);
        Screens.row(more.findViewById(R.id.content_layout), "配件价格").performClick();
        MaterialsActivity prices = Screens.open(more, MaterialsActivity.class);
        View list = prices.findViewById(R.id.recycler_view);
        StandIns.waitFor(() -> Screens.row(list, "后盖") != null);
        // The price is compared as displayed, currency sign included.
        assertEquals("￥99", ((TextView) Screens.row(list, "后盖").findViewById(R.id.activity_materials_list_item_money_tv)).getText().toString());
        TextView notice = prices.findViewById(R.id.activity_material_price_notice);
        // The notice arrives apart from the list, so it has its own wait.
        StandIns.waitFor(() -> "以上为官方配件价格，人工费另计，以服务中心检测为准。".contentEquals(notice.getText()));

        // The search field comes from the pull-refresh library's layout, so its id comes from that
        // library's R class.
        EditText search = prices.findViewById(com.meizu.ptrpullrefreshlayout.R.id.mc_search_edit);
        search.requestFocus();
        search.setText("16");
        // The popup is taken from the application shadow right after the text changes; its content
        // view is then polled until the suggestion row shows.
        PopupWindow suggestions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        StandIns.waitFor(() -> Screens.row(suggestions.getContentView(), "魅族 16th") != null);
        Screens.row(suggestions.getContentView(), "魅族 16th").performClick();
        StandIns.waitFor(() -> Screens.row(list, "电池") != null);
        // The old model's part is gone, so the list was replaced rather than added to.
        assertNull(Screens.row(list, "后盖"));
    }

    @Test
    public void aModelChosenInTheMenusPickerShowsItsParts() {
        // Only the server is prepared: this test opens MaterialsActivity directly, without signing
        // in or going through the home screen.
        StandIns.server();
        ShadowSystemProperties.override("ro.vendor.meizu.carrier.model", "M1928");
        MaterialsActivity prices = Robolectric.buildActivity(MaterialsActivity.class).setup().get();
        View list = prices.findViewById(R.id.recycler_view);
        StandIns.waitFor(() -> Screens.row(list, "后盖") != null);

        // The menu item with id text opens the model picker; Screens.choose picks the entry by its
        // label.
        shadowOf(prices).clickMenuItem(R.id.text);
        Screens.choose("魅族 16th");
        StandIns.waitFor(() -> Screens.row(list, "电池") != null);
        assertNull(Screens.row(list, "后盖"));
    }
}
