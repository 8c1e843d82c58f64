/*
 * Describes one medal: its id, name, icon URL, a remark on how it is earned, and two int values
 * for whether it is newly obtained and for its obtain state. All fields are set and read through
 * plain accessors with no checks.
 */
package com.meizu.feedbacksdk.help.entity.mine;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.utils.Utils;

public class MedalInfo extends DataSupportBase {

    /**
     * 奖章id
     */
    private int medalId;
    /**
     * 奖章名称
     */
    private String medalName;
    /**
     * 奖章图标url
     */
    private String iconUrl;
    /**
     * 获得描述
     */
    private String remark;
    /**
     * 是否为新获得
     */
    private int newlyObtained;
    /**
     * 获得状态
     */
    private int obtainState;

    public String getIconUrl() {
        return iconUrl;
    }

    public int getMedalId() {
        return medalId;
    }

    public String getMedalName() {
        return medalName;
    }

    /**
     * newlyObtained and obtainState are ints rather than booleans, so callers test them against
     * numeric values. This class defines no constants for those values.
     */
    public int getNewlyObtained() {
        return newlyObtained;
    }

    public int getObtainState() {
        return obtainState;
    }

    public String getRemark() {
        return remark;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setMedalId(int medalId) {
        this.medalId = medalId;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public void setNewlyObtained(int newlyObtained) {
        this.newlyObtained = newlyObtained;
    }

    public void setObtainState(int obtainState) {
        this.obtainState = obtainState;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        // When Utils.SHOW_LOG is true, this prints the id, name, icon URL and remark without
        // quoting the strings, as in medalName=Gold; otherwise it returns the base class's
        // toString.
        return Utils.SHOW_LOG ? "MedalInfo{" +
                "medalId=" + medalId +
                ", medalName=" + medalName +
                ", iconUrl=" + iconUrl +
                ", remark=" + remark +
                '}' : super.toString();
    }
}
