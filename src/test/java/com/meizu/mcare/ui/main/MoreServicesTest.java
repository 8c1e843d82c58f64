/*
 * Checks the more-services page. It is reached from a home tile, lists the user's sections with
 * entries filtered by membership level, and routes each entry by its URL to a web view, online
 * service, the materials screen, a hotline dialog that dials, or a speed-test action. A deep link
 * with from=100001 opens one entry at once. Entries are found by title across every section's
 * grid, and started intents are read in order through the next and opened helpers.
 */
package com.meizu.mcare.ui.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.mcare.R;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.ui.MainActivity;
import com.meizu.mcare.ui.WebViewActivity;
import com.meizu.mcare.ui.home.repair.materials.MaterialsActivity;
import com.meizu.mcare.ui.service.web.OnlineServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreServicesTest {

    @Test
    public void moreServicesTileListsTheUsersSectionsAndOpensAnEntry() {
        StandIns.signIn();
        StandIns.agreeToPolicies();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.main_more_recommend_service).performClick();
        Intent more = StandIns.nextScreen(RecommendMoreActivity.class);
        Activity page = Robolectric.buildActivity(RecommendMoreActivity.class, more).setup().get();
        // Sections arrive after setup, so the test waits until an entry is bound.
        StandIns.waitFor(() -> entry(page, "寄修服务") != null);

        // Three sections; the vip 3 entry stays hidden from this vip 2 user.
        ViewGroup sections = page.findViewById(R.id.content_layout);
        assertEquals(3, sections.getChildCount());
        assertEquals("会员服务", ((TextView) sections.getChildAt(1).findViewById(R.id.tv_group_name)).getText().toString());
        // The member section's adapter holds one item, so the hidden entry is left out of the
        // grid's data, not just made invisible.
        assertEquals(1, ((RecyclerView) sections.getChildAt(1).findViewById(R.id.rv_content)).getAdapter().getItemCount());
        // Loading the page starts nothing by itself; the first started screen comes from the tap
        // below.
        assertNull(StandIns.startedScreen());

        entry(page, "寄修服务").performClick();
        assertEquals("https://cs-api.example/page/mail-repair", opened(page, WebViewActivity.class).getStringExtra("URL"));
    }

    @Test
    public void entriesRouteByTheirUrl() {
        StandIns.signIn();
        // No link data here, so the page only lists its entries, unlike the deep-link test.
        Activity page = Robolectric.buildActivity(RecommendMoreActivity.class).setup().get();
        StandIns.waitFor(() -> entry(page, "在线客服") != null);

        entry(page, "在线客服").performClick();
        assertEquals("https://service-api.example/self-service/go", opened(page, OnlineServiceActivity.class).getStringExtra("URL"));
        entry(page, "配件价格").performClick();
        assertEquals("【更多服务】配件价格入口", opened(page, MaterialsActivity.class).getStringExtra("From"));

        entry(page, "服务热线").performClick();
        // The hotline entry shows a dialog first, with the number as its message.
        AlertDialog hotline = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("400-000-0000", shadowOf(hotline).getMessage().toString());
        hotline.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button starts a dial intent with the number as a tel: URI.
        Intent dial = next(page);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:400-000-0000"), dial.getData());

        entry(page, "网络测速").performClick();
        // The speed test is checked by its action alone.
        assertEquals("com.flyme.netadmin.ACTION_START_MULTICONNECT_SPEED_TEST", next(page).getAction());
    }

    @Test
    public void linkFrom100001OpensEveryBrokenScreenEntry() {
        StandIns.signIn();
        Intent link = new Intent(RuntimeEnvironment.getApplication(), RecommendMoreActivity.class)
                .setData(Uri.parse("https://cs-api.example/more-services?from=100001"));
        Activity page = Robolectric.buildActivity(RecommendMoreActivity.class, link).setup().get();
        // The link's from value picks the broken-screen entry, which opens during setup with no
        // tap.
        assertEquals("https://cs-api.example/page/broken", opened(page, WebViewActivity.class).getStringExtra("URL"));
        // The page's own record of started activities holds nothing more after that web view.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    private static Intent next(Activity activity) {
        // Each call takes the next started intent, so consecutive calls return the screens in the
        // order they were started.
        return StandIns.nextStarted();
    }

    private static Intent opened(Activity activity, Class<?> screen) {
        Intent next = next(activity);
        // Compares class names, so the check holds whatever package the component is registered
        // under.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The grid cell of the entry with that name, or null while it isn't shown. */
    private static View entry(Activity page, String name) {
        ViewGroup sections = page.findViewById(R.id.content_layout);
        // Only children already laid out in each grid are searched, so an entry that is not bound
        // yet gives null, and a section without a grid is skipped by the null check.
        for (int s = 0; s < sections.getChildCount(); s++) {
            RecyclerView grid = sections.getChildAt(s).findViewById(R.id.rv_content);
            for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
                TextView title = grid.getChildAt(i).findViewById(R.id.tv_title);
                // contentEquals compares the title's CharSequence directly, without turning it
                // into a String first.
                if (name.contentEquals(title.getText())) {
                    return grid.getChildAt(i);
                }
            }
        }
        return null;
    }
}
