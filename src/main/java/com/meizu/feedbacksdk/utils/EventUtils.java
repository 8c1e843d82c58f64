package com.meizu.feedbacksdk.utils;

import com.meizu.feedbacksdk.help.event.RequestEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the screens that loaded a request to load it again.
 */
public class EventUtils {

    public static void sendLoadEvent(String requestUri) {
        EventBus.getDefault().post(new RequestEvent(requestUri));
    }
}
