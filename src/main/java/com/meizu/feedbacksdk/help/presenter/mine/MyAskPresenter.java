package com.meizu.feedbacksdk.help.presenter.mine;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.framework.base.presenter.ListPresenter;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;
import com.meizu.feedbacksdk.help.entity.mine.MyAskInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The questions the user asked, page by page; opening one clears its red dot.
 */
public class MyAskPresenter extends ListPresenter<MyAskInfo> {

    public MyAskPresenter(Context context, Object view, Bundle bundle) {
        super(context, view, bundle);
    }


    @Override
    public void requestData() {
        requestPage(DataManager.getApi().getMyAsks(MzAccountAuthHelper.getAccessToken(), getPage()));
    }

    /** The red dot of the question (type 1: on the user's question) is read. */
    public void clearRedDot(int askId, int type) {
        postRead(getDataNet(), askId, type);
    }

    /** Tells the server that the question's news (of the type) was seen. */
    public static void postRead(DataNet dataNet, int askId, int type) {
        Map<String, String> fields = new HashMap<>();
        fields.put("access_token", String.valueOf(MzAccountAuthHelper.getAccessToken()));
        fields.put("ask_id", String.valueOf(askId));
        fields.put("type", String.valueOf(type));
        dataNet.requestJson(DataManager.getApi().clearRedDot(fields), new ResponseCallback<JsonObject>() {
            @Override
            public void onSubscribeSuccess(JsonObject answer) {
            }
        });
    }
}
