package com.meizu.feedbacksdk.utils.help.praise;

/**
 * Sends a praise or a criticism of a page: its id and the praise type.
 */
public interface PraiseHelpInterface {

    void requestPraise(String[] param);
}
