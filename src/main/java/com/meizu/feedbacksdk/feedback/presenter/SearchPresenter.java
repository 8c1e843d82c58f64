package com.meizu.feedbacksdk.feedback.presenter;

import android.content.Context;

import com.meizu.feedbacksdk.feedback.data.SearchHistoryCache;
import com.meizu.feedbacksdk.feedback.entity.SearchLabelInfo;
import com.meizu.feedbacksdk.feedback.view.SearchView;
import com.meizu.feedbacksdk.framework.base.entity.BaseEntity;
import com.meizu.feedbacksdk.framework.base.presenter.BasePresenter;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The parts of a search screen beside its results: the hot words (of the search's type: 1 FAQs,
 * 2 help questions) and, with a history cache, the searches opened before. While the screen is
 * paused, hot words that arrive wait for it to come back; the history shows whenever it comes back.
 */
public class SearchPresenter extends BasePresenter {
    protected final SearchView view;
    private final List<SearchLabelInfo> hotLabels = new ArrayList<>();
    private SearchHistoryCache historyCache;
    private boolean hotLabelsLoaded;
    private boolean paused;
    private boolean hotLabelsPending;

    public SearchPresenter(Context context, SearchView view) {
        super(context);
        this.view = view;
    }

    /** The hot words' type. */
    protected int getSearchType() {
        return 1;
    }

    public void setSearchHistoryCache(SearchHistoryCache cache) {
        historyCache = cache;
    }

    public void loadSearchLabel() {
        new DataNet().request(DataManager.getApi().getHotWords(getSearchType()),
                new ResponseCallback<BaseEntity<SearchLabelInfo>>() {
                    @Override
                    public void onSubscribeSuccess(BaseEntity<SearchLabelInfo> entity) {
                        hotLabels.clear();
                        if (entity.getData() != null) {
                            hotLabels.addAll(entity.getData());
                        }
                        hotLabelsLoaded = true;
                        hotLabelsPending = true;
                        showHotLabels();
                    }
                });
    }

    private void showHotLabels() {
        if (hotLabelsPending && !paused && getActivity() != null) {
            hotLabelsPending = false;
            view.setHotSearchLabelView(new ArrayList<>(hotLabels));
        }
    }

    private void showHistory() {
        if (historyCache != null && getActivity() != null) {
            view.updateHistoryKeywords(historyCache.getKeywords());
        }
    }

    public boolean isHotLabelsLoaded() {
        return hotLabelsLoaded;
    }

    /** Back on screen, the history (it may have changed meanwhile) and hot words that came are shown. */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            showHistory();
            showHotLabels();
        }
    }

    /** The label of a past search or a hot word; null when neither has it. */
    public SearchLabelInfo getSearchLabelInfo(String keyword) {
        SearchLabelInfo info = historyCache == null ? null : historyCache.get(keyword);
        if (info != null) {
            return info;
        }
        for (SearchLabelInfo label : hotLabels) {
            if (label.getLabelName().equals(keyword)) {
                return label;
            }
        }
        return null;
    }

    /** A search result or hot word the user opened goes to the top of the history. */
    public void addSearchResultToCache(SearchLabelInfo info) {
        if (historyCache != null) {
            historyCache.add(info);
            showHistory();
        }
    }

    public void removeHistoryKeyword(String keyword) {
        if (historyCache != null) {
            historyCache.remove(keyword);
        }
    }

    public void clearHistory() {
        if (historyCache != null) {
            historyCache.clear();
            showHistory();
        }
    }
}
