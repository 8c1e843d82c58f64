/*
 * Carries one help entry's id, category name and title as a mutable bean, with plain accessors and
 * a toString for logging.
 */
package com.meizu.feedbacksdk.help.entity;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

public class HelpTitleInfo extends DataSupportBase{

    /**
     * Because askId is an int, an instance whose id was never set reports 0.
     */
    private int askId;
    private String categoryName;
    private String title;

    public int getAskId() {
        return askId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getTitle() {
        return title;
    }

    public void setAskId(int askId) {
        this.askId = askId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Quotes categoryName and title but prints askId bare, as in HelpTitleInfo{askId=7,
        // categoryName='x', title='y'}.
        return "HelpTitleInfo{" +
                "askId=" + askId +
                ", categoryName='" + categoryName + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
