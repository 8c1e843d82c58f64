package com.meizu.feedbacksdk.utils;

/**
 * The module's build switches.
 */
public class Config {
    /** Lists keep the density of the screen they were designed for. */
    public static final boolean KEEP_DPI = false;
    /** The module works with the device account (praise once per account, pages that sign in). */
    public static final boolean NO_ACCOUNT_MODE = false;
    /** The internal testers' page, when the user centre names none. */
    public static final String DEFAULT_INNER_TEST_URL = "http://support.example/v4/co-innerTest/index";
}
