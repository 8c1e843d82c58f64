package com.meizu.feedbacksdk.feedback.model.praise;

/**
 * Where an FAQ answer's praise is sent.
 */
public class PraiseHelperProvider extends PraiseHelperConfig {

    @Override
    public String getPraiseUrl() {
        return "https://api.support.example/v4/faq/praise";
    }
}
