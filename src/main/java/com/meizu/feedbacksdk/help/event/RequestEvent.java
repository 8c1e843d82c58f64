package com.meizu.feedbacksdk.help.event;

/**
 * Asks the screen that loaded the request (its path, such as /v1/help/show) to load it again.
 */
public class RequestEvent {
    private final String requestType;

    public RequestEvent(String requestType) {
        this.requestType = requestType;
    }

    public String getRequestType() {
        return requestType;
    }
}
