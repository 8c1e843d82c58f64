package com.meizu.feedbacksdk.help.event;

/**
 * The answered question (its ask id) whose answer changed.
 */
public class MyAnswerUpdateEvent {
    private final int args;

    public MyAnswerUpdateEvent(int args) {
        this.args = args;
    }

    public int getArgs() {
        return args;
    }

    @Override
    public String toString() {
        return "MyAnswerUpdateEvent{args=" + args + "}";
    }
}
