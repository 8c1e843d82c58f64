/*
 * Gathers the values of one feedback submission as plain state on DataSupportBase: category id,
 * content, contact, third-party app name and version, and app version. Getters and setters pass
 * values through unchanged, and toString dumps them.
 */
package com.meizu.feedbacksdk.feedback.entity.fck;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

public class SubmitInfo extends DataSupportBase {
    /**
     * 反馈类型
     */
    private int categoryId;
    /**
     * 反馈内容
     */
    private String content;
    /**
     * 联系方式
     */
    private String contact;
    /**
     * 第三方应用名称
     */
    private String thirdPartyName;
    /**
     * 第三方应用版本
     */
    private String thirdPartyVersion;
    /**
     * 应用版本号
     */
    private String ApkVersion;

    /**
     * The field is spelled ApkVersion with a capital A, while the accessors use the usual
     * getApkVersion/setApkVersion names. Anything that maps by field name sees ApkVersion.
     */
    public String getApkVersion() {
        return ApkVersion;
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

    public String getThirdPartyName() {
        return thirdPartyName;
    }

    public String getThirdPartyVersion() {
        return thirdPartyVersion;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment needs no this.
     * prefix.
     */
    public void setApkVersion(String apkVersion) {
        ApkVersion = apkVersion;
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

    public void setThirdPartyName(String thirdPartyName) {
        this.thirdPartyName = thirdPartyName;
    }

    public void setThirdPartyVersion(String thirdPartyVersion) {
        this.thirdPartyVersion = thirdPartyVersion;
    }

    @Override
    public String toString() {
        // The ApkVersion key keeps the field's capital A.
        return "SubmitInfo{" +
                "categoryId=" + categoryId +
                ", content='" + content + '\'' +
                ", contact='" + contact + '\'' +
                ", thirdPartyName='" + thirdPartyName + '\'' +
                ", thirdPartyVersion='" + thirdPartyVersion + '\'' +
                ", ApkVersion='" + ApkVersion + '\'' +
                '}';
    }
}
