/*
 * Holds one parsed server reply: a numeric code with its message, the URI that was called, a list
 * of payload items whose type extends DataSupportBase, an expiry value and an untyped extra. Each
 * getter and setter reads or writes one field directly, and toString prints all six.
 */
package com.meizu.feedbacksdk.framework.base.entity;

import java.io.Serializable;
import java.util.List;

public class BaseEntity<T extends DataSupportBase> implements Serializable{

    private int code;//错误码

    private String message;//错误码对应的错误描述

    private String requestUri;//接口的URI

    /**
     * Each element is Serializable through DataSupportBase, but serializing the whole object also
     * needs extra to be null or serializable, since its declared type is Object.
     */
    private List<T> data;

    private int expireTime;

    private Object extra;

    public int getCode() {
        return code;
    }

    public List<T> getData() {
        return data;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public Object getExtra() {
        return extra;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestUri() {
        return requestUri;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequestUri(String requestUri) {
        this.requestUri = requestUri;
    }

    @Override
    public String toString() {
        return "BaseEntity{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", requestUri='" + requestUri + '\'' +
                ", data=" + data +
                ", expireTime=" + expireTime +
                ", extra=" + extra +
                '}';
    }
}
