package com.meizu.feedbacksdk.feedback.entity;

/**
 * The answer to a store-authentication picture upload: the server's code and message.
 */
public class UploadStoreResultInfo {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
