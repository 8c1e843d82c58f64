/*
 * Tests the address book reached from personal info, and the region picker on its own. The first
 * test tries to save an empty new address and fills its fields one at a time. It checks that each
 * save is refused with that field's message and that the form stays open. It then picks a
 * four-level region, saves, finds the new row and deletes it, checking that the server data no
 * longer holds it. The second test opens the region picker with IS_SELECT_AREA false and expects
 * it to finish with the city as its result.
 */
package com.meizu.mcare.ui.me.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.meizu.mcare.R;
import com.meizu.mcare.Screens;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.ui.me.address.edit.AddOrEditAddressActivity;
import com.meizu.mcare.ui.me.address.region.SelectRegionActivity;
import com.meizu.mcare.ui.me.info.MeInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyAddressesTest {

    @Test
    public void addressBookFromPersonalInfoSavesAFilledFormAndDeletesFromTheList() {
        MeInfoActivity info = StandIns.openFromMineTab(R.id.btn_mine_info, MeInfoActivity.class);
        info.findViewById(R.id.rl_pick_address).performClick();
        AddressActivity book = Screens.open(info, AddressActivity.class);
        View list = book.findViewById(R.id.recycler_view);
        StandIns.waitFor(() -> Screens.row(list, "张三") != null);

        book.findViewById(R.id.tv_add_address).performClick();
        AddOrEditAddressActivity add = Screens.open(book, AddOrEditAddressActivity.class);
        // Each field, missing or wrong, has its own message, in the form's order.
        saveRefused(add, R.string.address_name_empty);
        type(add, R.id.name_input, "孙八");
        saveRefused(add, R.string.address_phone_empty);
        // Seven digits are refused as an invalid phone number; eleven digits pass.
        type(add, R.id.tel_input, "1350000");
        saveRefused(add, R.string.address_phone_invalid);
        type(add, R.id.tel_input, "13500000000");
        saveRefused(add, R.string.address_region_empty);

        // The region: province, city, district, then street.
        add.findViewById(R.id.region_input).performClick();
        SelectRegionActivity regions = Screens.open(add, SelectRegionActivity.class);
        // Each pair holds the name to tap and the title expected at the next level. The street
        // level has no next title, hence null.
        String[][] levels = {{"广东省", "选择城市"}, {"广州市", "选择地区"}, {"天河区", "选择街道"}, {"五山街道", null}};
        for (String[] level : levels) {
            StandIns.waitFor(() -> Screens.row(regions.findViewById(android.R.id.content), level[0]) != null);
            Screens.row(regions.findViewById(android.R.id.content), level[0]).performClick();
            StandIns.waitFor(() -> true);
            if (level[1] != null) {
                assertEquals(level[1], regions.getActionBar().getTitle().toString());
            }
        }
        Screens.back(regions);
        // The four names are joined into the region field with no separator.
        assertEquals("广东省广州市天河区五山街道", ((EditText) add.findViewById(R.id.region_input)).getText().toString());
        // With the region set, the detail field is the only one still empty.
        saveRefused(add, R.string.address_detail_empty);
        type(add, R.id.detail_input, "五山路 2 号");
        add.findViewById(R.id.save).performClick();
        Screens.back(add);
        // Listed (after the addresses other tests may have added: scrolled to).
        StandIns.waitFor(() -> book.adapter.getData().stream().anyMatch(a -> "孙八".equals(a.getName())));
        ((RecyclerView) list).scrollToPosition(book.adapter.getData().size() - 1);
        StandIns.waitFor(() -> Screens.row(list, "孙八") != null);

        Screens.row(list, "孙八").findViewById(R.id.delete).performClick();
        // Deletion from the list is confirmed through the 删除收货地址 choice.
        Screens.choose("删除收货地址");
        // The adapter must lose 孙八 while keeping 张三, so an empty list does not pass.
        StandIns.waitFor(() -> book.adapter.getData().stream().noneMatch(a -> "孙八".equals(a.getName()))
                && book.adapter.getData().stream().anyMatch(a -> "张三".equals(a.getName())));
        // The server data is checked too, so the delete must reach the server and not only the
        // list.
        for (JsonElement address : StandIns.server().data().getAsJsonArray("addresses")) {
            assertFalse("孙八".equals(address.getAsJsonObject().get("name").getAsString()));
        }
    }

    @Test
    public void regionPickerWithoutTheAreaAnswersAtTheCity() {
        StandIns.server();
        // With IS_SELECT_AREA false, the picker stops at the city level.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectRegionActivity.class).putExtra("IS_SELECT_AREA", false);
        SelectRegionActivity regions = Robolectric.buildActivity(SelectRegionActivity.class, intent).setup().get();
        for (String region : new String[]{"广东省", "珠海市"}) {
            StandIns.waitFor(() -> Screens.row(regions.findViewById(android.R.id.content), region) != null);
            Screens.row(regions.findViewById(android.R.id.content), region).performClick();
            StandIns.waitFor(() -> true);
        }
        assertTrue(regions.isFinishing());
        Intent result = shadowOf(regions).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(regions).getResultCode());
        assertEquals("珠海市", result.getStringExtra("CITY"));
        // -1 is the default for CITY_ID, so a missing extra fails the comparison.
        assertEquals(440400, result.getIntExtra("CITY_ID", -1));
        assertFalse(result.hasExtra("AREA_ID") || result.hasExtra("TOWN"));
    }

    private static void type(Activity form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    /**
     * Each refused save must show the given message as a toast and leave the form open.
     */
    private static void saveRefused(AddOrEditAddressActivity form, int message) {
        form.findViewById(R.id.save).performClick();
        Screens.toast(form.getString(message));
        assertFalse(form.isFinishing());
    }
}
