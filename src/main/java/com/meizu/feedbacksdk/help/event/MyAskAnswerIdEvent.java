package com.meizu.feedbacksdk.help.event;

/**
 * An answer to one of the user's questions (its id) changed.
 */
public class MyAskAnswerIdEvent {
    private final int answerId;

    public MyAskAnswerIdEvent(int answerId) {
        this.answerId = answerId;
    }

    public int getAnswerId() {
        return answerId;
    }

    @Override
    public String toString() {
        return "MyAskAnswerIdEvent{answerId=" + answerId + "}";
    }
}
