/*
 * Holds one entry from the user's own questions: the ask and category ids, category name, title,
 * content, a status code, a dot count of new messages, and the expire and showTime ints. It is a
 * mutable bean whose toString gives a field dump only when Utils.SHOW_LOG is true and otherwise
 * uses the base class.
 */
package com.meizu.feedbacksdk.help.entity.mine;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.utils.Utils;

public class MyAskInfo extends DataSupportBase {

    /**
     * 问题id
     */
    private int askId;
    /**
     * 问题类型id
     */
    private int categoryId;
    /**
     * 问题类型名称
     */
    private String categoryName;
    /**
     * 问题主题
     */
    private String title;
    /**
     * 问题内容
     */
    private String content;
    /**
     * 问题状态
     */
    private int status;
    /**
     * 新消息计数
     */
    private int dot;
    /**
     * expire and showTime are plain ints, and nothing here converts or checks them, so their unit
     * and meaning rest with the code that fills and reads them.
     */
    private int expire;
    private int showTime;

    public int getAskId() {
        return askId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the count as stored; reading it does not clear it, so any reset has to go through
     * setDot.
     */
    public int getDot() {
        return dot;
    }

    public int getExpire() {
        return expire;
    }

    public int getShowTime() {
        return showTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setAskId(int askId) {
        this.askId = askId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDot(int dot) {
        this.dot = dot;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // String fields are quoted and ints print bare, as in title='x', status=1.
        return Utils.SHOW_LOG ? "MyAskInfo{" +
                "askId=" + askId +
                ", categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", title='" + title + '\'' +
                ", status=" + status +
                ", dot=" + dot +
                ", expire=" + expire +
                ", showTime=" + showTime +
                '}' : super.toString();
    }
}
