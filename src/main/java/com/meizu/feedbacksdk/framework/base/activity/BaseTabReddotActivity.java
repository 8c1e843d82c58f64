/*
 * Builds a tabbed screen of fragments in a pager and can show a badge dot on any tab. onCreate
 * sets base_tab_activity and calls initTabActivity, which runs initVariables, initFragment,
 * setupActionBar and initView in that order. Because initTabActivity is public, calling it again
 * repeats the whole chain. Each tab is built with text only and added through b(tab, false). After
 * the loop the first tab is handed to t(). showTabDot reaches a tab's view by index and casts it
 * to TabView to toggle its badge.
 */
package com.meizu.feedbacksdk.framework.base.activity;

import com.meizu.feedbacksdk.framework.base.adapter.TabPagerAdapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.utils.Utils;

import flyme.support.v4.view.ViewPager;
import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.TabView;

import java.util.ArrayList;

public abstract class BaseTabReddotActivity extends BaseActivity implements ActionBar.TabListener {
    private static final String SUB_TAG = "BaseTabReddotActivity";
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    /**
     * Entry i of the fragment, id and tab-name lists describes the same page.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
    private ArrayList<String> tabNameList = new ArrayList<String>();
    private ArrayList<TabView> tabViewList = new ArrayList<>();
    private ArrayList<Integer> fragmentIdList = new ArrayList<Integer>();
    /**
     * Latest pager scroll state, passed along on every onPageScrolled.
     */
    private int pageState;

    public abstract void initVariables();

    protected abstract ArrayList<Fragment> getFragmentList();

    protected abstract ArrayList<Integer> getFragmentIdList();

    protected abstract ArrayList<String> getTabList();

    private void initFragment(){
        fragmentIdList = getFragmentIdList();
        fragmentList = getFragmentList();
        tabNameList = getTabList();
        // On a null id or fragment list, no Bundles are set, but the lists already returned stay
        // stored.
        if(fragmentIdList == null){
            Utils.log(SUB_TAG,"Error  fragmentIdList is null");
            return;
        }
        if(fragmentList == null){
            Utils.log(SUB_TAG,"Error  mFragmentList is null");
            return;
        }
        // The loop is driven by the fragment list, so the id list needs at least as many entries.
        // For example, fragments with ids [4, 7] get Bundles holding 4 and 7 under
        // "question_type".
        for (int i = 0; i < fragmentList.size(); i++) {
            Bundle bundle = new Bundle();
            Utils.DebugLog(SUB_TAG,"fragmentId = "+ fragmentIdList.get(i));
            bundle.putInt(getFragmentIdKey(), fragmentIdList.get(i));
            fragmentList.get(i).setArguments(bundle);
        }
    }

    /**
     * This key is used for every fragment's id entry and can be overridden.
     */
    protected String getFragmentIdKey(){
        return "question_type";
    }

    /**
     * Unlike a custom-layout tab, each tab here gets its name as plain text only.
     */
    private void initTab() {
        Utils.log(SUB_TAG,"initTab mTabNameArray ="+ tabNameList);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        // The list is emptied on every call.
        tabViewList.clear();
        for (String tabName : tabNameList){
            Utils.log(SUB_TAG,"addTab ="+tabName);
            ActionBar.Tab tab = actionBar.o().r(tabName).q(this);
            actionBar.b(tab,false);
            Utils.log(SUB_TAG,"addTab tabView=");
        }
        // The f() size check means an empty tab-name list never reaches h(0).
        if (actionBar.f().size() > 0) {
            getSupportActionBar().t(getSupportActionBar().h(0));
        }
    }

    /**
     * onCreate calls this once. The order matters because initView builds the adapter from
     * fragmentList.
     */
    public void initTabActivity() {
        initVariables();
        initFragment();
        setupActionBar();
        initView();
    }

    private void initView() {
        // Find ViewPager and set its PagerAdapter so that it can display items
        viewPager = (ViewPager) findViewById(R.id.base_viewpager);
        // Three pages on each side of the current one are retained, so screens of up to four
        // fragments keep all pages alive.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (getSupportActionBar() == null) {
                    Utils.log(SUB_TAG, "getSupportActionBar is null");
                    return;
                }
                // A position at or past the bound from i() is only logged.
                if (position < getSupportActionBar().i()) {
                    getSupportActionBar().t(getSupportActionBar().h(position));
                } else {
                    Utils.log(SUB_TAG, "Error viewpager size is bigger than tab size, viewPager size: " + pagerAdapter.getCount() + " tab size: " + getSupportActionBar().i());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                pageState = state;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().Q(position, positionOffset, pageState);
                }
            }
        });
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView needs base_viewpager from this layout.
        setContentView(R.layout.base_tab_activity);
        initTabActivity();
    }

    @Override
    protected void onDestroy() {
        // viewPager is set only in initView, so this relies on initTabActivity having run.
        viewPager.setAdapter(null);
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
            // Only this variant passes the white bottom-divider title bar drawable to O() before
            // the shared settings.
            actionBar.O(getResources().getDrawable(R.drawable.mz_titlebar_background_bottom_divide_white));
            actionBar.B(true);
            actionBar.x(true);
            actionBar.A(false);
            actionBar.H(2);
            actionBar.s();
            actionBar.v(null);
        }
        // Tabs are built even when the action bar is null, and initTab then returns at once.
        initTab();
    }

    /**
     * show tab dot method
     **/
    public void showTabDot(int tabIndex,boolean showDot) {
        Utils.log(SUB_TAG,"showTabDot tabIndex="+tabIndex+" showDot ="+showDot);
        try {
            TabView tabView = (TabView)getSupportActionBar().h(tabIndex).c();
            tabView.setShowBadge(showDot);
            tabView.getTitleBarBadgeView().invalidate();
        } catch (Exception e) {
            Utils.log(SUB_TAG, "Error showTabDot e=" + e);
        }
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
        // pagerAdapter exists only after initView, which runs after the tabs are added, so earlier
        // calls return here.
        if (pagerAdapter == null) {
            return;
        }
        // A tab whose h() is not below the adapter count is logged rather than moving the pager.
        // Valid tabs scroll smoothly.
        if (tab.h() < pagerAdapter.getCount()) {
            Utils.log(SUB_TAG, "onTabSelected setCurrentItem =" + tab.h());
            viewPager.setCurrentItem(tab.h(), true);
        } else {
            Utils.log(SUB_TAG, "Error tab size is bigger than viewpager size, tab size: " + getSupportActionBar().i() + " viewpager size: " + pagerAdapter.getCount());
        }
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction transaction) {
    }
}
