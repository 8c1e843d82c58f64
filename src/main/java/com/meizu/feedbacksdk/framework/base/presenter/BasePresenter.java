package com.meizu.feedbacksdk.framework.base.presenter;

import android.app.Activity;
import android.content.Context;

/**
 * A screen's presenter: its activity, until the screen is destroyed. A presenter without data of
 * its own loads nothing.
 */
public class BasePresenter implements WebViewPresenter {
    private Activity activity;

    public BasePresenter(Context context) {
        activity = context instanceof Activity ? (Activity) context : null;
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void initData() {
    }

    @Override
    public void requestData() {
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onDestroy() {
        activity = null;
    }
}
