/*
 * Serializable holder of three strings, care, msg and video, each null until set and passed
 * through without conversion.
 */
package com.meizu.mcare.bean;

import java.io.Serializable;

public class Badge implements Serializable {

    private String care;
    private String msg;
    private String video;

    public String getCare() {
        return care;
    }

    public String getMsg() {
        return msg;
    }

    public String getVideo() {
        return video;
    }

    public void setCare(String care) {
        this.care = care;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setVideo(String video) {
        this.video = video;
    }

}
