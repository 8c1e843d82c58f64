/*
 * Groups devices into three lists, online, other and reg, each null until set. It is not
 * Serializable, unlike the BaseBean types.
 */
package com.meizu.mcare.bean;

import java.util.List;

public class DeviceResult {

    private List<Device> online;
    private List<Device> other;
    private List<Device> reg;

    public List<Device> getOnline() {
        return online;
    }

    public List<Device> getOther() {
        return other;
    }

    public List<Device> getReg() {
        return reg;
    }

    public void setOnline(List<Device> online) {
        this.online = online;
    }

    public void setOther(List<Device> other) {
        this.other = other;
    }

    public void setReg(List<Device> reg) {
        this.reg = reg;
    }
}
