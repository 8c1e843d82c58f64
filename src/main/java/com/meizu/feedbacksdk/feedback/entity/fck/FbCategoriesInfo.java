/*
 * Describes one feedback category entry on top of DataSupportBase: its id, position, parent id,
 * name, package, two icon URLs, log and screenshot flags, related FAQ count, a localized flag and
 * create/update times. All of this is plain state behind getters and setters, with no validation.
 * toString switches between a full field dump and the inherited text, depending on the global
 * Utils.SHOW_OBJECT_INFO switch. The same object therefore logs differently depending on that
 * setting.
 */
package com.meizu.feedbacksdk.feedback.entity.fck;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.utils.Utils;

public class FbCategoriesInfo extends DataSupportBase {

    /**
     * Category id as an int. It stays 0 until setCategoriesId is called, and a caller cannot tell
     * that apart from a real id of 0.
     */
    private int categoriesId;
    /**
     * 分类位置
     */
    private int position;
    /**
     * 分类父Id
     */
    private int parentId;
    /**
     * 分类名称
     */
    private String name;
    /**
     * 分类包名
     */
    private String packageName;
    /**
     * 分类icon地址
     */
    private String iconUrl;

    /**
     * 分类小icon地址
     */
    private String smallIconUrl;

    /**
     * 是否需要日志
     */
    private int needLog;

    /**
     * 相关FAQ数量
     */
    private int relatedFaqNum;

    /**
     * 是否需要截屏
     */
    private int needScreenshot;
    /**
     * Int flag with no comment of its own. Like needLog and needScreenshot, it defaults to 0 and
     * is stored exactly as given.
     */
    private int localized;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 更新时间
     */
    private long updateTime;

    public int getCategoriesId() {
        return categoriesId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getLocalized() {
        return localized;
    }

    public String getName() {
        return name;
    }

    public int getNeedLog() {
        return needLog;
    }

    public int getNeedScreenshot() {
        return needScreenshot;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getParentId() {
        return parentId;
    }

    public int getPosition() {
        return position;
    }

    public int getRelatedFaqNum() {
        return relatedFaqNum;
    }

    public String getSmallIconUrl() {
        return smallIconUrl;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCategoriesId(int categoriesId) {
        this.categoriesId = categoriesId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLocalized(int localized) {
        this.localized = localized;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedLog(int needLog) {
        this.needLog = needLog;
    }

    public void setNeedScreenshot(int needScreenshot) {
        this.needScreenshot = needScreenshot;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRelatedFaqNum(int relatedFaqNum) {
        this.relatedFaqNum = relatedFaqNum;
    }

    public void setSmallIconUrl(String smallIconUrl) {
        this.smallIconUrl = smallIconUrl;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // When Utils.SHOW_OBJECT_INFO is off, the field dump is skipped and the inherited toString
        // is used, so logs then carry no category details.
        if (!Utils.SHOW_OBJECT_INFO){
            return super.toString();
        }
        // Dumps the fields in declaration order. relatedFaqNum appears under the key relateFaqNum,
        // and the long createTime and updateTime are wrapped in quotes like strings, so text
        // searches of logs must match that spelling.
        return "FbCategoriesInfo{" +
                "categoriesId=" + categoriesId +
                ", position=" + position +
                ", parentId=" + parentId +
                ", name='" + name + '\'' +
                ", packageName='" + packageName + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", smallIconUrl='" + smallIconUrl + '\'' +
                ", needLog=" + needLog +
                ", needScreenshot=" + needScreenshot +
                ", localized=" + localized +
                ", relateFaqNum=" + relatedFaqNum +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
