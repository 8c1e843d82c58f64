/*
 * Provides help-specific parts to BaseSearchActivity: HelpDataNet, HelpSearchPresenter,
 * HelpSearchAdapter and a layout. Clicking a history entry, a hot label or a search result opens
 * HelpDetailActivity, records a usage event and notifies the presenter. The presenter kept in
 * createSearchPresenter is the one the click handlers notify.
 */
package com.meizu.feedbacksdk.help.activity;

import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.help.adapter.HelpSearchAdapter;
import com.meizu.feedbacksdk.help.data.HelpDataNet;
import com.meizu.feedbacksdk.help.presenter.HelpSearchPresenter;

import android.view.Menu;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.entity.SearchLabelInfo;
import com.meizu.feedbacksdk.feedback.presenter.SearchPresenter;
import com.meizu.feedbacksdk.framework.base.activity.BaseSearchActivity;
import com.meizu.feedbacksdk.help.entity.HelpSearchInfo;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;

public class HelpSearchActivity extends BaseSearchActivity {
    private HelpSearchPresenter searchPresenter;

    @Override
    public DataNet getDataNet() {
        return new HelpDataNet();
    }

    @Override
    public SearchPresenter createSearchPresenter() {
        // Kept in a field so that the click handlers can report label and result clicks to it.
        searchPresenter = new HelpSearchPresenter(this, this);
        return searchPresenter;
    }

    @Override
    public QuickAdapter2 createAdapter() {
        // The adapter starts with a null data argument.
        return new HelpSearchAdapter(mContext, null);
    }

    @Override
    public int getListLayoutContainerID() {
        return R.layout.activity_search_recommend;
    }

    @Override
    public void initVariables() {
        super.initVariables();
        setPageName("page_activity_search_activity");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = super.onCreateOptionsMenu(menu);
        // The hint is set after the base class has built the menu.
        mSearchEdit.setHint(R.string.search_questions);
        return result;
    }

    /**
     * 点击历史记录、热门，实现进入帮助详情页面
     *
     * @param searchLabelInfo
     */
    private void enterHelpDetailActivity(SearchLabelInfo searchLabelInfo) {
        Utils.log("HelpSearchActivity", "enterHelpDetailActivity searchLabelInfo =" + searchLabelInfo);
        // A null label opens nothing and records no event.
        if (searchLabelInfo == null) {
            return;
        }

        // The label's id and title become the detail page's id and title.
        HelpDetailActivity.actionStart(this,searchLabelInfo.getLabelId(),searchLabelInfo.getTitle());
        searchPresenter.onLabelClicked(searchLabelInfo);
        UsageStatsUtils.onEvent("click_hot_word_help_count", "HelpSearchActivity", "ask_id", String.valueOf(searchLabelInfo.getLabelId()));
    }

    @Override
    public void getSearchLabel() {

    }

    @Override
    public void onHistoryItemClick(SearchLabelInfo labelInfo) {
        // The base handling runs first, then the detail page opens.
        super.onHistoryItemClick(labelInfo);
        enterHelpDetailActivity(labelInfo);
    }

    @Override
    public void onHotLabelClick(SearchLabelInfo labelInfo) {
        super.onHotLabelClick(labelInfo);
        enterHelpDetailActivity(labelInfo);
    }

    @Override
    public void onSearchResultItemClick(Object listInfo) {
        // The cast expects each result to be a HelpSearchInfo; any other type throws
        // ClassCastException. The detail page gets the ask id and uses the category name as its
        // title.
        HelpSearchInfo helpSearchInfo = (HelpSearchInfo) listInfo;
        HelpDetailActivity.actionStart(this, helpSearchInfo.getAskId(), helpSearchInfo.getCategoryName());
        UsageStatsUtils.onEvent("click_search_help_list", "HelpSearchActivity", "ask_id", String.valueOf(helpSearchInfo.getAskId()));
        searchPresenter.onSearchResultClicked(helpSearchInfo);
    }
}
