/*
 * Sends a praise request for one page to the address its PraiseHelperConfig gives, with the
 * account's access token attached.
 */
package com.meizu.feedbacksdk.utils.help.praise;

import com.google.gson.JsonObject;
import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.feedback.model.praise.PraiseHelperConfig;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a praise to the address of the kind of page (FAQ, topic, banner) its config names.
 */
public class PraiseHelperImpl implements PraiseHelpInterface {
    private final PraiseHelperConfig config;

    public PraiseHelperImpl(PraiseHelperConfig config) {
        this.config = config;
    }

    @Override
    public void requestPraise(String[] param) {
        Map<String, String> fields = new HashMap<>();
        fields.put("access_token", String.valueOf(MzAccountAuthHelper.getAccessToken()));
        // param must hold at least two items: the page id first, then the praise type. A shorter
        // array throws before anything is sent.
        fields.put("id", param[0]);
        fields.put("praise_type", param[1]);
        // The three fields are posted to the config's praise URL as a JSON request through
        // DataNet.
        new DataNet().requestJson(DataManager.getApi().praise(config.getPraiseUrl(), fields), new ResponseCallback<JsonObject>() {
            @Override
            public void onSubscribeSuccess(JsonObject json) {
            }
        });
    }
}
