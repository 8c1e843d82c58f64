package com.meizu.feedbacksdk.feedback.data.faq;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;

import java.util.List;

/**
 * The FAQs whose questions hold the keyword (the title search as you type).
 */
public class FaqSearchRequest extends DataNet {

    @Override
    public void search(String keyword, ResponseCallback<List<DataSupportBase>> callback) {
        requestList(DataManager.getApi().searchFaqTitles(keyword), callback);
    }
}
