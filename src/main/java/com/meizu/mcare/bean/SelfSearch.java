package com.meizu.mcare.bean;

import java.io.Serializable;

/**
 * A self-service search result; also built locally for the search history.
 */
public class SelfSearch implements Serializable {

    private String link;
    private String title;

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
