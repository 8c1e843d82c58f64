/*
 * Feeds a topic list one page at a time: requestData asks the API for the topics of getPage() and
 * passes that call to the inherited requestPage.
 */
package com.meizu.feedbacksdk.feedback.presenter.topic;

import android.content.Context;
import android.os.Bundle;

import com.meizu.feedbacksdk.feedback.entity.topic.TopicInfo;
import com.meizu.feedbacksdk.framework.base.presenter.ListPresenter;
import com.meizu.feedbacksdk.framework.data.DataManager;

/**
 * The topics, page by page.
 */
public class TopicPresenter extends ListPresenter<TopicInfo> {

    public TopicPresenter(Context context, Object view, Bundle bundle) {
        super(context, view, bundle);
    }

    @Override
    public String getTitle() {
        // No launch bundle means no title instead of a crash.
        return mBundle == null ? null : mBundle.getString("title");
    }


    @Override
    public void requestData() {
        requestPage(DataManager.getApi().getTopics(getPage()));
    }
}
