package com.meizu.mcare.bean;

import java.io.Serializable;

/**
 * A device of the user. Serializable, as the device picker returns it in an Intent.
 */
public class Device implements Serializable {

    private String color;
    private String img;
    private String name;
    private String sn;
    private String snruleId;
    private String version;

    public String getColor() {
        return color;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getSn() {
        return sn;
    }

    public String getSnruleId() {
        return snruleId;
    }

    public String getVersion() {
        return version;
    }
}
