package com.meizu.feedbacksdk.framework.net;

/**
 * The answer of one request of the feedback module.
 */
public abstract class ResponseCallback<T> {

    public abstract void onSubscribeSuccess(T t);

    /** The server refused (its code and message) or could not be reached (code -1). */
    public void onSubscribeError(int code, String message) {
    }
}
