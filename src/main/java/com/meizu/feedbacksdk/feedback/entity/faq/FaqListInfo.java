package com.meizu.feedbacksdk.feedback.entity.faq;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

/**
 * An FAQ in a list: its id, its question and its category.
 */
public class FaqListInfo extends DataSupportBase {
    private int faqId;
    private String title;
    private String categoryName;
    private int categoryId;

    public int getFaqId() {
        return faqId;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
