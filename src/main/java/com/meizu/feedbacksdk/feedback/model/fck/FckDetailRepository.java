/*
 * Wraps the feedback-thread calls of the shared API, each of which sends the account's access
 * token. Detail and reply pass the token or a prepared body directly; delete and evaluation build
 * a form map that starts from token(), which ReadStatusApi reuses too. Reply unwraps the first
 * element of the returned data for its callback, and evaluation ignores its answer.
 */
package com.meizu.feedbacksdk.feedback.model.fck;

import com.google.gson.JsonObject;
import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.feedback.entity.fck.FckDetailInfo;
import com.meizu.feedbacksdk.feedback.entity.fck.SubmitSuccessInfo;
import com.meizu.feedbacksdk.framework.base.entity.BaseEntity;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * A feedback's thread on the server: its messages, a reply, its deletion and its evaluation.
 */
public class FckDetailRepository extends DataNet {

    public void requestFckDetail(ResponseCallback<BaseEntity<FckDetailInfo>> callback, String questionId) {
        request(DataManager.getApi().getDetail(MzAccountAuthHelper.getAccessToken(), questionId), callback);
    }

    /** The body carries the reply, its pictures and the token. */
    public void submitReply(final ResponseCallback<SubmitSuccessInfo> callback, String questionId, RequestBody body) {
        request(DataManager.getApi().reply(questionId, body), new ResponseCallback<BaseEntity<SubmitSuccessInfo>>() {
            @Override
            public void onSubscribeSuccess(BaseEntity<SubmitSuccessInfo> entity) {
                callback.onSubscribeSuccess(entity.getData().get(0));
            }

            @Override
            public void onSubscribeError(int code, String message) {
                // Errors pass through unchanged, with their code and message.
                callback.onSubscribeError(code, message);
            }
        });
    }

    public void deleteRecord(String id, ResponseCallback<JsonObject> callback) {
        // Each call gets a fresh map from token(), so adding id here does not leak into other
        // requests.
        Map<String, String> fields = token();
        fields.put("id", id);
        requestJson(DataManager.getApi().delete(fields), callback);
    }

    public void submitEvaluation(String questionId, String result, String reason, String versionCode) {
        Map<String, String> fields = token();
        fields.put("question_id", questionId);
        fields.put("result", result);
        fields.put("reason", reason);
        fields.put("version", versionCode);
        // The evaluation is sent without waiting: the success body is ignored and no error handler
        // is added here.
        requestJson(DataManager.getApi().evaluate(fields), new ResponseCallback<JsonObject>() {
            @Override
            public void onSubscribeSuccess(JsonObject json) {
            }
        });
    }

    static Map<String, String> token() {
        Map<String, String> fields = new HashMap<>();
        // String.valueOf turns a missing token into text, so the field is always present.
        fields.put("access_token", String.valueOf(MzAccountAuthHelper.getAccessToken()));
        return fields;
    }
}
