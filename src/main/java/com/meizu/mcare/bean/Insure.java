package com.meizu.mcare.bean;

import java.io.Serializable;

/**
 * An insurance type that covers a screen repair.
 */
public class Insure implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
