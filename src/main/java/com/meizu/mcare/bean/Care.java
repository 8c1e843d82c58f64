/*
 * Read-only entry pairing a title and a banner image with an event name and a link; the class has
 * only getters, so its values stay as they were filled.
 */
package com.meizu.mcare.bean;

import java.io.Serializable;

public class Care implements Serializable {

    private String eventName;
    private String indexBanner;
    // A link starting with "com" is a package name
    private String link;
    private String title;

    public String getEventName() {
        return eventName;
    }

    public String getIndexBanner() {
        return indexBanner;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
