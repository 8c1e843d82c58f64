/*
 * Builds a tabbed screen where a pager of fragments and the action bar's tabs follow each other.
 * onCreate sets the layout and then runs initVariables, initFragment, setupActionBar and initView
 * in that order, so a subclass's lists must be ready once initVariables returns. initFragment
 * gives each fragment a Bundle holding its id, initTab adds one tab per name, and initView hands
 * the fragments to a TabPagerAdapter. Page changes are passed from the pager listener to the
 * action bar, and onTabSelected moves the pager.
 */
package com.meizu.feedbacksdk.framework.base.activity;

import com.meizu.feedbacksdk.framework.base.adapter.TabPagerAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.utils.Utils;

import flyme.support.v4.view.ViewPager;
import flyme.support.v7.app.ActionBar;

import java.util.ArrayList;

public abstract class BaseTabActivity<T> extends BaseActivity implements ActionBar.TabListener {

    private static final String SUB_TAG = "BaseTabActivity";
    private ViewPager mViewPager;
    private TabPagerAdapter mBasePagerAdapter;
    /**
     * Entry i of the fragment, id and tab-name lists describes the same page.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<Fragment>();
    private ArrayList<String> mTabNameArray = new ArrayList<String>();
    private ArrayList<Integer> mFragmentListId = new ArrayList<Integer>();
    /**
     * Last scroll state from the pager, sent to the action bar with every onPageScrolled.
     */
    private int mPageState;

    /**
     * Runs first in the init chain, before any of the list getters are called.
     */
    public abstract void initVariables();

    protected abstract ArrayList<Fragment> getFragmentList();

    protected abstract ArrayList<Integer> getFragmentIdList();

    protected abstract ArrayList<String> getTabList();

    private void initFragment(){
        mFragmentListId = getFragmentIdList();
        mFragmentList = getFragmentList();
        mTabNameArray = getTabList();
        // If the id list or the fragment list is null, no arguments are set, but the lists
        // returned before the null one have already been stored.
        if(mFragmentListId == null){
            Utils.log(SUB_TAG,"Error  fragmentIdList is null");
            return;
        }
        if(mFragmentList == null){
            Utils.log(SUB_TAG,"Error  mFragmentList is null");
            return;
        }
        // The loop runs over the fragment list, so the id list needs at least as many entries. For
        // example, three fragments with ids [1, 2, 3] get Bundles holding 1, 2 and 3 under the
        // "question_type" key.
        for (int i = 0; i < mFragmentList.size(); i++) {
            Bundle bundle = new Bundle();
            Utils.DebugLog(SUB_TAG,"fragmentId = "+mFragmentListId.get(i));
            bundle.putInt(getFragmentIdKey(), mFragmentListId.get(i));
            mFragmentList.get(i).setArguments(bundle);
        }
    }

    /**
     * This key is used for every fragment's id entry, and a subclass can override it.
     */
    protected String getFragmentIdKey(){
        return "question_type";
    }

    private void initTab() {
        Utils.log(SUB_TAG,"initTab mTabNameArray ="+mTabNameArray);
        ActionBar actionBar = getSupportActionBar();
        // With no support action bar, no tabs are added.
        if (actionBar == null) {
            return;
        }
        for (String tabName : mTabNameArray){
            Utils.log(SUB_TAG,"addTab ="+tabName);
            ActionBar.Tab tab = actionBar.o().q(this);
            // This is queried once per tab, so a custom layout is inflated again for each tab.
            int customTabLayoutRes = getCustomTabLayout();
            // 如果有自定义的布局则加载自定义的布局
            if (customTabLayoutRes != -1) {
                View customView = LayoutInflater.from(this).inflate(customTabLayoutRes, null);
                // The subclass fills the freshly inflated view with the tab name before it is set
                // on the tab.
                convertTab(customView, tabName);
                tab.n(customView);
            } else {
                // With the default of -1, the plain tab name is used instead.
                tab.r(tabName);
            }

            actionBar.a(tab);
        }
    }

    //用以inflate自定义tab layout （如果需要）
    protected int getCustomTabLayout() {
        // -1 means no custom layout. Any other value is inflated as a layout resource id.
        return -1;
    }

    protected void convertTab(View view, String tabName) {
        // 继承后可以在这里实现各种需求
    }

    /**
     * The order matters: tabs need the tab list from initFragment, and initView builds the adapter
     * from mFragmentList.
     */
    private void initTabActivity(){
        initVariables();
        initFragment();
        setupActionBar();
        initView();
    }

    private void initView() {
        // Find ViewPager and set its PagerAdapter so that it can display items
        mViewPager = (ViewPager) findViewById(R.id.base_viewpager);
        // The pager keeps three pages on each side of the current one, so with four or fewer
        // fragments every page stays alive while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mBasePagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mBasePagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (getSupportActionBar() == null) {
                    Utils.log(SUB_TAG, "getSupportActionBar is null");
                    return;
                }
                // A position at or past the bound returned by i() is only logged, not forwarded to
                // the action bar.
                if (position < getSupportActionBar().i()) {
                    getSupportActionBar().t(getSupportActionBar().h(position));
                } else {
                    Utils.log(SUB_TAG, "Error viewpager size is bigger than tab size, viewPager size: " + mBasePagerAdapter.getCount() + " tab size: " + getSupportActionBar().i());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mPageState = state;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().Q(position, positionOffset, mPageState);
                }
            }
        });
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain base_viewpager, which initView looks up and casts to ViewPager.
        setContentView(R.layout.base_tab_activity);
        initTabActivity();
    }

    @Override
    protected void onDestroy() {
        // mViewPager is assigned only in initView, so this teardown relies on onCreate having
        // finished.
        mViewPager.setAdapter(null);
        if (getSupportActionBar() != null) {
            getSupportActionBar().H(0);
            getSupportActionBar().s();
        }
        super.onDestroy();
    }

    private void setupActionBar() {
        // Setup action bar for tabs
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.B(true);
            actionBar.x(true);
            actionBar.A(false);
            actionBar.H(2);
            actionBar.s();
            actionBar.v(null);
        }
        // initTab runs even without an action bar and then returns early.
        initTab();
    }

    /**
     * tab item select listener, click tab item
     **/

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        if (getSupportActionBar() == null) {
            Utils.log(SUB_TAG, "Error getSupportActionBar is null");
            return;
        }
        // The adapter is created only in initView, after the tabs are added, so any call before
        // then returns here.
        if (mBasePagerAdapter == null) {
            return;
        }
        // h() is checked against the adapter count, so a tab without a matching page is logged
        // instead of reaching setCurrentItem. Valid tabs scroll smoothly.
        if (tab.h() < mBasePagerAdapter.getCount()) {
            Utils.log(SUB_TAG, "onTabSelected setCurrentItem =" + tab.h());
            mViewPager.setCurrentItem(tab.h(), true);
        } else {
            Utils.log(SUB_TAG, "Error tab size is bigger than viewpager size, tab size: " + getSupportActionBar().i() + " viewpager size: " + mBasePagerAdapter.getCount());
        }
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction transaction) {
    }
}
