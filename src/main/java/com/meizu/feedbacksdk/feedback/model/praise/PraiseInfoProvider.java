package com.meizu.feedbacksdk.feedback.model.praise;

/**
 * Where a topic's praise is sent.
 */
public class PraiseInfoProvider extends PraiseHelperConfig {

    @Override
    public String getPraiseUrl() {
        return "https://api.support.example/v4/topic/praise";
    }
}
