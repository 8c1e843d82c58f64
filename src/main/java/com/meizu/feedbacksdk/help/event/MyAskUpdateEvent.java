package com.meizu.feedbacksdk.help.event;

/**
 * The user's question (its ask id) that changed.
 */
public class MyAskUpdateEvent {
    private final int args;

    public MyAskUpdateEvent(int args) {
        this.args = args;
    }

    public int getArgs() {
        return args;
    }

    @Override
    public String toString() {
        return "MyAskUpdateEvent{args=" + args + "}";
    }
}
