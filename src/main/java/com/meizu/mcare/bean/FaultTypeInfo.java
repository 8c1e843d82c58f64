/*
 * Read-only pair of a fault type's code and its display name.
 */
package com.meizu.mcare.bean;

import java.io.Serializable;

public class FaultTypeInfo implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
