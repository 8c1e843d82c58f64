package com.meizu.feedbacksdk.framework.base.presenter;

/**
 * A web page presenter that decides the widget under its page (BaseBottomWebViewActivity's codes).
 */
public interface BottomWebViewPresenter {

    int getBottomLayoutType();
}
