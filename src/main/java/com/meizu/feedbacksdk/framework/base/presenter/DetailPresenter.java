package com.meizu.feedbacksdk.framework.base.presenter;

import android.content.Context;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.framework.base.view.DataCallback;

/**
 * The presenter of a page showing one item (a web page's body): hands the item to the page while
 * the page lives; null when it could not be loaded.
 */
public abstract class DetailPresenter extends BasePresenter {
    protected final DataCallback mView;

    public DetailPresenter(Context context, DataCallback view) {
        super(context);
        mView = view;
    }

    protected void showDetail(DataSupportBase detail) {
        if (getActivity() != null) {
            mView.updateUI(detail);
        }
    }
}
