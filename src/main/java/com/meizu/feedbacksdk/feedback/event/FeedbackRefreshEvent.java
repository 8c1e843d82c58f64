package com.meizu.feedbacksdk.feedback.event;

/**
 * Asks the feedback lists to reload; the value names the list (1: my feedback).
 */
public class FeedbackRefreshEvent {
    private final int type;

    public FeedbackRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
