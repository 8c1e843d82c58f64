package com.meizu.mcare.ui.main;

import android.content.Intent;
import android.view.View;

import com.meizu.mcare.StandIns;
import com.meizu.mcare.databinding.ActivityMain2Binding;
import com.meizu.mcare.ui.MainActivity;
import com.meizu.mcare.ui.home.message.MessageActivity;
import com.meizu.mcare.ui.home.message.MessageMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectedFragmentTest {

    @Test
    public void selectedTabShowsBannerCategoriesAndLatestNewsAndOpensACategory() {
        StandIns.server();
        StandIns.agreeToPolicies();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ActivityMain2Binding) home.getDataBinding()).tabSelected.performClick();
        View tab = home.getCurrentFragment().getView();

        // Banner of category 2, the categories shown on the index and "更多", the three latest news.
        StandIns.waitFor(() -> find(tab, "精选好物") != null && find(tab, "更多") != null
                && find(tab, "新机上市，到店体验") != null);
        assertNotNull(find(tab, "新品资讯"));
        assertNotNull(find(tab, "使用技巧"));
        assertNull(find(tab, "服务公告"));
        assertNotNull(find(tab, "如何备份手机数据"));
        assertNull(find(tab, "国庆期间服务时间调整"));

        tap(find(tab, "更多"));
        StandIns.nextScreen(MessageMainActivity.class);

        // A category opens its own list, filled with that category's news from the server.
        tap(find(tab, "使用技巧"));
        Intent next = StandIns.nextScreen(MessageActivity.class);
        MessageActivity list = Robolectric.buildActivity(MessageActivity.class, next).setup().get();
        View root = list.getWindow().getDecorView();
        StandIns.waitFor(() -> find(root, "三步延长电池寿命") != null);
        assertNotNull(find(root, "如何备份手机数据"));
        assertNull(find(root, "新机上市，到店体验"));
        assertEquals("使用技巧", list.getActionBar().getTitle().toString());
    }

    /** The first shown view whose text or description holds the given text, or null. */
    public static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Taps the view as a finger would: the nearest clickable view at that spot gets the click. */
    public static void tap(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
