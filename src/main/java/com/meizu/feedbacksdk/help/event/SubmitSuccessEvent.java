package com.meizu.feedbacksdk.help.event;

/**
 * A help question was sent.
 */
public class SubmitSuccessEvent {
}
