package com.meizu.feedbacksdk.framework.base.presenter;

import android.content.Context;

/**
 * The presenter of a screen without a list (BaseLoadActivity).
 */
public abstract class BaseLoadPresenter extends BasePresenter {

    public BaseLoadPresenter(Context context) {
        super(context);
    }
}
