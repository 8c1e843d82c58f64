package com.meizu.mcare.bean;

import java.io.Serializable;

/**
 * A repair v-code of the user. Serializable, as the picker returns it in an Intent.
 */
public class VCode implements Serializable {

    private String code;
    // 0: usable
    private int status;

    public String getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }
}
