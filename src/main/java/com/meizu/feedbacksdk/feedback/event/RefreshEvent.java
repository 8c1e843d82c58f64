package com.meizu.feedbacksdk.feedback.event;

/**
 * Asks the list loaded from the request path (such as /v1/ask/list) to reload.
 */
public class RefreshEvent {
    private final String requestUri;

    public RefreshEvent(String requestUri) {
        this.requestUri = requestUri;
    }

    public String getRequestUri() {
        return requestUri;
    }
}
