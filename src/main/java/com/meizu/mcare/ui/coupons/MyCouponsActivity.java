/*
 * Shows the user's coupons on three pages, each a MyCouponsFragment built with the status 0, 1 or
 * -2 and titled from tabTitles. MyCouponsPagerAdapter serves the fragments list and the titles by
 * the same index, so the two must match in order and length. Page selection and scroll events are
 * passed to the action bar with the page position, and a tab's c callback moves the pager to that
 * tab. onInitReady runs setupPager before setupActionBar.
 */
package com.meizu.mcare.ui.coupons;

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

import flyme.support.v7.app.a_2;

import java.util.ArrayList;

public class MyCouponsActivity extends BaseActivity {

    /**
     * The order must match both the fragments added in setupPager and the tabs added in
     * setupActionBar.
     */
    public String[] tabTitles = new String[]
            {"可使用", "已使用", "已过期"};
    /**
     * Filled only by setupPager; each call of it appends three more fragments.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private ActivityPayOrderBinding binding;
    private MyCouponsPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        binding = (ActivityPayOrderBinding) getDataBinding();
        setupPager();
        setupActionBar();
    }

    private class MyCouponsPagerAdapter extends FragmentPagerAdapter {

        public MyCouponsPagerAdapter(FragmentManager fm) {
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
            // Indexes tabTitles by the pager position, so a fourth fragment without a fourth title
            // would throw ArrayIndexOutOfBoundsException.
            return tabTitles[position];
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int pos) {
            getActionBarManager().getActionBar().o(getSupportActionBar().e(pos));
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            getActionBarManager().getActionBar().E(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Only c acts, setting the pager's current item; a and b are left empty.
     */
    private a_2.j_2 tabSelectListener = new a_2.j_2() {
        @Override
        public void a(a_2.i_2 tab, FragmentTransaction ft) {
        }

        @Override
        public void b(a_2.i_2 tab, FragmentTransaction ft) {
        }

        @Override
        public void c(a_2.i_2 tab, FragmentTransaction ft) {
            binding.viewPager.setCurrentItem(tab.i());
        }
    };

    private void setupPager() {


        fragments.add(MyCouponsFragment.newInstance(0));
        fragments.add(MyCouponsFragment.newInstance(1));
        fragments.add(MyCouponsFragment.newInstance(-2));

        if (pagerAdapter == null) {
            pagerAdapter = new MyCouponsPagerAdapter(getSupportFragmentManager());
        }
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        // With three pages, a limit of 3 keeps every page alive once it has been created.
        binding.viewPager.setOffscreenPageLimit(3);
    }


    public void setupActionBar() {
        a_2 actionBar = getActionBarManager().getActionBar();
        actionBar.x(true);
        actionBar.w(false);
        actionBar.B(2);
        // The tabs are added in tabTitles order, so a tab's index matches its page index.
        actionBar.a(actionBar.k().r(tabTitles[0]).q(tabSelectListener));
        actionBar.a(actionBar.k().r(tabTitles[1]).q(tabSelectListener));
        actionBar.a(actionBar.k().r(tabTitles[2]).q(tabSelectListener));
        actionBar.D(ContextCompat.getDrawable(getActivity(), com.meizu.common.R.drawable.mz_titlebar_background_bottom_divide_white));
    }


    @Override
    public String getToolBarTitle() {
        return "我的优惠券";
    }


}
