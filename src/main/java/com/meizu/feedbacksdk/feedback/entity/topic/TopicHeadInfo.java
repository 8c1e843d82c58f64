/*
 * Holds a topic header: its id, description and image URL, two int fields named helpful and
 * helpless, and two int fields named isClicked and showClick.
 */
package com.meizu.feedbacksdk.feedback.entity.topic;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

public class TopicHeadInfo extends DataSupportBase {
    private int topicId;
    private String description;
    private String imgUrl;
    /**
     * helpful and helpless are separate ints with no shared total; changing one through its setter
     * leaves the other as it was.
     */
    private int helpful;
    private int helpless;
    /**
     * Stored as ints rather than booleans, so any int a caller sets is kept and returned
     * unchanged.
     */
    private int isClicked;
    private int showClick;

    public String getDescription() {
        return description;
    }

    public int getHelpful() {
        return helpful;
    }

    public int getHelpless() {
        return helpless;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsClicked() {
        return isClicked;
    }

    public int getShowClick() {
        return showClick;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHelpful(int helpful) {
        this.helpful = helpful;
    }

    public void setHelpless(int helpless) {
        this.helpless = helpless;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsClicked(int isClicked) {
        this.isClicked = isClicked;
    }

    public void setShowClick(int showClick) {
        this.showClick = showClick;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    /**
     * Prints all seven fields; only description and imgUrl are quoted.
     */
    @Override
    public String toString() {
        return "TopicHeadInfo{" +
                "topicId=" + topicId +
                ", description='" + description + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", helpful=" + helpful +
                ", helpless=" + helpless +
                ", isClicked=" + isClicked +
                ", showClick=" + showClick +
                '}';
    }
}
