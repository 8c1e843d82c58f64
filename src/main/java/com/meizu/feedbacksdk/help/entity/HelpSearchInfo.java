/*
 * Holds one search hit, the question's askId, its title and its category name, all read-only, as
 * HelpSearchAdapter shows them.
 */
package com.meizu.feedbacksdk.help.entity;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

/**
 * A community question found by a search.
 */
public class HelpSearchInfo extends DataSupportBase {
    private int askId;
    private String title;
    private String categoryName;

    public int getAskId() {
        return askId;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
