/*
 * Holds one feedback detail entry as plain state on DataSupportBase. It records who wrote it (uid,
 * nickname, job title, questioner flag), its content, creation time, icon URL, a list of image
 * URLs and a type code. Getters and setters pass values through unchanged, and toString dumps
 * every field.
 */
package com.meizu.feedbacksdk.feedback.entity.fck;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

import java.util.List;

public class FckDetailInfo extends DataSupportBase {
    /**
     * 类型
     */
    private int type;
    /**
     * 用户id
     */
    private String uid;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 职位
     */
    private String jobTitle;
    /**
     * 判断是不是提问者
     */
    private int isQuestioner;
    /**
     * 内容
     */
    private String content;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 图标地址
     */
    private String iconUrl;
    /**
     * 图片url集合
     */
    private List<String> imgUrl;

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Returns the stored list itself, so callers that change it change this object's state.
     */
    public List<String> getImgUrl() {
        return imgUrl;
    }

    /**
     * isQuestioner is an int flag, not a boolean, so callers compare numbers; it is 0 until set.
     */
    public int getIsQuestioner() {
        return isQuestioner;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getNickname() {
        return nickname;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Stores the given reference without copying it. Passing null leaves getImgUrl returning null.
     */
    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsQuestioner(int isQuestioner) {
        this.isQuestioner = isQuestioner;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // imgUrl is printed through the list's own toString, so a null list prints as the word
        // null.
        return "FckDetailInfo{" +
                "type=" + type +
                ", uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", jobTitle='" + jobTitle + '\'' +
                ", isQuestioner=" + isQuestioner +
                ", content='" + content + '\'' +
                ", createTime=" + createTime +
                ", iconUrl='" + iconUrl + '\'' +
                ", imgUrl=" + imgUrl +
                '}';
    }
}
