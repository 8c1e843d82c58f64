/*
 * List entry for a sectioned adapter. The two-argument constructor makes a header row with a
 * title, and the Device constructor makes an item row. num starts at 0 and the error-item flag at
 * false until set.
 */
package com.meizu.mcare.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class DevicesSection extends SectionEntity<Device> {
    private boolean isShowErrorItem = false;
    private int num = 0;

    public DevicesSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public DevicesSection(Device device) {
        super(device);
    }

    public int getNum() {
        return num;
    }

    public boolean isShowErrorItem() {
        return isShowErrorItem;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setShowErrorItem(boolean showErrorItem) {
        isShowErrorItem = showErrorItem;
    }
}
