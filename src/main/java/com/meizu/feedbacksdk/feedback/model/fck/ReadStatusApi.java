/*
 * Sends a read receipt for one feedback thread. A fresh form map from FckDetailRepository.token(),
 * with question_id added, goes to the API's read call; the answer is ignored, so the caller learns
 * of no success or failure.
 */
package com.meizu.feedbacksdk.feedback.model.fck;

import com.google.gson.JsonObject;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;

import java.util.Map;

/**
 * Tells the server that the user has read a feedback's new answer.
 */
public class ReadStatusApi {

    public static void postReadStatus(String questionId) {
        Map<String, String> fields = FckDetailRepository.token();
        fields.put("question_id", questionId);
        new DataNet().requestJson(DataManager.getApi().read(fields), new ResponseCallback<JsonObject>() {
            @Override
            public void onSubscribeSuccess(JsonObject json) {
            }
        });
    }
}
