/*
 * Represents one selectable reward amount: a point value plus a check flag for whether it is
 * selected and an enable flag for whether it can be selected. An instance is built either empty or
 * with all three values at once.
 */
package com.meizu.feedbacksdk.help.entity.mine;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.utils.Utils;

public class RewardInfo extends DataSupportBase {

    public RewardInfo() {
    }

    /**
     * 积分数
     */
    int point;
    /**
     * 是否选中
     */
    boolean check;
    /**
     * 是否可选
     */
    boolean enable;

    public int getPoint() {
        return point;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    public String toString() {
        return Utils.SHOW_LOG ? "RewardInfo{" +
                "point=" + point +
                ", check=" + check +
                ", enable=" + enable +
                '}' : super.toString();
    }

    /**
     * The parameter order is point, enable, check, which differs from the order of the assignments
     * below. For example, new RewardInfo(10, true, false) gives an enabled, unchecked 10-point
     * option.
     */
    public RewardInfo(int point, boolean enable, boolean check) {
        this.point = point;
        this.check = check;
        this.enable = enable;
    }
}
