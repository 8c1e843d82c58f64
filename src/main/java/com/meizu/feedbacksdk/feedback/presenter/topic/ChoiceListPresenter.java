/*
 * Pages through the choices by passing the current page to the API through ListPresenter's
 * requestPage, and takes the screen title from the bundle.
 */
package com.meizu.feedbacksdk.feedback.presenter.topic;

import android.content.Context;
import android.os.Bundle;

import com.meizu.feedbacksdk.feedback.entity.topic.ChoiceInfo;
import com.meizu.feedbacksdk.framework.base.presenter.ListPresenter;
import com.meizu.feedbacksdk.framework.data.DataManager;

/**
 * The choices (selected collections of topics), page by page.
 */
public class ChoiceListPresenter extends ListPresenter<ChoiceInfo> {

    public ChoiceListPresenter(Context context, Object view, Bundle bundle) {
        super(context, view, bundle);
    }

    @Override
    public String getTitle() {
        // A null bundle gives a null title.
        return mBundle == null ? null : mBundle.getString("title");
    }


    @Override
    public void requestData() {
        // The page number is kept by the base class.
        requestPage(DataManager.getApi().getChoices(getPage()));
    }
}
