/*
 * Holds one selectable choice: an int id plus image URL, title, content and msg text, each with a
 * getter and setter and no logic linking them.
 */
package com.meizu.feedbacksdk.feedback.entity.topic;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

public class ChoiceInfo extends DataSupportBase {
    private int choiceId;
    private String imgUrl;
    private String title;
    private String content;
    private String msg;

    public int getChoiceId() {
        return choiceId;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    public void setChoiceId(int choiceId) {
        this.choiceId = choiceId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints all five fields in declaration order, quoting the four strings and leaving choiceId
     * bare, e.g. choiceId=0 before the id is set.
     */
    @Override
    public String toString() {
        return "ChoiceInfo{" +
                "choiceId=" + choiceId +
                ", imgUrl='" + imgUrl + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
