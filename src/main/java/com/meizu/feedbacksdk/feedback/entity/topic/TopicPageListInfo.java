/*
 * Holds one row of a topic page list: a list id and a category id, plus category icon, name,
 * title, content and tag text, and two tag colour strings. All nine fields are plain values with
 * getters and setters. Nothing here parses the colours or checks the ids, so any such check falls
 * to the code that reads the object.
 */
package com.meizu.feedbacksdk.feedback.entity.topic;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

public class TopicPageListInfo extends DataSupportBase {
    /**
     * listId and categoryId are distinct ints; setting one never changes the other, so a row can
     * pair any list id with any category id.
     */
    private int listId;
    private int categoryId;
    private String categoryIcon;
    private String categoryName;
    private String categoryTitle;
    private String categoryContent;
    private String categoryTag;
    /**
     * Both colours are kept as strings exactly as set; converting them for display is left to the
     * code that reads them.
     */
    private String tagFontColor;
    private String tagBgColor;

    public String getCategoryContent() {
        return categoryContent;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryTag() {
        return categoryTag;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public int getListId() {
        return listId;
    }

    public String getTagBgColor() {
        return tagBgColor;
    }

    public String getTagFontColor() {
        return tagFontColor;
    }

    public void setCategoryContent(String categoryContent) {
        this.categoryContent = categoryContent;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryTag(String categoryTag) {
        this.categoryTag = categoryTag;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }

    public void setTagBgColor(String tagBgColor) {
        this.tagBgColor = tagBgColor;
    }

    public void setTagFontColor(String tagFontColor) {
        this.tagFontColor = tagFontColor;
    }

    /**
     * Prints all nine fields in declaration order and quotes the seven strings, e.g.
     * tagBgColor='null' when no colour was set.
     */
    @Override
    public String toString() {
        return "TopicPageListInfo{" +
                "listId=" + listId +
                ", categoryId=" + categoryId +
                ", categoryIcon='" + categoryIcon + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", categoryTitle='" + categoryTitle + '\'' +
                ", categoryContent='" + categoryContent + '\'' +
                ", categoryTag='" + categoryTag + '\'' +
                ", tagFontColor='" + tagFontColor + '\'' +
                ", tagBgColor='" + tagBgColor + '\'' +
                '}';
    }
}
