/*
 * Shows help channels as tabs in the action bar, paired with a ViewPager that has one
 * HelpChannelFragment page per ChannelInfo from HelpListPresenter. onCreate builds the presenters,
 * the pager and the action bar, then asks the presenter to load data, and updateSubscribeChannels
 * rebuilds tabs and pages when the channel list changes. The field currentPosition links the tabs,
 * the pager and the subscribe popup. A tab selection moves the pager, and a page selection is
 * passed back to the action bar, each only after a size check. The tab collapse button opens a
 * channel-management popup, and when it hides, the chosen channels are saved through the presenter
 * and the pager is moved to the popup's selected index.
 */
package com.meizu.feedbacksdk.help.activity;

import com.meizu.feedbacksdk.help.presenter.AskPresenter;
import com.meizu.feedbacksdk.help.event.LoginEvent;
import com.meizu.feedbacksdk.help.fragment.HelpChannelFragment;
import com.meizu.feedbacksdk.help.presenter.HelpListPresenter;
import com.meizu.feedbacksdk.help.view.ChannelListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.base.activity.BaseActivity;
import com.meizu.feedbacksdk.help.entity.ChannelInfo;
import com.meizu.feedbacksdk.help.widget.NightModeFrameLayout;
import com.meizu.feedbacksdk.help.widget.subscribe.SubscribePopup;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.collection.ListUtils;
import org.greenrobot.eventbus.Subscribe;

import flyme.support.v4.view.ViewPager;
import flyme.support.v7.app.a_2;
import flyme.support.v7.widget.MzActionBarTabContainer;
import flyme.support.v7.widget.TabCollapseButton;

import java.util.ArrayList;
import java.util.List;

