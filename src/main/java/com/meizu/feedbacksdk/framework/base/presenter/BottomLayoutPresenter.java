package com.meizu.feedbacksdk.framework.base.presenter;

/**
 * A list presenter that decides the widget under its list (the Base*Bottom* screens' layout codes).
 */
public interface BottomLayoutPresenter {

    int getBottomLayoutType();
}
