package com.meizu.feedbacksdk.help.event;

/**
 * A request of the community's server (its path) failed for the network.
 */
public class NetStatusEvent {
    private final String requestPath;

    public NetStatusEvent(String requestPath) {
        this.requestPath = requestPath;
    }

    public String getRequestPath() {
        return requestPath;
    }

    @Override
    public String toString() {
        return "NetStatusEvent{requestPath=" + requestPath + "}";
    }
}
