package com.meizu.feedbacksdk.help.presenter;

import android.content.Context;
import android.os.Bundle;

import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.framework.base.presenter.ListPresenter;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.help.entity.mine.MyAnswerInfo;
import com.meizu.feedbacksdk.help.presenter.mine.MyAskPresenter;

/**
 * The questions the user answered, page by page; opening one clears its red dot.
 */
public class MyAnswerPresenter extends ListPresenter<MyAnswerInfo> {

    public MyAnswerPresenter(Context context, Object view, Bundle bundle) {
        super(context, view, bundle);
    }


    @Override
    public void requestData() {
        requestPage(DataManager.getApi().getMyAnswers(MzAccountAuthHelper.getAccessToken(), getPage()));
    }

    /** The red dot of the question (type 2: on an answer) is read. */
    public void clearRedDot(int askId, int type) {
        MyAskPresenter.postRead(getDataNet(), askId, type);
    }
}
