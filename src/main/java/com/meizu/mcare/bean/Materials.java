/*
 * Both values are strings, so price stays text and must be parsed before any arithmetic.
 */
package com.meizu.mcare.bean;

import java.io.Serializable;

/**
 * A spare part with its price.
 */
public class Materials implements Serializable {

    private String price;
    private String repair_name;

    public String getPrice() {
        return price;
    }

    public String getRepair_name() {
        return repair_name;
    }
}
