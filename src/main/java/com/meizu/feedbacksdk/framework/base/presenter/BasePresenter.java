package com.meizu.feedbacksdk.framework.base.presenter;

import android.app.Activity;
import android.content.Context;

/**
 * A screen's presenter: its activity, until the screen is destroyed.
 */
public class BasePresenter {
    private Activity activity;

    public BasePresenter(Context context) {
        activity = context instanceof Activity ? (Activity) context : null;
    }

    public Activity getActivity() {
        return activity;
    }

    public void onDestroy() {
        activity = null;
    }
}
