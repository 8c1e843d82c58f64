/*
 * Covers the app-picker and suggested-FAQ steps of the feedback flow. Sub-category lists are built
 * from the fck_categories array of StandIns.server() data by parentId and handed to the list
 * screens as parcelables. Installed packages are faked through Robolectric's package manager
 * shadow. Each test checks the extras of the form or detail screen that a row or button click
 * starts.
 */
package com.meizu.feedbacksdk.feedback.activity.fck;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.activity.faq.FaqDetailActivity;
import com.meizu.feedbacksdk.feedback.entity.fck.FckCategoryInfo;
import com.meizu.feedbacksdk.utils.SharedPreferenceUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.mcare.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackAppAndFaqListTest {

    @Before
    public void signedInWithNetworkConsent() {
        StandIns.signInDevice();
        SharedPreferenceUtils.setSPBoolean(RuntimeEnvironment.getApplication(), Utils.PERMISSION_INTERNET_ENABLED, true);
    }

    @Test
    public void pickingAnAppOpensTheFeedbackAboutIt() {
        // The children of parent 4 make up the system-app list, and row 0 is category 5.
        ArrayList<FckCategoryInfo> apps = subCategories(4);
        FckSystemAppListActivity.actionStart(RuntimeEnvironment.getApplication(), "系统应用", apps, false, false, null);
        FckSystemAppListActivity list = Robolectric.buildActivity(FckSystemAppListActivity.class,
                StandIns.nextScreen(FckSystemAppListActivity.class)).setup().get();
        click(list.findViewById(R.id.rv_base), 0);
        Intent form = StandIns.nextScreen(FckSubmitActivity.class);
        assertEquals(5, form.getIntExtra("category_id", 0));
        assertEquals("系统应用", form.getStringExtra("parent_name"));
    }

    @Test
    public void installedAppsAreListedByLetterAndOnlyKnownOnesKeepTheirCategoryAndLogs() {
        // Two packages are installed, and only one of them matches a category under parent 7.
        install("com.example.zoom", "Zoom");
        install("com.tencent.mm", "微信");
        ArrayList<FckCategoryInfo> apps = subCategories(7);
        // Only the matching package's category gets identity ids and log paths, so the other
        // package cannot pick them up from its own data.
        for (FckCategoryInfo app : apps) {
            if ("com.tencent.mm".equals(app.getPackageName())) {
                app.setIdentityPid(3);
                app.setIdentityId(31);
                app.setLogSrcPath("/sdcard/tencent/MicroMsg/xlog");
                app.setLogAimPath("wechat");
            }
        }
        FckThirdAppListActivity.actionStart(RuntimeEnvironment.getApplication(), 7, "第三方应用", apps, false, false);
        FckThirdAppListActivity list = Robolectric.buildActivity(FckThirdAppListActivity.class,
                StandIns.nextScreen(FckThirdAppListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_base);
        // Two rows are expected, one for each package installed above.
        StandIns.waitFor(() -> rows.getAdapter().getItemCount() == 2);

        // by first letter: 微信 (W) before Zoom (Z)
        click(rows, 0);
        Intent known = StandIns.nextScreen(FckSubmitActivity.class);
        // The matched app's form carries its own category 8, its label, its identity id and its
        // log destination dir.
        assertEquals("微信", known.getStringExtra("label_title"));
        assertEquals(8, known.getIntExtra("category_id", 0));
        assertEquals(31, known.getIntExtra("identity_id", 0));
        assertEquals("wechat", known.getStringExtra("des_dir"));
        click(rows, 1);
        // Zoom has no category of its own: none of 微信's identity or log paths go with it.
        Intent other = StandIns.nextScreen(FckSubmitActivity.class);
        // The unmatched app falls back to the parent id 7; reading the identity extras with a
        // default of -1 and getting 0 shows that they are present and set to zero, not absent.
        assertEquals(7, other.getIntExtra("category_id", 0));
        assertEquals(0, other.getIntExtra("identity_pid", -1));
        assertEquals(0, other.getIntExtra("identity_id", -1));
        assertNull(other.getStringExtra("log_path"));
        assertNull(other.getStringExtra("des_dir"));
    }

    @Test
    public void suggestedFaqsOpenAndLeadOnToTheFeedback() {
        // The bundle holds the values that FeedbackCategoryTest sees the grid send for category 1:
        // its id, its title and quick_num 2.
        Bundle system = new Bundle();
        system.putInt("category_id", 1);
        system.putString("label_title", "系统");
        system.putInt("quick_num", 2);
        FckFaqListActivity faqs = Robolectric.buildActivity(FckFaqListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FckFaqListActivity.class).putExtras(system)).setup().get();
        RecyclerView rows = faqs.findViewById(R.id.rv_base);
        StandIns.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        click(rows, 0);
        Intent detail = StandIns.nextScreen(FaqDetailActivity.class);
        assertEquals(1, detail.getIntExtra("faq_id", 0));

        // The button under the FAQ list goes on to the direct feedback screen for the same
        // category.
        faqs.findViewById(R.id.bt_button_widget).performClick();
        assertEquals(1, StandIns.nextScreen(FckStraightActivity.class).getIntExtra("category_id", 0));
    }

    private static ArrayList<FckCategoryInfo> subCategories(int parentId) {
        // Each matching category object is turned into an FckCategoryInfo by Gson, in JSON order;
        // a parent with no children gives an empty list.
        ArrayList<FckCategoryInfo> children = new ArrayList<>();
        for (com.google.gson.JsonElement category : StandIns.server().data().getAsJsonArray("fck_categories")) {
            if (category.getAsJsonObject().get("parentId").getAsInt() == parentId) {
                children.add(new com.google.gson.Gson().fromJson(category, FckCategoryInfo.class));
            }
        }
        return children;
    }

    private static void install(String packageName, String label) {
        // The label is set as nonLocalizedLabel, which PackageManager returns as the app label
        // without needing resources.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static void click(RecyclerView rows, int position) {
        // Waits until the adapter has more than position rows, then measures and lays out so that
        // row exists; getChildAt counts attached children, so the index matches only while every
        // row up to position fits on screen.
        StandIns.waitFor(() -> rows.getAdapter().getItemCount() > position);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(position).performClick();
    }
}
