package com.meizu.feedbacksdk.utils;

/**
 * The module's build switches.
 */
public class Config {
    /** Lists keep the density of the screen they were designed for. */
    public static final boolean KEEP_DPI = false;
}
