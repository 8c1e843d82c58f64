/*
 * Checks that the package's launch intent names MainActivity and that, built from that intent with
 * consent already given, the activity opens on ServiceFragment. It then checks that each bottom
 * tab switches to its own fragment. Tabs are clicked in table order ending with the service tab,
 * so the starting fragment is reached again by a click.
 */
package com.meizu.mcare.ui;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.meizu.mcare.StandIns;
import com.meizu.mcare.databinding.ActivityMain2Binding;
import com.meizu.mcare.ui.main.DiscoverFragment;
import com.meizu.mcare.ui.main.MineFragment;
import com.meizu.mcare.ui.main.SelectedFragment;
import com.meizu.mcare.ui.main.ServiceFragment;
import com.meizu.mcare.ui.main.ShoppingMallFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensHomeAndSwitchesTabs() {
        StandIns.server();
        StandIns.agreeToPolicies();
        // Read from the package manager, so the check covers the manifest's launcher entry and not
        // only the class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // The controller is closed when the block ends.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup()) {
            MainActivity activity = controller.get();
            ActivityMain2Binding binding = (ActivityMain2Binding) activity.getDataBinding();
            assertTrue(activity.getCurrentFragment() instanceof ServiceFragment);

            // Each row pairs a tab view with the fragment class it must show; Object[] rows let a
            // View and a Class share one table.
            Object[][] tabs = {
                    {binding.tabSelected, SelectedFragment.class},
                    {binding.tabDiscover, DiscoverFragment.class},
                    {binding.tabMall, ShoppingMallFragment.class},
                    {binding.tabMine, MineFragment.class},
                    {binding.tabService, ServiceFragment.class},
            };
            for (Object[] tab : tabs) {
                ((android.view.View) tab[0]).performClick();
                StandIns.waitFor(() -> true);
                Fragment current = activity.getCurrentFragment();
                assertEquals(tab[1], current.getClass());
                // The fragment must be visible and the tab view selected, not only recorded as
                // current.
                assertTrue(current.isVisible());
                assertTrue(((android.view.View) tab[0]).isSelected());
            }
        }
    }
}
