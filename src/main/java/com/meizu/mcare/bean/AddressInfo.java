package com.meizu.mcare.bean;

import java.io.Serializable;

/**
 * A province, city, county or town of the region picker.
 */
public class AddressInfo implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
