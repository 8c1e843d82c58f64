/*
 * Requests the label list once per call to requestLabels. It passes the server's list straight to
 * the view, or shows the no-network view on an error. Nothing is stored in the presenter.
 */
package com.meizu.feedbacksdk.feedback.presenter.fck;

import android.content.Context;

import com.meizu.feedbacksdk.feedback.entity.fck.FckLabelInfo;
import com.meizu.feedbacksdk.feedback.view.fck.FckLabelView;
import com.meizu.feedbacksdk.framework.base.entity.BaseEntity;
import com.meizu.feedbacksdk.framework.base.presenter.BasePresenter;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;

/**
 * Loads the feedback labels (sub-categories) to pick from.
 */
public class FckLabelPresenter extends BasePresenter {
    private final FckLabelView view;

    public FckLabelPresenter(Context context, FckLabelView view) {
        super(context);
        this.view = view;
    }

    public void requestLabels() {
        // Each call uses a new DataNet, so separate calls do not share a request object.
        new DataNet().request(DataManager.getApi().getLabels(), new ResponseCallback<BaseEntity<FckLabelInfo>>() {
            @Override
            public void onSubscribeSuccess(BaseEntity<FckLabelInfo> entity) {
                if (getActivity() != null) {
                    // The data is handed over unchanged and may be null.
                    view.setFckLabelLabelView(entity.getData());
                }
            }

            @Override
            public void onSubscribeError(int code, String message) {
                // Any error code leads to the no-network view.
                if (getActivity() != null) {
                    view.showNoNetWorkView();
                }
            }
        });
    }
}
