package com.meizu.feedbacksdk.feedback.entity.faq;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

/**
 * A guide for new users: a card with a title, a picture and a summary, leading to an FAQ.
 */
public class FaqNewGuideInfo extends DataSupportBase {
    private int itemId;
    private String title;
    private String content;
    private String imageUrl;
    private String categoryName;

    public int getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
