package com.meizu.feedbacksdk.help.event;

/**
 * The account signed in ("login_success"): screens waiting for it reload.
 */
public class LoginEvent {
    private final String requestType;

    public LoginEvent(String requestType) {
        this.requestType = requestType;
    }

    public String getRequestType() {
        return requestType;
    }
}
