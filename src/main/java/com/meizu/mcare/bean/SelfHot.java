/*
 * Read-only popular self-service entry: a name to show and the link it opens.
 */
package com.meizu.mcare.bean;

import java.io.Serializable;

public class SelfHot implements Serializable {

    private String link;
    private String name;

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }
}
