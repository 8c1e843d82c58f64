package com.meizu.feedbacksdk.feedback.presenter.impl;

import android.content.Context;
import android.os.Bundle;

import com.meizu.feedbacksdk.feedback.presenter.faq.FaqListPresenter;

/**
 * The FAQs of a kind of question (question_type; 2: suggestions), page by page.
 */
public class FaqListPresenter2 extends FaqListPresenter {

    public FaqListPresenter2(Context context, Object view, Bundle bundle) {
        super(context, view, bundle);
    }

    @Override
    public int getCategoryType() {
        return mBundle.getInt("question_type");
    }
}
