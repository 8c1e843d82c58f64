/*
 * Tests the feedback category grid in its hosts: the main screen, FckCategoryActivity opened plain
 * or from the help or suggestion entrance, its category search, and the network-consent dialog
 * shown before anything loads. The categories helper builds the grid screen from a given intent
 * and waits for all five categories, so each click lands on a known entry. The screen that a click
 * starts, and its extras, show which route a category took.
 */
package com.meizu.feedbacksdk.feedback.activity.fck;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.activity.MainActivity;
import com.meizu.feedbacksdk.feedback.entity.fck.FckCategoryInfo;
import com.meizu.feedbacksdk.help.activity.QuestionAskActivity;
import com.meizu.feedbacksdk.utils.SharedPreferenceUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.http.NetWorkUtils;
import com.meizu.mcare.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedbackCategoryTest {

    @Before
    public void signedInWithNetworkConsent() {
        // The consent preference is stored as true so no dialog blocks the grid; the last test
        // turns it off again.
        StandIns.signInDevice();
        SharedPreferenceUtils.setSPBoolean(RuntimeEnvironment.getApplication(), Utils.PERMISSION_INTERNET_ENABLED, true);
    }

    @Test
    public void pickingACategoryOpensItsFeedbackForm() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.feedback_icon_view);
        StandIns.waitFor(() -> grid.getAdapter().getCount() == 5);
        // The adapter items are FckCategoryInfo objects, and index 1 is 相机, category 2, which
        // opens the form directly.
        assertEquals("相机", ((FckCategoryInfo) grid.getAdapter().getItem(1)).getName());

        grid.performItemClick(null, 1, 1);
        Intent form = StandIns.nextScreen(FckSubmitActivity.class);
        assertEquals(2, form.getIntExtra("category_id", 0));
        assertEquals("相机", form.getStringExtra("label_title"));
    }

    @Test
    public void categoriesLeadToTheirFaqsAppsOrQuestion() {
        GridView grid = categories(new Intent());
        // Position 0 opens the suggested-FAQ list rather than the form, passing quick_num 2 along
        // with category 1.
        grid.performItemClick(null, 0, 0);
        Intent faqs = StandIns.nextScreen(FckFaqListActivity.class);
        assertEquals(1, faqs.getIntExtra("category_id", 0));
        assertEquals(2, faqs.getIntExtra("quick_num", 0));

        // Position 3 passes its two sub-categories as parcelables to the system-app list, while
        // position 4 opens the third-party list with only its parent id 7.
        grid.performItemClick(null, 3, 3);
        ArrayList<FckCategoryInfo> apps = StandIns.nextScreen(FckSystemAppListActivity.class)
                .getParcelableArrayListExtra("fck_category");
        assertEquals("日历", apps.get(0).getName());
        assertEquals(2, apps.size());

        grid.performItemClick(null, 4, 4);
        assertEquals(7, StandIns.nextScreen(FckThirdAppListActivity.class).getIntExtra("parent_id", 0));

        // from the help entrance a category is the question's; from the suggestion entrance, the form's
        categories(new Intent().putExtra("help_entrance", true)).performItemClick(null, 1, 1);
        assertEquals(2, StandIns.nextScreen(QuestionAskActivity.class).getIntExtra("category_id", 0));
        categories(new Intent().putExtra("suggest_entrance", true)).performItemClick(null, 0, 0);
        assertEquals(1, StandIns.nextScreen(FckSubmitActivity.class).getIntExtra("category_id", 0));
    }

    @Test
    public void searchFindsCategoriesAndOpensTheOneChosen() {
        FckCategoryActivity home = Robolectric.buildActivity(FckCategoryActivity.class).setup().get();
        // onOptionsItemSelected is called directly with a RoboMenuItem of id 1, the search action,
        // so no menu has to be inflated.
        home.onOptionsItemSelected(new RoboMenuItem(1));
        Intent searchIntent = StandIns.nextScreen(FckCategorySearchActivity.class);

        FckCategorySearchActivity search = Robolectric.buildActivity(FckCategorySearchActivity.class, searchIntent).setup().get();
        EditText field = search.getActionBar().getCustomView().findViewById(R.id.mc_search_edit);
        // The single character 相 matches two categories, and the second row, 相册, is category 6.
        field.setText("相");
        RecyclerView results = search.findViewById(R.id.rv_base);
        StandIns.waitFor(() -> results.getAdapter().getItemCount() == 2);
        results.measure(0, 0);
        results.layout(0, 0, 1080, 1920);
        assertEquals("相册", ((android.widget.TextView) results.getChildAt(1).findViewById(R.id.app_name)).getText().toString());

        results.getChildAt(1).performClick();
        Intent faqs = StandIns.nextScreen(FckFaqListActivity.class);
        assertEquals(6, faqs.getIntExtra("category_id", 0));
        // Only the presence of quick_num is checked, not its value.
        assertTrue(faqs.hasExtra("quick_num"));
    }

    @Test
    public void networkConsentComesFirstAndRefusingItClosesTheGrid() {
        // Both the stored preference and the process-wide static flag are cleared so that the
        // consent dialog shows.
        SharedPreferenceUtils.setSPBoolean(RuntimeEnvironment.getApplication(), Utils.PERMISSION_INTERNET_ENABLED, false);
        NetWorkUtils.mPermissionOK = false;
        FckCategoryActivity refused = Robolectric.buildActivity(FckCategoryActivity.class).setup().get();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Refusing consent makes the screen finish, and the test waits for isFinishing.
        StandIns.waitFor(refused::isFinishing);

        // A new screen shows the dialog again after the refusal; accepting it lets the grid load
        // and makes isPermissionOK true.
        FckCategoryActivity allowed = Robolectric.buildActivity(FckCategoryActivity.class).setup().get();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        GridView grid = allowed.findViewById(R.id.feedback_icon_view);
        StandIns.waitFor(() -> grid.getAdapter().getCount() == 5);
        assertTrue(NetWorkUtils.isPermissionOK(RuntimeEnvironment.getApplication()));
    }

    private static GridView categories(Intent start) {
        // Sets the component on the caller's intent, so any entrance extra it carries reaches
        // FckCategoryActivity; the passed intent is changed in place.
        start.setClass(RuntimeEnvironment.getApplication(), FckCategoryActivity.class);
        FckCategoryActivity home = Robolectric.buildActivity(FckCategoryActivity.class, start).setup().get();
        GridView grid = home.findViewById(R.id.feedback_icon_view);
        StandIns.waitFor(() -> grid.getAdapter().getCount() == 5);
        return grid;
    }
}
