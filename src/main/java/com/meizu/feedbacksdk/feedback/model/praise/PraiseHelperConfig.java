package com.meizu.feedbacksdk.feedback.model.praise;

/**
 * Where the praise of a kind of page is sent: here, a banner page's.
 */
public class PraiseHelperConfig {

    public String getPraiseUrl() {
        return "https://api.support.example/v4/banner/praise";
    }
}
