/*
 * Adds no behaviour of its own to SearchPresenter; it only constructs it with the context and the
 * search view.
 */
package com.meizu.feedbacksdk.feedback.presenter.impl;

import android.content.Context;

import com.meizu.feedbacksdk.feedback.presenter.SearchPresenter;
import com.meizu.feedbacksdk.feedback.view.SearchView;

/**
 * The FAQ search's hot words and history.
 */
public class FaqSearchPresenter extends SearchPresenter {

    public FaqSearchPresenter(Context context, SearchView view) {
        super(context, view);
    }
}
