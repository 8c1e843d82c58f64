package com.meizu.feedbacksdk.activity;

import com.meizu.feedbacksdk.feedback.activity.fck.FckCategoryActivity;

/**
 * The feedback module's home: its category grid, where a feedback starts.
 */
public class MainActivity extends FckCategoryActivity {
}
