package com.meizu.feedbacksdk.help.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.framework.base.presenter.BasePresenter;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;
import com.meizu.feedbacksdk.help.view.AnswerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Answering in the community: sending an answer (refused with code 10050 when it holds sensitive
 * words, which the user may then edit) and adopting one.
 */
public class AnswerPresenter extends BasePresenter {
    private static final int SENSITIVE = 10050;
    private final AnswerView view;

    public AnswerPresenter(Context context, AnswerView view) {
        super(context);
        this.view = view;
    }

    public void answer(int askId, int answerId, final String content, final Runnable sent) {
        Map<String, String> fields = fields(askId, answerId);
        fields.put("content", content);
        new DataNet().requestJson(DataManager.getApi().answer(fields), new ResponseCallback<JsonObject>() {
            @Override
            public void onSubscribeSuccess(JsonObject answer) {
                if (getActivity() != null) {
                    view.showAnswerSent();
                    sent.run();
                }
            }

            @Override
            public void onSubscribeError(int code, String message) {
                if (code == SENSITIVE && getActivity() != null) {
                    view.showSensitiveDialog(content);
                }
            }
        });
    }

    public void adopt(int askId, int answerId, final Runnable adopted) {
        new DataNet().requestJson(DataManager.getApi().adopt(fields(askId, answerId)), new ResponseCallback<JsonObject>() {
            @Override
            public void onSubscribeSuccess(JsonObject answer) {
                if (getActivity() != null) {
                    adopted.run();
                }
            }
        });
    }

    private static Map<String, String> fields(int askId, int answerId) {
        Map<String, String> fields = new HashMap<>();
        fields.put("access_token", String.valueOf(MzAccountAuthHelper.getAccessToken()));
        fields.put("ask_id", String.valueOf(askId));
        fields.put("answer_id", String.valueOf(answerId));
        return fields;
    }
}
