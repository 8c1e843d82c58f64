/*
 * Data holder for a push payload with a qid, a title, a category name and an int multiReply,
 * filled and read through plain getters and setters. It extends DataSupportBase, so it shares that
 * base type with the other push entities.
 */
package com.meizu.feedbacksdk.push.entity;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

public class FckDetailPushInfo extends DataSupportBase {
    private String categoryName;
    /**
     * Kept as a raw int; this class attaches no meaning to its values.
     */
    private int multiReply;
    private int qid;
    private String title;

    public String getCategoryName() {
        return this.categoryName;
    }

    public int getMultiReply() {
        return this.multiReply;
    }

    public int getQid() {
        return this.qid;
    }

    public String getTitle() {
        return this.title;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setMultiReply(int multiReply) {
        this.multiReply = multiReply;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Unlike the other push entities, this prints every field without a Utils.SHOW_LOG check,
        // so the title and category name appear in any log that prints the object.
        return "FckDetailPushInfo{qid=" + this.qid + ", categoryName='" + this.categoryName + '\'' + ", multiReply=" + this.multiReply + ", title='" + this.title + '\'' + '}';
    }
}
