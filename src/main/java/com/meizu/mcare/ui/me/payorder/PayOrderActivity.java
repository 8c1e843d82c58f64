/*
 * Shows four payment-order lists in a ViewPager, with matching action-bar tabs. onInitReady builds
 * the pager first and the tabs second. Both follow the order of tabTitles, so the fragment created
 * with index n sits under the title at index n. Two listeners keep the views in step: pager
 * movement is passed on to the action bar, and selecting a tab moves the pager to that tab's
 * index.
 */
package com.meizu.mcare.ui.me.payorder;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.meizu.mcare.R;
import com.meizu.mcare.databinding.ActivityPayOrderBinding;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.ui.base.BaseFragment;

import flyme.support.v7.app.ActionBar;

import java.util.ArrayList;

public class PayOrderActivity extends BaseActivity {
    private ActivityPayOrderBinding binding;

    /**
     * getPageTitle indexes this array by page position, so it needs as many entries as there are
     * fragments.
     */
    public String[] tabTitles = {"全部", "待支付", "已支付", "已退款"};

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        binding = (ActivityPayOrderBinding) getDataBinding();
        setupViewPager();
        setupActionBarTabs();
    }

    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    private void setupViewPager() {
        // Fragment indexes 0–3 are added in the same order as tabTitles, which ties each list to
        // its tab.
        fragments.add(PayOrderFragment.newInstance(0));
        fragments.add(PayOrderFragment.newInstance(1));
        fragments.add(PayOrderFragment.newInstance(2));
        fragments.add(PayOrderFragment.newInstance(3));
        // The adapter is created only once and reads the fragments list live through getCount and
        // getItem.
        if (pagerAdapter == null) {
            pagerAdapter = new PayOrderPagerAdapter(getSupportFragmentManager());
        }
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        // A limit of 4 is more than the three other pages, so every page stays alive once created
        // and none is rebuilt on swipe.
        binding.viewPager.setOffscreenPageLimit(4);
    }

    private PayOrderPagerAdapter pagerAdapter;

    private class PayOrderPagerAdapter extends FragmentPagerAdapter {
        public PayOrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // During a swipe, the page position and its fractional and pixel offsets are passed
            // straight to the action bar.
            getActionBarManager().getActionBar().E(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            // When a page settles, the tab at the same position is looked up and passed back to
            // the action bar.
            getActionBarManager().getActionBar().o(getSupportActionBar().e(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private ActionBar.TabListener tabListener = new ActionBar.TabListener() {
        @Override
        public void c(ActionBar.Tab currentTab, FragmentTransaction transaction) {
            // Selecting a tab moves the pager to that tab's index. This works because tabs are
            // added in the same order as the pages.
            binding.viewPager.setCurrentItem(currentTab.i());
        }

        @Override
        public void a(ActionBar.Tab currentTab, FragmentTransaction transaction) {

        }

        @Override
        public void b(ActionBar.Tab currentTab, FragmentTransaction transaction) {

        }
    };

    @Override
    public String getToolBarTitle() {
        return "我的支付";
    }

    /**
     * Adds one tab per title in tabTitles order, each sharing tabListener, so tab index n and
     * pager page n always refer to the same list.
     */
    public void setupActionBarTabs() {
        ActionBar actionbar = getActionBarManager().getActionBar();
        actionbar.x(true);
        actionbar.w(false);
        actionbar.B(2);
        actionbar.a(actionbar.k().r(tabTitles[0]).q(tabListener));
        actionbar.a(actionbar.k().r(tabTitles[1]).q(tabListener));
        actionbar.a(actionbar.k().r(tabTitles[2]).q(tabListener));
        actionbar.a(actionbar.k().r(tabTitles[3]).q(tabListener));
        actionbar.D(ContextCompat.getDrawable(getActivity(), com.meizu.common.R.drawable.mz_titlebar_background_bottom_divide_white));
    }

}
