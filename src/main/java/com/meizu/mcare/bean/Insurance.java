/*
 * Read-only pair of a title and its detail text, both plain strings.
 */
package com.meizu.mcare.bean;

import java.io.Serializable;

public class Insurance implements Serializable {

    private String detail;
    private String title;

    public String getDetail() {
        return detail;
    }

    public String getTitle() {
        return title;
    }
}
