package com.meizu.feedbacksdk.feedback.presenter.faq;

import android.content.Context;
import android.os.Bundle;

import com.meizu.feedbacksdk.feedback.entity.faq.FaqListInfo;
import com.meizu.feedbacksdk.framework.base.presenter.ListPresenter;
import com.meizu.feedbacksdk.framework.data.DataManager;

/**
 * A list of FAQs, page by page: those of a category, or of a kind of list (request_type: 1
 * reading, 3 new readings, 5 selected, 7 recommended).
 */
public class FaqListPresenter extends ListPresenter<FaqListInfo> {

    public FaqListPresenter(Context context, Object view, Bundle bundle) {
        super(context, view, bundle == null ? new Bundle() : bundle);
    }

    public int getCategoryType() {
        return mBundle.getInt("request_type");
    }

    public int getCategoryId() {
        return mBundle.getInt("category_id");
    }

    @Override
    public String getTitle() {
        return mBundle.getString("category_name");
    }


    @Override
    public void requestData() {
        requestPage(DataManager.getApi().getFaqList(getCategoryId(), getCategoryType(), getPage()));
    }
}