public class HelpListPageActivity extends BaseActivity
    implements ChannelListener, ViewPager.j, a_2.j, a_2.d {
    public static boolean launched = false;
    /**
     * Index of the channel to show. It can come from the launch bundle, the popup's selection or
     * an earlier page, and replaceFragments resets it to 0 when it is out of range. addTabs flags
     * the tab at this index.
     */
    protected int currentPosition = 0;
    private HelpListPresenter presenter;
    private AskPresenter askPresenter;
    private SubscribePopup.SubscribeListener subscribeListener;
    /**
     * The same list object is handed to ChannelPagerAdapter, so clearing and refilling it in
     * replaceFragments changes what the adapter reports.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private a_2 actionBar;
    private ChannelPagerAdapter pagerAdapter;

    /**
     * Set when toggleEditMode opens the popup, and cleared by closeEditMode and resetEditMode; a
     * second collapse-button press uses it to close instead of open.
     */
    private boolean editMode;

    /**
     * 是否是平移中
     */
    private boolean scrolling;

    private SubscribePopup subscribePopup;
    private ViewPager viewPager;

    private TabCollapseButton tabCollapseButton;

    /**
     * The last state from onPageScrollStateChanged, forwarded with every Q call to the action bar.
     */
    private int scrollState;
    /**
     * Built on the first popup open, so its null check makes the popup view, listener and
     * SubscribePopup get created only once.
     */
    private NightModeFrameLayout nightModeLayout;

    /**
     * 启动帮助列表页面
     *
     * @param context Context
     * @param bundle  传给页面的参数
     */
    public static void actionStart(Context context, Bundle bundle) {
        // A null context starts nothing.
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, HelpListPageActivity.class);
        // With CLEAR_TOP, an instance already in the task is reused and the activities above it
        // are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        context.startActivity(intent);
    }


    private void replaceFragments(List<ChannelInfo> channelInfoList) {
        Utils.log("HelpListPageActivity", "replaceFragment");
        // The adapter is detached before the shared list is cleared and reattached after it is
        // refilled, so the pager rebuilds its pages from the new list instead of reading a list
        // that is being changed.
        fragments.clear();
        this.viewPager.setAdapter(null);
        Fragment fragment;
        for (int i = 0; i < channelInfoList.size(); i++) {
            fragment = new HelpChannelFragment();
            Bundle bundle = new Bundle();
            // Pages are built in the same order as addTabs builds tabs, so index i names the same
            // channel in both.
            bundle.putInt("type", channelInfoList.get(i).getType());
            bundle.putInt("channel_id", channelInfoList.get(i).getChannelId());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        viewPager.setAdapter(pagerAdapter);
        // Example: with currentPosition 4 and only 3 channels, the index falls back to 0.
        if (currentPosition >= fragments.size()) {
            currentPosition = 0;
        }
        // The action bar is given currentPosition before the pager moves there. This relies on
        // addTabs having run first, as initTab and updateSubscribeChannels do.
        actionBar.t(getSupportActionBar().h(currentPosition));
        viewPager.setCurrentItem(currentPosition);
    }

    @Override
    public void OnTokenError() {
        Utils.log("HelpListPageActivity", "OnTokenError restartGetToken");
        restartGetToken();
    }

    /**
     * 初始化TabLayout
     */
    private void initTab() {
        List<ChannelInfo> channelList = presenter.getChannelList();
        // With no channels yet, tabs and pages are left as they are.
        if (ListUtils.isEmpty(channelList)) {
            Utils.log("HelpListPageActivity", "channel is empty, return");
            return;
        }

        // Tabs must come before fragments because replaceFragments looks up the action bar entry
        // at currentPosition.
        addTabs(channelList);
        replaceFragments(channelList);
    }

    public boolean isScrolling() {
        return scrolling;
    }

    public AskPresenter getAskPresenter() {
        return askPresenter;
    }


    /**
     * 根据当前状态，显示或隐藏Popup
     */
    public void showOrHidePopup() {
        Utils.log("HelpListPageActivity", "showOrHidePopup");
        // Before the first popup open there is no popup, so only the menu is refreshed.
        if (subscribePopup != null) {
            List<ChannelInfo> showList = new ArrayList<>();
            if (presenter != null) {
                List<ChannelInfo> channelInfoList = presenter.getChannelList();

                if (!ListUtils.isEmpty(channelInfoList)) {
                    // The elements are copied into a new list, so the popup is not handed the
                    // presenter's own list object.
                    for (ChannelInfo channelInfo : channelInfoList) {
                        showList.add(channelInfo);
                    }
                }
            }

            subscribePopup.setChannelList(showList);
        }
        // Makes the system call onCreateOptionsMenu again.
        invalidateOptionsMenu();
    }

    /**
     * 初始化Presenter
     */
    private void initVariables() {
        presenter = new HelpListPresenter(this, this, getIntent().getExtras());
        askPresenter = new AskPresenter(this);
        setBasePresenter(presenter);
        setPageName("page_help_list_activity");
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Must run before setCurrentItem below and before setupActionBar, because both addTabs and
        // the pager use currentPosition.
        readTabTypeFromBundle(getIntent().getExtras());
        viewPager = findViewById(R.id.vp_help_list_page);
        pagerAdapter = new ChannelPagerAdapter(getSupportFragmentManager(), fragments);


        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(3);
        // The activity receives the pager's scroll and selection callbacks itself.
        viewPager.setOnPageChangeListener(this);

        viewPager.setCurrentItem(currentPosition);
    }

    private void showSubscribePopup() {
        // On the first call, the popup layout is wrapped in a day/night background and handed to
        // the action bar through M, with a title through L and this activity through C.
        if (nightModeLayout == null) {
            nightModeLayout = new NightModeFrameLayout(this);
            nightModeLayout.setBackgrounds(new ColorDrawable(Color.WHITE),
                new ColorDrawable(getResources().getColor(R.color.bg_night)));
            View view = LayoutInflater.from(this).inflate(R.layout.popup_subscribe, null);
            nightModeLayout.addView(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            actionBar.M(nightModeLayout);
            actionBar.L(getString(R.string.channel_management));
            actionBar.C(HelpListPageActivity.this);
            if (subscribeListener == null) {
                subscribeListener = new SubscribePopup.SubscribeListener() {
                    @Override
                    public void onTagChanged(String tag, String status) {
                    }

                    @Override
                    public void onChannelSelected(int position, boolean channelChanged) {
                        // Records the chosen index. When the channel set changed, edit mode is
                        // closed and the popup contents are refreshed.
                        currentPosition = position;

                        if (viewPager != null
                            && viewPager.getCurrentItem() != currentPosition) {
                        }

                        if (channelChanged) {
                            closeEditMode();
                            showOrHidePopup();
                        }
                    }

                    @Override
                    public void onSubscribeStateChanged(boolean dataChanged) {

                    }

                    @Override
                    public void onEditStateChanged(boolean dataChanged) {

                    }
                };
            }

            // The popup shares the list presenter and holds the inflated view.
            subscribePopup = new SubscribePopup(this, presenter, view);
            subscribePopup.setSubscribeListener(subscribeListener);
        }

        if (viewPager != null) {
            // Each open syncs the popup's selection with the page currently shown.
            subscribePopup.setSelectedPosition(viewPager.getCurrentItem());
        }

        showOrHidePopup();
    }

    private void closeEditMode() {
        if (actionBar != null) {
            // Null-safe, unlike resetEditMode, which also refreshes the popup and is reached only
            // after toggleEditMode's null check.
            actionBar.m();
        }
        editMode = false;
    }

    private void resetEditMode() {
        editMode = false;
        actionBar.m();
        showOrHidePopup();
    }

    /**
     * 切换编辑模式
     */
    private void toggleEditMode() {

        // tabCollapseButton is stored only by the collapse click listener, so nothing toggles
        // before the first click.
        if (actionBar == null || tabCollapseButton == null) {
            return;
        }

        // The first press opens the popup and calls V, and the next press resets. The flag
        // alternates, so presses alternate between opening and closing.
        if (editMode) {
            resetEditMode();
        } else {
            editMode = true;
            showSubscribePopup();
            actionBar.V();
        }
    }

    /**
     * 退出编辑模式
     */
    private void quitEditMode() {
        Utils.log("HelpListPageActivity", "quitEditMode");
        if (subscribePopup != null) {
            // This leaves the popup's own edit state, which is separate from this activity's
            // editMode flag.
            subscribePopup.quitEditMode();
        }
    }

    /**
     * 设置ActionBar
     */
    private void setupTabCollapse() {
        actionBar.I(true);
        actionBar.K(true);
        actionBar.J(getDrawable(R.drawable.mz_titlebar_ic_tab_unfold_dark));
        actionBar.setScrollTabCollapseButtonClickListener(
            new TabCollapseButton.b() {
                @Override
                public void onTabCollapseButtonOnClick(TabCollapseButton button) {
                    // Kept so that onShow and onHide can change its collapsed state.
                    tabCollapseButton = button;
                    HelpListPageActivity.this.toggleEditMode();
                }
            }
        );
    }

    /**
     * 启动提问页面
     */
    private void startAskQuestion() {
        // A positive ask type is handed to AskPresenter. Otherwise QuestionAskActivity opens and a
        // usage event is recorded.
        if (presenter.getAskType() > 0) {
            askPresenter.startAsk(presenter.getAskType());
        } else {
            Utils.log("HelpListPageActivity", "startAskQuestion");
            QuestionAskActivity.actionStart(this);
            UsageStatsUtils.onEvent("click_help_ask_menu", "HelpListPageActivity");
        }

    }

    /**
     * 更新订阅频道
     */
    private void updateChannel() {
        Utils.log("HelpListPageActivity", "updateChannel");
        if (subscribePopup != null) {
            subscribePopup.updateChannels();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled in three steps. While the popup is in its edit state, only that state is
        // left. While the popup just shows, edit mode is closed and the popup refreshed. With no
        // popup showing, the normal back behaviour runs.
        if (subscribePopup != null && subscribePopup.isShowing()) {
            if (subscribePopup.isEditMode()) {
                quitEditMode();
            } else {
                closeEditMode();
                showOrHidePopup();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. The layout must exist before initView finds the pager, and
        // setupActionBar needs both the presenter and the pager, because initTab reads channels
        // and replaceFragments moves the pager. Data loads last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_list_page_layout);
        super.initActionBar();
        initVariables();
        initView();
        setupActionBar();
        presenter.loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 1 and 2 are the ones onOptionsItemSelected switches on.
        menu.add(0, 1, 0, R.string.search)
            .setIcon(R.drawable.mz_titlebar_ic_search_dark)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, 2, 0, R.string.i_want_to_ask).setIcon(R.drawable.mz_titlebar_ic_edit_dark)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    protected void onDestroy() {
        viewPager.setAdapter(null);
        if (getSupportActionBar() != null) {
            // 0: 标准导航模式
            getSupportActionBar().H(0);
            getSupportActionBar().s();

        }
        super.onDestroy();
    }

    @Override
    public void onHidden() {
        if (subscribePopup == null) {
            return;
        }

        // Reapplies the tab styling after the popup closes, then applies the popup's channel
        // choice.
        refreshTabStyle();
        List<ChannelInfo> list = subscribePopup.getSubscribedChannels();
        List<ChannelInfo> typeInfo = subscribePopup.getUnsubscribedChannels();
        // With no subscribed list, nothing is saved and onPopupHidden is not called.
        if (list == null) {
            Utils.log("HelpListPageActivity", "Error  onActivityResult data is null");
            return;
        }

        // This must run before presenter.setChannelList. Afterwards the equality check would find
        // both lists the same and skip rebuilding tabs and pages.
        updateSubscribeChannels(list, false);
        currentPosition = subscribePopup.getSelectedPosition();
        presenter.setChannelList(list);
        presenter.saveSubscribedChannels(list);
        presenter.saveUnsubscribedChannels(typeInfo);

        // The index is checked again inside the 100 ms delay, because the rebuilt adapter may be
        // empty or shorter. If the pager is already on that page, only the action bar is updated,
        // with offset 0. Otherwise the pager scrolls smoothly to it.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pagerAdapter.getCount() > 0
                    && currentPosition < pagerAdapter.getCount()) {
                    if (viewPager.getCurrentItem() == currentPosition) {
                        if (getSupportActionBar() != null) {
                            getSupportActionBar()
                                .t(getSupportActionBar().h(currentPosition));
                            getSupportActionBar().Q(currentPosition, 0,
                                scrollState);
                        }
                    } else {
                        viewPager.setCurrentItem(currentPosition, true);
                    }
                }
            }
        }, 100);

        subscribePopup.onPopupHidden();
    }

    @Override
    public void onHide() {
        subscribePopup.onPopupHide();
        // The button is known only after its first click.
        if (tabCollapseButton != null) {
            tabCollapseButton.setCollapsed(true);
        }
    }

    /**
     * 接收登录成功通知，重新加载数据
     *
     * @param loginEvent LoginEvent
     */

    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        Utils.log("HelpListPageActivity", "getRequestType = " + loginEvent.getRequestType());

        // Only a "login_success" request type reloads data; other types are just logged.
        if ("login_success".equals(loginEvent.getRequestType()) && presenter != null) {
            presenter.loadData();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case 1:
                launcherHelpSearchActivity();
                return true;

            case 2:
                startAskQuestion();
                return true;

            case android.R.id.home:
                // Home goes through the same popup-aware handling as back.
                onBackPressed();
                return true;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        // 0: 静止状态
        scrolling = (state != 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.d("HelpListPageActivity", "onPageScrolled: position=" + position
            + " positionOffset=" + positionOffset
            + " positionOffsetPixels=" + positionOffsetPixels);
        if (getSupportActionBar() != null) {
            // Every scroll step is forwarded with the page, the offset and the last scroll state.
            getSupportActionBar().Q(position, positionOffset,
                scrollState);
        }
    }

    @Override
    public void onPageSelected(final int position) {
        Log.d("HelpListPageActivity", "onPageSelected: arg0=" + position);

        if (getSupportActionBar() == null) {
            Utils.log("HelpListPageActivity", "getSupportActionBar is null");
            return;
        }

        // Guards against a page index with no matching tab. Example: with 5 pages and 4 tabs,
        // position 4 is only logged.
        if (position < getSupportActionBar().i()) {
            getSupportActionBar().t(getSupportActionBar().h(position));
        } else {
            String errorMsg = "Error viewpager size is bigger than tab size,"
                + " viewPager size: " + pagerAdapter.getCount()
                + " tab size: " + getSupportActionBar().i();
            Utils.log("HelpListPageActivity", errorMsg);
        }
    }

    @Override
    public void onShow() {
        if (actionBar == null) {
            return;
        }

        refreshTabStyle();

        if (tabCollapseButton != null) {
            tabCollapseButton.setCollapsed(false);
        }
    }

    @Override
    public void onShown() {
        refreshTabStyle();
    }

    @Override
    public void onTabReselected(a_2.i tab, FragmentTransaction fragmentTransaction) {

    }

    @Override
    public void onTabSelected(a_2.i tab, FragmentTransaction fragmentTransaction) {
        Utils.log("HelpListPageActivity", "onTabSelected getSupportActionBar() =" + getSupportActionBar());
        if (getSupportActionBar() == null) {
            Utils.log("HelpListPageActivity", "Error getSupportActionBar is null, return");
            return;
        }


        if (pagerAdapter == null) {
            return;
        }

        // The same guard the other way: tab.h() must be below the adapter's page count before the
        // pager is moved.
        if (tab.h() < pagerAdapter.getCount()) {
            Utils.log("HelpListPageActivity", "onTabSelected setCurrentItem =" + tab.h());

            viewPager.setCurrentItem(tab.h(), true);
        } else {
            String errorMsg = "Error tab size is bigger than viewpager size,"
                + " tab size: " + getSupportActionBar().i()
                + " viewpager size: " + pagerAdapter.getCount();
            Utils.log("HelpListPageActivity", errorMsg);
        }
    }

    @Override
    public void onTabUnselected(a_2.i tab, FragmentTransaction fragmentTransaction) {

    }

    public void readTabTypeFromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        // -1 means the key is absent. Only 0 and 1 set currentPosition; any other value leaves it
        // unchanged.
        int typeTab = bundle.getInt("type_help_list_tab", -1);

        if (typeTab == -1) {
            return;
        }

        Utils.log("HelpListPageActivity", "typeTab : " + typeTab);

        switch (typeTab) {
            case 0:
                currentPosition = 0;
                break;

            case 1:
                currentPosition = 1;
                break;

            default:
                break;
        }
    }

    /**
     * 递归设置Tab文字颜色
     *
     * @param viewGroup
     */
    public void setTabTextColor(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }

        int count = viewGroup.getChildCount();
        // Walks the tree depth-first, so every AppCompatTextView at any depth gets the day tab
        // text colours.
        for (int i = 0; i < count; i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                setTabTextColor((ViewGroup) view);
            } else if (view instanceof AppCompatTextView) {
                AppCompatTextView textView = (AppCompatTextView) view;
                textView.setTextColor(
                    getResources().
                        getColorStateList(R.color.actionbar_tabs_text_color_list_day));

            }
        }
    }

    @Override
    public void updateSubscribeChannels(List<ChannelInfo> channelList, boolean forceUpdate) {
        Utils.log("HelpListPageActivity", "updateSubscribeChannels");
        // Ask type 3 starts the ask flow on every call, even when the activity is finishing or the
        // list is empty.
        if (presenter.getAskType() == 3) {
            askPresenter.startAsk(3);
        }

        if (isFinishing() || ListUtils.isEmpty(channelList)) {
            Utils.log("HelpListPageActivity", "Activity is Finishing or channel is empty");
            return;
        }

        // forceUpdate skips the equality check, so an identical list is still rebuilt.
        if (!forceUpdate && ListUtils.isEquals(channelList, presenter.getChannelList())) {
            Utils.log("HelpListPageActivity", "two list is equal");
            return;
        }

        addTabs(channelList);
        replaceFragments(channelList);
        // After the rebuild, the popup, if one exists, is told to update its channels.
        updateChannel();
    }

    /**
     * 设置ActionBar
     */
    private void setupActionBar() {
        actionBar = getSupportActionBar();

        // Without an action bar, no tabs or pages are built here, and the pager keeps its empty
        // adapter.
        if (actionBar != null) {
            actionBar.s();
            actionBar.B(true);
            actionBar.A(false);
            // 2: Tab导航模式
            actionBar.H(2);
            setupTabCollapse();
            // Runs after tab mode is set (H(2)), so addTabs adds its tabs in that mode.
            initTab();
            Drawable tabLine = getResources().
                getDrawable(R.drawable.mz_titlebar_background_bottom_divide_white);
            actionBar.O(tabLine);
        }
    }

    private void refreshTabStyle() {
        if (actionBar == null) {
            return;
        }

        MzActionBarTabContainer tabContainer = actionBar.e();
        if (tabContainer == null) {
            return;
        }

        Drawable drawable = getDrawable(R.drawable.mz_titlebar_ic_tab_unfold_dark);
        // Full opacity, set on each refresh. The method runs on show, on shown and on hidden to
        // reapply the styling.
        drawable.setAlpha(255);
        tabContainer.setCollapseButtonDrawable(drawable);
        actionBar.P(getDrawable(R.drawable.mz_action_bar_tab_indicator_color_coral));
        setTabTextColor(tabContainer.getTabView());
    }

    /**
     * 添加tab
     *
     * @param channelList List
     */
    private void addTabs(List<ChannelInfo> channelList) {
        if (actionBar == null) {
            return;
        }

        // This local shadows the field for the rest of the method.
        a_2 actionBar = this.actionBar;
        actionBar.s();
        for (int i = 0; i < channelList.size(); i++) {
            a_2.i tab = actionBar.o().r(channelList.get(i).getName()).q(HelpListPageActivity.this);
            boolean isChecked = i == currentPosition;
            // Only the tab whose index equals currentPosition is flagged, or none if it is out of
            // range. Example: currentPosition 1 with 3 channels flags the second tab.
            actionBar.b(tab, isChecked);
        }
    }

    /**
     * Holds the activity's fragment list by reference, and getItem returns the instances already
     * in it rather than creating new ones.
     */
    class ChannelPagerAdapter extends FragmentStatePagerAdapter {

        List<Fragment> fragments;

        public ChannelPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            fragments = fragmentList;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
