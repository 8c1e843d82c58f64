/*
 * Holds the fields of one help submission as a plain mutable bean: a numeric category, the
 * description text, contact details, a third-party name and version, two separately stored apk
 * version strings, a version code, a location and a title. Every field starts at its Java default
 * and changes only through its setter. Nothing is checked or derived, so callers must fill in
 * whatever the receiver needs before passing the object on.
 */
package com.meizu.feedbacksdk.help.entity;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

public class HelpSubmitInfo extends DataSupportBase {

    /**
     * 问题类型
     */
    private int categoryId;
    /**
     * 详情描述
     */
    private String content;
    /**
     * 联系方式
     */
    private String contact;
    private String thirdPartyName;
    private String thirdPartyVersion;
    /**
     * ApkVersion and apk_version are distinct fields, each with its own getter and setter pair;
     * setting one leaves the other as it was, so a writer must set whichever one its reader reads.
     */
    private String ApkVersion;
    /**
     * 版本名称
     */
    private String apk_version;
    /**
     * 版本code
     */
    private String version_code;
    /**
     * 地址
     */
    private String location;
    /**
     * 主题
     */
    private String title;

    public String getApkVersion() {
        return ApkVersion;
    }

    public String getApk_version() {
        return apk_version;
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

    public String getLocation() {
        return location;
    }

    public String getThirdPartyName() {
        return thirdPartyName;
    }

    public String getThirdPartyVersion() {
        return thirdPartyVersion;
    }

    public String getTitle() {
        return title;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setApkVersion(String ApkVersion) {
        this.ApkVersion = ApkVersion;
    }

    public void setApk_version(String apk_version) {
        this.apk_version = apk_version;
    }

    /**
     * Takes the category as a raw int with no range check; an instance never given a category
     * keeps 0.
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setThirdPartyName(String thirdPartyName) {
        this.thirdPartyName = thirdPartyName;
    }

    public void setThirdPartyVersion(String thirdPartyVersion) {
        this.thirdPartyVersion = thirdPartyVersion;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stored as text, so the version code passes through unparsed; for example "12" stays the
     * string "12".
     */
    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    @Override
    public String toString() {
        // Dumps all ten fields and wraps the String values in single quotes; a null String prints
        // inside the quotes, as content='null'.
        return "HelpSubmitInfo{" +
                "categoryId=" + categoryId +
                ", content='" + content + '\'' +
                ", contact='" + contact + '\'' +
                ", thirdPartyName='" + thirdPartyName + '\'' +
                ", thirdPartyVersion='" + thirdPartyVersion + '\'' +
                ", ApkVersion='" + ApkVersion + '\'' +
                ", apk_version='" + apk_version + '\'' +
                ", version_code='" + version_code + '\'' +
                ", location='" + location + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
