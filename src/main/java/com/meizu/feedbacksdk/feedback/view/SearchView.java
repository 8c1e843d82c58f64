package com.meizu.feedbacksdk.feedback.view;

import com.meizu.feedbacksdk.feedback.entity.SearchLabelInfo;

import java.util.List;

/**
 * A search screen, as its search presenter sees it: the hot words and the user's past searches.
 */
public interface SearchView {

    void setHotSearchLabelView(List<SearchLabelInfo> searchLabelInfoArrayList);

    void updateHistoryKeywords(List<String> historyKeywords);
}
