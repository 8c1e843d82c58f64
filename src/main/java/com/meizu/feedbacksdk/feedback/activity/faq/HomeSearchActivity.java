package com.meizu.feedbacksdk.feedback.activity.faq;

import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.framework.data.DataNet;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.adapter.HomeSearchAdapter;
import com.meizu.feedbacksdk.feedback.data.SearchDataNet;
import com.meizu.feedbacksdk.feedback.data.SearchHistoryCache;
import com.meizu.feedbacksdk.feedback.entity.SearchLabelInfo;
import com.meizu.feedbacksdk.feedback.presenter.SearchPresenter;
import com.meizu.feedbacksdk.feedback.presenter.impl.FaqSearchPresenter;
import com.meizu.feedbacksdk.framework.base.activity.BaseSearchActivity;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.help.activity.HelpDetailActivity;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.MzRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * FAQ search screen with history, hot words and results. Opened or clicked results are stored in
 * the search history cache.
 */
public class HomeSearchActivity extends BaseSearchActivity {
    private static final String SUB_TAG = "HomeSearchActivity";
    private HomeSearchAdapter mAdapter;
    private FaqSearchPresenter mFaqSearchPresenter;

    /**
     * A null label does nothing. The detail page is started before the label is added to the
     * cache.
     */
    private void enterFaqDetailActivity(SearchLabelInfo searchLabelInfo) {
        Utils.log(this.SUB_TAG, "enterFaqDetailActivity");
        if (searchLabelInfo != null) {
            Intent intent = new Intent(this, FaqDetailActivity.class);
            intent.putExtra("faq_id", searchLabelInfo.getLabelId());
            intent.putExtra("category_name", searchLabelInfo.getLabelName());
            startActivity(intent);
            this.mFaqSearchPresenter.addSearchResultToCache(searchLabelInfo);
        }
    }

    @Override
    public void clearSearchContent() {
        super.clearSearchContent();
        // After clearing, the adapter shows the presenter's base list again. A foot divider at a
        // real position (not -1) is removed.
        this.mAdapter.setDataList(getBaseListPresenter().getBaseInfoList());
        if (this.mAdapter.getFootDividePosition() != -1) {
            removeFootDivideByPosition(this.mAdapter.getFootDividePosition());
        }
    }

    private void initRecyclerView() {
        MzRecyclerView recyclerView = getRecyclerView();
        setListPadding(20, 20);
        recyclerView.setOnItemClickListener(new MzRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, long id) {
                // The clicked position is recorded before caching, so it stays set even if caching
                // fails.
                HomeSearchActivity.this.mAdapter.setClickedPosition(position);
                // Any exception from getItemInfo or the cache is logged and swallowed, so one bad
                // position does not end the click handling.
                try {
                    HomeSearchActivity.this.mFaqSearchPresenter.addSearchResultToCache(HomeSearchActivity.this.mAdapter.getItemInfo(position));
                } catch (Exception e) {
                    Utils.log(HomeSearchActivity.this.SUB_TAG, "Error addSearchResultToCache exception e =" + e);
                }
            }
        });
        removeDivide();
    }

    @Override
    public DataNet getDataNet() {
        // Defaults to type 1 when there is no intent or no "search_type" extra.
        int searchType = 1;
        if (getIntent() != null) {
            searchType = getIntent().getIntExtra("search_type", 1);
        }
        Utils.log(this.SUB_TAG, "getDataNet searchType = " + searchType);
        return new SearchDataNet(searchType);
    }

    private void removeTitleBarBottomLine() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.u(null);
        }
    }

    @Override
    public SearchPresenter createSearchPresenter() {
        this.mFaqSearchPresenter=new FaqSearchPresenter(this, this);
        // Each newly created search presenter gets a new SearchHistoryCache.
        this.mFaqSearchPresenter.setSearchHistoryCache(new SearchHistoryCache());
        return this.mFaqSearchPresenter;
    }

    @Override
    public int getListLayoutContainerID() {
        return R.layout.activity_search_recommend;
    }

    @Override
    public void initVariables() {
        super.initVariables();
        this.setPageName("page_activity_search_activity");
    }

    @Override
    public void initView() {
        super.initView();
        initRecyclerView();
    }

    @Override
    public void onHistoryItemClick(SearchLabelInfo historyInfo) {
        super.onHistoryItemClick(historyInfo);
        Utils.log(this.SUB_TAG, "onHistoryItemClick searchLabelInfo" + historyInfo);
        // Type 2 opens the help detail page. Type 1 and any other type open the FAQ detail page.
        if (historyInfo == null) {
            Utils.log(this.SUB_TAG, "Error onHistoryItemClick searchLabelInfo is null");
        } else if (historyInfo.getType() == 1) {
            enterFaqDetailActivity(historyInfo);
        } else if (historyInfo.getType() == 2) {
            HelpDetailActivity.actionStart(this, historyInfo.getLabelId(), historyInfo.getLabelName());
        } else {
            enterFaqDetailActivity(historyInfo);
        }
    }

    @Override
    public void onHotLabelClick(SearchLabelInfo hotInfo) {
        super.onHotLabelClick(hotInfo);
        // hotInfo must be non-null here, because its id is read before enterFaqDetailActivity's
        // null check.
        UsageStatsUtils.onEvent("click_hot_word_count", this.SUB_TAG, "faq_id", String.valueOf(hotInfo.getLabelId()));
        enterFaqDetailActivity(hotInfo);
    }

    @Override
    public QuickAdapter2 createAdapter() {
        this.mAdapter = new HomeSearchAdapter(this, 0);
        // Section titles in order: FAQ first, then the second source.
        List<String> titleList = new ArrayList<>(2);
        titleList.add(this.mContext.getString(R.string.title_faq));
        titleList.add(this.mContext.getString(R.string.meizu_fans_know));
        this.mAdapter.setTitleList(titleList);
        // A limit of Integer.MAX_VALUE means the item count is effectively uncapped.
        this.mAdapter.setMaxCount(Integer.MAX_VALUE);
        return this.mAdapter;
    }

    @Override
    public void updateUI(List<DataSupportBase> baseInfoList) {
        this.mAdapter.setDataList(baseInfoList);
        if (this.mAdapter.getFootDividePosition() != -1) {
            removeFootDivideByPosition(this.mAdapter.getFootDividePosition());
        }
        // Called only after the data and the foot divider have both been settled.
        onFinishUpdateListUI();
    }

    @Override
    public void onSearchResultItemClick(Object searchInfo) {
    }
}
