package com.meizu.feedbacksdk.help.widget;

/**
 * A view with a day and a night look (the NightMode* widgets).
 */
public interface NightMode {
}
