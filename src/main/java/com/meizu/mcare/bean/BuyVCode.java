/*
 * Read-only record of one purchasable item, with an id, a name and a remark, and its price kept as
 * text rather than a number.
 */
package com.meizu.mcare.bean;

import java.io.Serializable;

public class BuyVCode implements Serializable {

    private String id;
    private String name;
    private String price;
    private String remark;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }
}
