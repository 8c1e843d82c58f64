/*
 * Read-only self-service category with a string id and a title to display.
 */
package com.meizu.mcare.bean;

import java.io.Serializable;

public class SelfClassify implements Serializable {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
