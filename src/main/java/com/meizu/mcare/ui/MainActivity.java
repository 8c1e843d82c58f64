/*
 * Tab switching runs through showTab, which keeps current in step with the fragment manager;
 * current is both an index into tabs and the suffix of each fragment tag "tab"+index. checkPolicy
 * decides when the first showTab happens. onSaveInstanceState hands the index to the next
 * onInitReady under "tab".
 */
package com.meizu.mcare.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meizu.mcare.R;
import com.meizu.mcare.databinding.ActivityMain2Binding;
import com.meizu.mcare.helper.UserPolicyHelper;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.ui.main.DiscoverFragment;
import com.meizu.mcare.ui.main.MineFragment;
import com.meizu.mcare.ui.main.SelectedFragment;
import com.meizu.mcare.ui.main.ServiceFragment;
import com.meizu.mcare.ui.main.ShoppingMallFragment;

/**
 * The home screen: five tabs (service, selected, discover, mall, mine), one fragment each, kept
 * alive and shown one at a time. On first launch it asks for consent to the privacy policy and opens
 * the tabs (which locate and load at once) after it; later it asks for a re-grant when the policy
 * changed.
 */
public class MainActivity extends BaseActivity implements ShoppingMallFragment.BackHandledInterface {

    /**
     * Passed to the mall fragment in createTab under the "URL" argument key.
     */
    static final String MALL_URL = "https://mall.vendor.example/";

    private ActivityMain2Binding binding;
    private TextView[] tabs;
    /**
     * -1 until the first showTab; in that state getCurrentFragment returns null and
     * onSaveInstanceState saves 0.
     */
    private int current = -1;
    private ShoppingMallFragment backHandler;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main2;
    }

    @Override
    public boolean isShowActionBar() {
        return false;
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        binding = (ActivityMain2Binding) getDataBinding();
        // The array order fixes each tab's index and must match createTab: 0 service, 1 selected,
        // 2 discover, 3 mall, 4 mine.
        tabs = new TextView[]{binding.tabService, binding.tabSelected, binding.tabDiscover, binding.tabMall, binding.tabMine};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            // A color state list, so the text color follows the selected flag that showTab sets.
            tabs[i].setTextColor(ContextCompat.getColorStateList(this, R.color.main_tab_text));
            tabs[i].setOnClickListener(v -> showTab(index));
        }
        checkPolicy(savedInstanceState == null ? 0 : savedInstanceState.getInt("tab", 0));
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 1:
                return new SelectedFragment();
            case 2:
                return new DiscoverFragment();
            case 3:
                ShoppingMallFragment mall = new ShoppingMallFragment();
                Bundle args = new Bundle();
                args.putString("URL", MALL_URL);
                mall.setArguments(args);
                return mall;
            case 4:
                return new MineFragment();
            // Index 0 and any index without a case give the service fragment.
            default:
                return new ServiceFragment();
        }
    }

    void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment previous = getCurrentFragment();
        if (previous != null) {
            transaction.hide(previous);
        }
        // A fragment already added under this tag, including one the manager restored, is shown
        // again rather than rebuilt, so each tab keeps its state.
        Fragment fragment = manager.findFragmentByTag("tab" + index);
        if (fragment == null) {
            transaction.add(R.id.fragment_container, createTab(index), "tab" + index);
        } else {
            transaction.show(fragment);
        }
        // commitNow applies the change at once, so getCurrentFragment finds the new tag as soon as
        // current is set. Example: showTab(3) from tab 0 hides "tab0", adds or shows "tab3" and
        // selects only tabs[3].
        transaction.commitNow();
        current = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }

    public Fragment getCurrentFragment() {
        return current < 0 ? null : getSupportFragmentManager().findFragmentByTag("tab" + current);
    }

    @Override
    public void setBackHandler(ShoppingMallFragment fragment) {
        backHandler = fragment;
    }

    @Override
    public void onBackPressed() {
        // The mall tab goes back in its web history first.
        if (backHandler != null && getCurrentFragment() == backHandler && !backHandler.handleBackPress()) {
            // When the mall fragment answers false, the press ends here; on other tabs, or when it
            // answers true, the default back handling runs.
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", Math.max(current, 0));
    }

    private void checkPolicy(final int tab) {
        UserPolicyHelper helper = new UserPolicyHelper();
        if (UserPolicyHelper.isFlagSet("all_agree")) {
            showTab(tab);
            // With full consent, the tab opens at once and then the newest policy is checked, with
            // a callback that does nothing more.
            helper.checkNewestPolicy(this, () -> {
            });
        } else if (!UserPolicyHelper.isFlagSet("simple_agree")) {
            helper.showFirstLaunchDialog(this, new UserPolicyHelper.AgreeCallback() {
                @Override
                public void onAgree() {
                    showTab(tab);
                }

                @Override
                public void onDisagree() {
                    // Declining the first-launch dialog closes the activity with no tab shown.
                    finish();
                }
            });
        } else {
            // With only simple consent, the tab opens without the newest-policy check.
            showTab(tab);
        }
    }
}
