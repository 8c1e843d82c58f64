/*
 * Holds one message's fields as strings: its id (mid), category value, title, body content, image
 * and link. Content, link, mid, title and visits have setters, so code can fill a message in,
 * while cate and image are only read.
 */
package com.meizu.mcare.bean;

import java.io.Serializable;

/**
 * A news message. Serializable, as MessageViewActivity receives it in an Intent.
 */
public class Message implements Serializable {

    private String cate;
    private String content;
    private String image;
    private String link;
    private String mid;
    private String title;
    private String visits;

    public String getCate() {
        return cate;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getMid() {
        return mid;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisits(String visits) {
        this.visits = visits;
    }
}
