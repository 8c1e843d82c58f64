/*
 * Loads the FAQs of the category given by category_id in a single request and shows them. A
 * failure also shows an empty list rather than an error state. Both paths clear the shared list
 * before showing it, so a repeat request replaces the old content.
 */
package com.meizu.feedbacksdk.feedback.presenter.fck;

import android.content.Context;
import android.os.Bundle;

import com.meizu.feedbacksdk.feedback.entity.faq.FaqListInfo;
import com.meizu.feedbacksdk.framework.base.entity.BaseEntity;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.framework.base.presenter.BaseListPresenter;
import com.meizu.feedbacksdk.framework.base.view.ListUiCallback;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;

import java.util.ArrayList;

/**
 * The FAQs of a feedback category, shown before the user writes the feedback. Without them (not
 * loaded) the list is empty and the user goes on to the feedback all the same.
 */
public class FckFaqListPresenter extends BaseListPresenter<FaqListInfo> {
    private final ListUiCallback view;

    public FckFaqListPresenter(Context context, ListUiCallback view, Bundle bundle) {
        super(context, view, bundle);
        this.view = view;
    }

    public int getCategoryId() {
        // A null bundle makes the request use category 0.
        return mBundle == null ? 0 : mBundle.getInt("category_id");
    }

    @Override
    public String getTitle() {
        // Reads label_title, the key FckCategoryPresenter puts for the category name.
        return mBundle == null ? null : mBundle.getString("label_title");
    }

    @Override
    public void initData() {
        setupData(new DataNet());
    }

    @Override
    public void requestData() {
        getDataNet().request(DataManager.getApi().getCategoryFaqs(getCategoryId()),
                new ResponseCallback<BaseEntity<FaqListInfo>>() {
                    @Override
                    public void onSubscribeSuccess(BaseEntity<FaqListInfo> entity) {
                        // Clearing before adding makes the list a replacement, not an append.
                        getBaseInfoList().clear();
                        if (entity.getData() != null) {
                            getBaseInfoList().addAll(entity.getData());
                        }
                        show();
                    }

                    @Override
                    public void onSubscribeError(int code, String message) {
                        // An error is shown as an empty list, so the user can still go on to write
                        // the feedback.
                        getBaseInfoList().clear();
                        show();
                    }
                });
    }

    private void show() {
        if (getActivity() != null) {
            // The view receives a new list, and only while the activity exists.
            view.updateUI(new ArrayList<DataSupportBase>(getBaseInfoList()));
        }
    }
}
