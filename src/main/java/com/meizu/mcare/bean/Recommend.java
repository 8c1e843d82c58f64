/*
 * Read-only recommended item: an id, a display name and the link it leads to.
 */
package com.meizu.mcare.bean;

import java.io.Serializable;

public class Recommend implements Serializable {

    private String id;
    private String link;
    private String name;

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }
}
