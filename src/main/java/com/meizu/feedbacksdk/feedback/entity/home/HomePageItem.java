/*
 * Holds one home-page entry as plain fields: an id and item type, title and content text, a
 * category name and URL, two tag ints, and an image type, image URL and tag image URL. It also
 * inherits obType from BaseInfo, so each entry carries two type codes, itemType and obType, which
 * are set through separate setters. HomeNewZone and HomePageListInfo.DataEntity keep lists of
 * these entries.
 */
package com.meizu.feedbacksdk.feedback.entity.home;

public class HomePageItem extends BaseInfo {
    private int itemId;
    private int itemType;
    private String title;
    private String content;
    private String categoryName;
    private String categoryUrl;
    /**
     * tagType and tag are independent ints; nothing here keeps them consistent, so each must be
     * set on its own.
     */
    private int tagType;
    private int tag;
    private int imageType;
    private String imageUrl;
    private String tagImageUrl;

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryUrl() {
        return categoryUrl;
    }

    public String getContent() {
        return content;
    }

    public int getImageType() {
        return imageType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public int getTag() {
        return tag;
    }

    public String getTagImageUrl() {
        return tagImageUrl;
    }

    public int getTagType() {
        return tagType;
    }

    public String getTitle() {
        return title;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryUrl(String categoryUrl) {
        this.categoryUrl = categoryUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTagImageUrl(String tagImageUrl) {
        this.tagImageUrl = tagImageUrl;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Lists the eleven declared fields in order and leaves out the inherited obType. Strings are
     * single-quoted and ints are not, so an unset title prints as title='null' while an unset tag
     * prints as tag=0.
     */
    @Override
    public String toString() {
        return "HomePageItem{" +
                "itemId=" + itemId +
                ", itemType=" + itemType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", categoryUrl='" + categoryUrl + '\'' +
                ", tagType=" + tagType +
                ", tag=" + tag +
                ", imageType=" + imageType +
                ", imageUrl='" + imageUrl + '\'' +
                ", tagImageUrl='" + tagImageUrl + '\'' +
                '}';
    }
}
