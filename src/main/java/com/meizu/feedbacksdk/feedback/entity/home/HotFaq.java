/*
 * Read-only row of a much-read FAQ, with getters only: its id to open it, its title and its
 * category name.
 */
package com.meizu.feedbacksdk.feedback.entity.home;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

/**
 * A much-read FAQ.
 */
public class HotFaq extends DataSupportBase {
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
