package com.meizu.feedbacksdk.framework.event;

/**
 * Tells the feedback screens opened from the help entrance to close.
 */
public class FinishEvent {
}
