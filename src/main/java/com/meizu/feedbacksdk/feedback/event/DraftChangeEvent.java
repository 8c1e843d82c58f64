/*
 * Immutable event whose single message string is fixed in the constructor.
 */
package com.meizu.feedbacksdk.feedback.event;

/**
 * The drafts box changed ("change_draft").
 */
public class DraftChangeEvent {
    private final String message;

    public DraftChangeEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
