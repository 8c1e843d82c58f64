/*
 * Read-only coupon record: code, name, tips and remark for display, a price as text, and a
 * validity window given by start_time and expire_time, both strings, so any date comparison must
 * parse them first.
 */
package com.meizu.mcare.bean;

import java.io.Serializable;

public class Coupons implements Serializable {

    private String code;
    private String expire_time;
    private int id;
    private String name;
    private String price;
    private String remark;
    private String start_time;
    private String tips;

    public String getCode() {
        return code;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public int getId() {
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

    public String getStart_time() {
        return start_time;
    }

    public String getTips() {
        return tips;
    }
}
