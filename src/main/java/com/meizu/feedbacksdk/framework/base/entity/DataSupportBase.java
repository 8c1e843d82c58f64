/*
 * Serializable base for payload items, carrying only a base type string that subclasses can read
 * directly.
 */
package com.meizu.feedbacksdk.framework.base.entity;

import java.io.Serializable;

public class DataSupportBase implements Serializable{
    protected String baseType;

    public String getBaseType() {
        return baseType;
    }

    public void setBaseType(String baseType) {
        this.baseType = baseType;
    }
}
