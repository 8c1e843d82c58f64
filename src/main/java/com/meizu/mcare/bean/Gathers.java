/*
 * Serializable content item that mostly passes stored values through but derives three display
 * values: a title that may carry a label line, the label with its trailing newline, and a play
 * time in milliseconds. getAdapterTitle depends on gatherType and getLabelText. The play-time
 * setter and getter use different units.
 */
package com.meizu.mcare.bean;

import android.text.TextUtils;

import java.util.List;

public class Gathers extends BaseBean {

    private String act;
    private String author;
    private String cate;
    private String content;
    private String desc;
    /**
     * Price is a double here while minPrice is text, so the two can't be compared without parsing.
     */
    private double discountPrice;
    private int gatherType;
    private int id;
    private String indexShow;
    private String like;
    private String link;
    private String minPrice;
    private String productList;
    private String shareLink;
    private String status;
    private String title;
    private String type;
    private String update_time;
    private String url;
    private String visits;
    private String mid;
    private String listPreview;
    private String labelText;
    /**
     * Holds Video.Commodity items, not the HomeShopping.Commodity type.
     */
    private List<Video.Commodity> pList;
    /**
     * Defaults to 1 until set.
     */
    private int screen_type = 1;
    /**
     * Defaults to 3 and is read back in milliseconds through getPlayTime.
     */
    private int playTime = 3;//播放时间(/s)

    public String getAct() {
        return act;
    }

    /**
     * gatherType 1 returns the bare title, and any other value puts the label line in front.
     * Example: labelText "New" and title "Case" give "New\nCase". With an empty label the result
     * is just "Case".
     */
    public String getAdapterTitle() {
        return (getGatherType() == 1 ? title : getLabelText() + title);
    }

    public String getAuthor() {
        return author;
    }

    public String getCate() {
        return cate;
    }

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public int getGatherType() {
        return gatherType;
    }

    public int getId() {
        return id;
    }

    public String getIndexShow() {
        return indexShow;
    }

    /**
     * A null or empty label yields "", so getAdapterTitle adds nothing. Otherwise a newline is
     * appended so the title starts on the next line.
     */
    public String getLabelText() {
        if (TextUtils.isEmpty(labelText))
            return "";
        return labelText + "\n";
    }

    public String getLike() {
        return like;
    }

    public String getLink() {
        return link;
    }

    public String getListPreview() {
        return listPreview;
    }

    public String getMid() {
        return mid;
    }

    public String getMinPrice() {
        return minPrice;
    }

    /**
     * Converts the stored seconds to milliseconds, so the default 3 returns 3000.
     */
    public int getPlayTime() {
        return playTime * 1000;
    }

    public String getProductList() {
        return productList;
    }

    public int getScreen_type() {
        return screen_type;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getUrl() {
        return url;
    }

    public String getVisits() {
        return visits;
    }

    public List<Video.Commodity> getpList() {
        return pList;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    /**
     * Value 1 makes getAdapterTitle drop the label prefix.
     */
    public void setGatherType(int gatherType) {
        this.gatherType = gatherType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndexShow(String indexShow) {
        this.indexShow = indexShow;
    }

    /**
     * Store the label without a newline, because getLabelText adds it.
     */
    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setListPreview(String listPreview) {
        this.listPreview = listPreview;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * Takes seconds while getPlayTime returns milliseconds, so setPlayTime(getPlayTime())
     * multiplies the value by 1000.
     */
    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public void setProductList(String productList) {
        this.productList = productList;
    }

    public void setScreen_type(int screen_type) {
        this.screen_type = screen_type;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVisits(String visits) {
        this.visits = visits;
    }

    public void setpList(List<Video.Commodity> pList) {
        this.pList = pList;
    }
}
