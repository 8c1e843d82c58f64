package com.meizu.feedbacksdk.framework.base.presenter;

/**
 * What a screen asks of its presenter: set up its data source, load, name the page, let go when
 * the screen is destroyed. Every presenter of the module is one.
 */
public interface WebViewPresenter {

    void initData();

    void requestData();

    String getTitle();

    void onDestroy();
}
