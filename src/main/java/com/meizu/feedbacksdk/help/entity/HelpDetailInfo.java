/*
 * Carries one help question's data behind read-only getters: title, content, author and head
 * picture, thumbnail picture URLs, the device in machine, and the values answers and showState;
 * the class has no setters.
 */
package com.meizu.feedbacksdk.help.entity;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import java.util.List;

/**
 * A help question: its text, author, pictures, device and answers.
 */
public class HelpDetailInfo extends DataSupportBase {
    private int askId;
    private String title;
    private String content;
    private String authorName;
    private String headUrl;
    /**
     * The getter hands out this list itself, not a copy.
     */
    private List<String> imageThumbUrls;
    private long lastCreateTime;
    private String machine;
    private int answers;
    private int showState;

    public int getAskId() {
        return askId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public List<String> getImageThumbUrls() {
        return imageThumbUrls;
    }

    public long getLastCreateTime() {
        return lastCreateTime;
    }

    public String getMachine() {
        return machine;
    }

    public int getAnswers() {
        return answers;
    }

    public int getShowState() {
        return showState;
    }
}
