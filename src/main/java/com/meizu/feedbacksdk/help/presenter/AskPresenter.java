package com.meizu.feedbacksdk.help.presenter;

import android.app.Activity;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.activity.fck.FckCategoryActivity;
import com.meizu.feedbacksdk.framework.base.presenter.BasePresenter;
import com.meizu.feedbacksdk.framework.widget.TipDialog;
import com.meizu.feedbacksdk.help.activity.QuestionAskActivity;

/**
 * Asking the community: how a question starts (ask type 1: the user picks its category first;
 * otherwise the question form), and the notice for a user forbidden to ask or answer (forbid
 * level 1 and up: no asking, 2 and up: no answering either).
 */
public class AskPresenter extends BasePresenter {

    public AskPresenter(Activity activity) {
        super(activity);
    }

    public void startAsk(int askType) {
        if (getActivity() == null) {
            return;
        }
        if (askType == 1) {
            FckCategoryActivity.actionStart(getActivity(), true);
        } else {
            QuestionAskActivity.actionStart(getActivity());
        }
    }

    public void showForbidTip(int forbidLevel) {
        if (getActivity() == null || forbidLevel <= 0) {
            return;
        }
        new TipDialog(getActivity(), null,
                getActivity().getString(forbidLevel >= 2 ? R.string.forbid_answer_tip : R.string.forbid_ask_tip), true).show();
    }
}
