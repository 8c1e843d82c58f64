package com.meizu.feedbacksdk.feedback;

import android.content.Context;

import cn.talmeno.library.common.base.BaseApplication;

/**
 * The feedback module inside its host: the host application's context.
 */
public class FeedbackLib {

    public static Context getContext() {
        return BaseApplication.getContext();
    }
}
