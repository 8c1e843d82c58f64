/*
 * Read-only list item shared by FAQs and help-community answers, with getters only. fbId is the
 * item's id, and helpType must be checked before treating it as one kind or the other.
 */
package com.meizu.feedbacksdk.feedback.entity.faq;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

/**
 * An FAQ or a recommended answer of the help community (helpType tells which).
 */
public class FaqOrRecommendAnswerInfo extends DataSupportBase {
    private int fbId;
    private int helpType;
    private int categoryId;
    private String categoryName;
    private String title;

    public int getFbId() {
        return fbId;
    }

    public int getHelpType() {
        return helpType;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getTitle() {
        return title;
    }
}
