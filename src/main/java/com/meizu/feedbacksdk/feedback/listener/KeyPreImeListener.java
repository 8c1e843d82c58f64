package com.meizu.feedbacksdk.feedback.listener;

/**
 * Hears the back key before the input method takes it; true consumes it.
 */
public interface KeyPreImeListener {

    boolean onKeyPreIme();
}
