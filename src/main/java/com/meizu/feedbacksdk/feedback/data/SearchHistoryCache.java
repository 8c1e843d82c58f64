/*
 * Mirrors the list of opened search labels into HawkUtils under one key. The constructor loads the
 * stored array, and add, remove and clear each rewrite the whole array after changing the list.
 * Labels are matched by labelName.
 */
package com.meizu.feedbacksdk.feedback.data;

import com.meizu.feedbacksdk.feedback.entity.SearchLabelInfo;
import com.meizu.feedbacksdk.utils.HawkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The searches the user opened, newest first, kept across launches (at most 10; opening one again
 * moves it to the top).
 */
public class SearchHistoryCache {
    private static final String KEY = "search_history";
    private static final int MAX = 10;
    private final List<SearchLabelInfo> history = new ArrayList<>();

    public SearchHistoryCache() {
        SearchLabelInfo[] stored = HawkUtils.get(KEY);
        if (stored != null) {
            history.addAll(Arrays.asList(stored));
        }
    }

    public void add(SearchLabelInfo info) {
        // Nameless labels are ignored, because matching and the keyword list rely on labelName.
        if (info == null || info.getLabelName() == null) {
            return;
        }
        // Removing a same-named entry first keeps the names unique; for example, adding a to [b,
        // a] gives [a, b].
        remove(info.getLabelName());
        history.add(0, info);
        // Drops the oldest entries from the end: with 10 stored, adding an eleventh name removes
        // the last one.
        while (history.size() > MAX) {
            history.remove(history.size() - 1);
        }
        save();
    }

    public void remove(String keyword) {
        for (int i = 0; i < history.size(); i++) {
            // Only the first match is removed, which is enough because add keeps names unique;
            // save still runs when nothing matched.
            if (history.get(i).getLabelName().equals(keyword)) {
                history.remove(i);
                break;
            }
        }
        save();
    }

    public void clear() {
        history.clear();
        save();
    }

    public SearchLabelInfo get(String keyword) {
        for (SearchLabelInfo info : history) {
            if (info.getLabelName().equals(keyword)) {
                return info;
            }
        }
        return null;
    }

    public List<String> getKeywords() {
        List<String> keywords = new ArrayList<>();
        for (SearchLabelInfo info : history) {
            keywords.add(info.getLabelName());
        }
        return keywords;
    }

    private void save() {
        HawkUtils.put(KEY, history.toArray(new SearchLabelInfo[0]));
    }
}
