/*
 * Requests the new-user guides once and hands them to the view. Null data becomes an empty list,
 * so the view always receives a list. Nothing is delivered once the activity is gone.
 */
package com.meizu.feedbacksdk.feedback.presenter.impl;

import android.content.Context;

import com.meizu.feedbacksdk.feedback.entity.faq.FaqNewGuideInfo;
import com.meizu.feedbacksdk.feedback.view.FaqNewGuideView;
import com.meizu.feedbacksdk.framework.base.entity.BaseEntity;
import com.meizu.feedbacksdk.framework.base.presenter.BasePresenter;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;

import java.util.ArrayList;

/**
 * The guides for new users.
 */
public class FaqNewGuidePresenter extends BasePresenter {
    private final FaqNewGuideView view;

    public FaqNewGuidePresenter(Context context, FaqNewGuideView view) {
        super(context);
        this.view = view;
    }

    @Override
    public void requestData() {
        // Each request uses a new DataNet.
        new DataNet().request(DataManager.getApi().getNewGuides(), new ResponseCallback<BaseEntity<FaqNewGuideInfo>>() {
            @Override
            public void onSubscribeSuccess(BaseEntity<FaqNewGuideInfo> entity) {
                if (getActivity() != null) {
                    // An empty list takes the place of null data.
                    view.updateUI(entity.getData() == null ? new ArrayList<FaqNewGuideInfo>() : entity.getData());
                }
            }
        });
    }
}
