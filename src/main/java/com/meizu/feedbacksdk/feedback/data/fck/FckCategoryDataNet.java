/*
 * Runs the feedback-category search: its search override sends the keyword to the API's
 * searchCategories call and hands that call and the callback to the inherited requestList.
 */
package com.meizu.feedbacksdk.feedback.data.fck;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;

import java.util.List;

/**
 * The feedback categories whose names hold the keyword (the category search).
 */
public class FckCategoryDataNet extends DataNet {

    @Override
    public void search(String keyword, ResponseCallback<List<DataSupportBase>> callback) {
        requestList(DataManager.getApi().searchCategories(keyword), callback);
    }
}
