/*
 * Holds a topic summary: an id, image URL, name and an int type code.
 */
package com.meizu.feedbacksdk.feedback.entity.topic;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

public class TopicInfo extends DataSupportBase {
    private int topicId;
    private String imgUrl;
    private String name;
    private int type;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getType() {
        return type;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    /**
     * Writes this class's own type field. TopicInfo does not extend BaseInfo, so this is unrelated
     * to BaseInfo.setType and its obType.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints all four fields; only imgUrl and name are quoted.
     */
    @Override
    public String toString() {
        return "TopicInfo{" +
                "topicId=" + topicId +
                ", imgUrl='" + imgUrl + '\'' +
                ", name='" + name + '\'' +
                ", type=" + type +
                '}';
    }
}
