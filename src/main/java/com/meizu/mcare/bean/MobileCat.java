package com.meizu.mcare.bean;

import java.io.Serializable;

/**
 * A phone model of the spare-parts price list. device_code lists the device codes it covers.
 */
public class MobileCat implements Serializable {

    private String device_code;
    private String id;
    private String name;

    public String getDevice_code() {
        return device_code;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
