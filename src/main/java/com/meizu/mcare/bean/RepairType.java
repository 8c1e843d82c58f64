package com.meizu.mcare.bean;

import java.io.Serializable;

/**
 * A repair type offered for a serial number. The chosen one is kept as a view tag.
 */
public class RepairType implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
