/*
 * Loads the FAQ category tree and routes category taps. requestData replaces the stored top-level
 * list with the API's categories and gives the view a copy, or its error code on failure, skipping
 * the view once the activity is gone. onCategoryClick uses the same stored list, so positions
 * follow the last successful load.
 */
package com.meizu.feedbacksdk.feedback.presenter.faq;

import android.content.Context;

import com.meizu.feedbacksdk.feedback.activity.faq.FaqListActivity;
import com.meizu.feedbacksdk.feedback.activity.faq.FaqSecondCategoryListActivity;
import com.meizu.feedbacksdk.feedback.entity.faq.FaqClassifyInfo;
import com.meizu.feedbacksdk.framework.base.entity.BaseEntity;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.framework.base.presenter.CategoryPresenter;
import com.meizu.feedbacksdk.framework.base.view.ListUiCallback;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The FAQ categories in a grid; a category with categories under it opens their list, any other
 * its FAQs.
 */
public class FaqCategoryPresenter extends CategoryPresenter {
    private final ListUiCallback view;
    private final List<DataSupportBase> classifyList = new ArrayList<>();

    public FaqCategoryPresenter(Context context, ListUiCallback view) {
        super(context);
        this.view = view;
    }

    public List<DataSupportBase> getClassifyList() {
        // Returns the stored list itself, not a copy, so callers see each reload.
        return classifyList;
    }

    @Override
    public void requestData() {
        new DataNet().request(DataManager.getApi().getFaqCategories(), new ResponseCallback<BaseEntity<FaqClassifyInfo>>() {
            @Override
            public void onSubscribeSuccess(BaseEntity<FaqClassifyInfo> entity) {
                // The list is cleared even when data is null, so a response without data empties
                // the grid.
                classifyList.clear();
                if (entity.getData() != null) {
                    classifyList.addAll(entity.getData());
                }
                if (getActivity() != null) {
                    // A copy goes to the view, so later reloads do not change what it was given.
                    view.updateUI(new ArrayList<>(classifyList));
                }
            }

            @Override
            public void onSubscribeError(int code, String message) {
                if (getActivity() != null) {
                    view.updateEmptyUI(code);
                }
            }
        });
    }

    @Override
    public void onCategoryClick(int position) {
        // Taps that arrive before a load or after the activity is gone are ignored; position 5
        // with four categories does nothing.
        if (getActivity() == null || position >= classifyList.size()) {
            return;
        }
        // The cast holds because requestData fills the list only with FaqClassifyInfo.
        FaqClassifyInfo info = (FaqClassifyInfo) classifyList.get(position);
        if (info.getChildren() != null && !info.getChildren().isEmpty()) {
            FaqSecondCategoryListActivity.actionStart(getActivity(), info.getName(), info.getChildren());
        } else {
            FaqListActivity.actionStart(getActivity(), info.getCategoryId(), info.getName());
        }
    }
}
