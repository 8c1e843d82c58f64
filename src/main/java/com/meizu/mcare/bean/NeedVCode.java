/*
 * Holds a single int flag, which reads 0 when never set.
 */
package com.meizu.mcare.bean;

public class NeedVCode {

    private int isNeedVcode;

    public int getIsNeedVcode() {
        return isNeedVcode;
    }

    public void setIsNeedVcode(int isNeedVcode) {
        this.isNeedVcode = isNeedVcode;
    }
}
