package com.meizu.feedbacksdk.feedback.event;

/**
 * A feedback thread was read: its question id.
 */
public class FckEvent {
    private final int data;

    public FckEvent(int data) {
        this.data = data;
    }

    public int getData() {
        return data;
    }
}
