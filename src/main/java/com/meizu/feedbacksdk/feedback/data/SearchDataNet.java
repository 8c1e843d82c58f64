/*
 * Sends a keyword search with the type given at construction and hands the resulting list to the
 * caller's callback.
 */
package com.meizu.feedbacksdk.feedback.data;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;

import java.util.List;

/**
 * The search over FAQs and the community's questions (search_type 1: both, FAQs first).
 */
public class SearchDataNet extends DataNet {
    /**
     * Fixed for each instance, so one object searches only one kind, and every search call passes
     * it unchanged.
     */
    private final int searchType;

    public SearchDataNet(int searchType) {
        this.searchType = searchType;
    }

    @Override
    public void search(String keyword, ResponseCallback<List<DataSupportBase>> callback) {
        requestList(DataManager.getApi().search(keyword, searchType), callback);
    }
}
