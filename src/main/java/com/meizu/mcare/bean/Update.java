package com.meizu.mcare.bean;

import java.io.Serializable;

/**
 * The latest app version. Versions are version codes.
 */
public class Update implements Serializable {

    private int cur_version;
    private String cur_version_name;
    private String update_content;
    // Versions at or below this must update
    private int update_version;

    public int getCur_version() {
        return cur_version;
    }

    public String getCur_version_name() {
        return cur_version_name;
    }

    public String getUpdate_content() {
        return update_content;
    }

    public int getUpdate_version() {
        return update_version;
    }
}
