package com.meizu.feedbacksdk.help.presenter;

import android.content.Context;

import com.meizu.feedbacksdk.feedback.data.SearchHistoryCache;
import com.meizu.feedbacksdk.feedback.entity.SearchLabelInfo;
import com.meizu.feedbacksdk.feedback.presenter.SearchPresenter;
import com.meizu.feedbacksdk.feedback.view.SearchView;
import com.meizu.feedbacksdk.help.entity.HelpSearchInfo;

/**
 * The community search's history: a question opened from a hot word, the history or the results
 * goes to its top.
 */
public class HelpSearchPresenter extends SearchPresenter {

    public HelpSearchPresenter(Context context, SearchView view) {
        super(context, view);
        setSearchHistoryCache(new SearchHistoryCache());
    }

    @Override
    protected int getSearchType() {
        return 2;
    }

    public void onLabelClicked(SearchLabelInfo label) {
        addSearchResultToCache(label);
    }

    public void onSearchResultClicked(HelpSearchInfo info) {
        addSearchResultToCache(new SearchLabelInfo(info.getAskId(), info.getTitle(), 2, info.getCategoryName()));
    }
}
