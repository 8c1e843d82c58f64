/*
 * Read-only row of a title search, with getters only: the FAQ's id to open it, its title and its
 * category name.
 */
package com.meizu.feedbacksdk.feedback.entity.faq;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

/**
 * An FAQ found by its title.
 */
public class FaqTitleInfo extends DataSupportBase {
    private int faqId;
    private String title;
    private String categoryName;

    public int getFaqId() {
        return faqId;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
