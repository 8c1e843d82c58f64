package com.meizu.mcare.bean;

import java.io.Serializable;

/**
 * A message or video category. id is the cate value the list requests send.
 */
public class Classify implements Serializable {

    private String bg;
    private String icon;
    private int id;
    private String name;

    public String getBg() {
        return bg;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
