/*
 * Holds one saved feedback draft as a LitePal model. Because the class extends DataSupport, its
 * persistable fields map to a table that LitePal manages, and each field is read and written
 * through a plain getter/setter pair. The imageInfos list here and the draftInfo field in
 * ImageInfo together form the one-to-many link between a draft and its images. Serializable lets a
 * draft pass through Java serialization, which also walks the imageInfos list.
 */
package com.meizu.feedbacksdk.feedback.entity.fck;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class DraftInfo extends DataSupport implements Serializable {
    /**
     * 第三方应用版本
     */
    private String thirdPartVersion;
    /**
     * 标题
     */
    private String title;
    /**
     * 反馈内容
     */
    private String content;
    /**
     * 类型，默认为 -1
     */
    private int type = -1;
    /**
     * 联系方式
     */
    private String contact;
    /**
     * 是否需要日志
     */
    private int needLog;
    /**
     * 是否需要截屏
     */
    private int needScreenShot;
    /**
     * 应用版本号
     */
    private String apkVersion;

    /**
     * Creation and last-update times are kept as strings, so any ordering or comparison of drafts
     * by time depends on the text format chosen by whoever sets them.
     */
    private String createTime;

    private String draftUpdateTime;
    /**
     * Holds the draft's images. The setter stores the caller's list itself, so later changes to
     * that list show through getImageInfos and toString.
     */
    private List<ImageInfo> imageInfos;
    /**
     * 日志路径
     */
    private String logPath;

    /**
     * Category the draft is filed under. As an int it is 0 until setCategoryId is called.
     */
    private int categoryId;

    public String getApkVersion() {
        return apkVersion;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getContact() {
        return contact;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDraftUpdateTime() {
        return draftUpdateTime;
    }

    public List<ImageInfo> getImageInfos() {
        return imageInfos;
    }

    public String getLogPath() {
        return logPath;
    }

    public int getNeedLog() {
        return needLog;
    }

    public int getNeedScreenShot() {
        return needScreenShot;
    }

    public String getThirdPartVersion() {
        return thirdPartVersion;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDraftUpdateTime(String draftUpdateTime) {
        this.draftUpdateTime = draftUpdateTime;
    }

    public void setImageInfos(List<ImageInfo> imageInfos) {
        this.imageInfos = imageInfos;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    /**
     * needLog and needScreenShot are int flags, so callers pass numbers rather than booleans, and
     * both start at 0.
     */
    public void setNeedLog(int needLog) {
        this.needLog = needLog;
    }

    public void setNeedScreenShot(int needScreenShot) {
        this.needScreenShot = needScreenShot;
    }

    public void setThirdPartVersion(String thirdPartVersion) {
        this.thirdPartVersion = thirdPartVersion;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Dumps every field, starting with categoryId rather than in declaration order. imageInfos
        // is printed through each ImageInfo's own toString.
        return "DraftInfo{" +
                "categoryId=" + categoryId +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", type=" + type +
                ", contact='" + contact + '\'' +
                ", needLog=" + needLog +
                ", needScreenShot=" + needScreenShot +
                ", apkVersion='" + apkVersion + '\'' +
                ", thirdPartVersion='" + thirdPartVersion + '\'' +
                ", createTime='" + createTime + '\'' +
                ", draftUpdateTime='" + draftUpdateTime + '\'' +
                ", imageInfos=" + imageInfos +
                ", logPath='" + logPath + '\'' +
                '}';
    }


}
