/*
 * Sends community answers, either as text or as one picture in a multipart form, and adopts an
 * answer. Each request goes through DataNet with the same token, ask_id and answer_id fields. Both
 * kinds of answer share send. On success it fires a load event for the question's page and, while
 * the activity exists, tells the view and runs the caller's callback. A refusal with code 10050
 * opens the sensitive-words dialog with the text that was sent.
 */
package com.meizu.feedbacksdk.help.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.framework.base.presenter.BasePresenter;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;
import com.meizu.feedbacksdk.help.view.AnswerView;
import com.meizu.feedbacksdk.utils.EventUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * Answering in the community: sending an answer, in words or a picture (refused with code 10050 when it holds sensitive
 * words, which the user may then edit) and adopting one; the question's page then loads again.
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
        send(DataManager.getApi().answer(fields), content, sent);
    }

    /** A picture as the answer (or as a follow-up in its thread). */
    public void answerPicture(int askId, int answerId, File picture, Runnable sent) {
        // Each common field becomes a form part, and then the file goes in as the "image" part
        // under its own file name.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> field : fields(askId, answerId).entrySet()) {
            body.addFormDataPart(field.getKey(), field.getValue());
        }
        body.addFormDataPart("image", picture.getName(), RequestBody.create(MediaType.parse("image/*"), picture));
        // No text goes with a picture, so a sensitive-words refusal here would open the dialog
        // with an empty string.
        send(DataManager.getApi().answerPicture(body.build()), "", sent);
    }

    private void send(Observable<JsonObject> call, final String content, final Runnable sent) {
        new DataNet().requestJson(call, new ResponseCallback<JsonObject>() {
            @Override
            public void onSubscribeSuccess(JsonObject answer) {
                // The load event is sent before the activity check, so it goes out even if this
                // screen is gone.
                EventUtils.sendLoadEvent("/v1/help/show");
                if (getActivity() != null) {
                    view.showAnswerSent();
                    sent.run();
                }
            }

            @Override
            public void onSubscribeError(int code, String message) {
                // Any other error code is dropped without feedback to the user.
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
                // Adoption errors have no handler here, so on failure the callback does not run.
                EventUtils.sendLoadEvent("/v1/help/show");
                if (getActivity() != null) {
                    adopted.run();
                }
            }
        });
    }

    private static Map<String, String> fields(int askId, int answerId) {
        Map<String, String> fields = new HashMap<>();
        // String.valueOf turns a null token into the text "null" instead of throwing.
        fields.put("access_token", String.valueOf(MzAccountAuthHelper.getAccessToken()));
        fields.put("ask_id", String.valueOf(askId));
        fields.put("answer_id", String.valueOf(answerId));
        return fields;
    }
}
