/*
 * Groups a user's credit total with two lists of RewardInfo options, one stored under engineer and
 * one under normal, as a mutable bean. toString dumps the lists and the total only when
 * Utils.SHOW_LOG is true and otherwise defers to the base class.
 */
package com.meizu.feedbacksdk.help.entity.mine;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.utils.Utils;

import java.util.List;

public class CreditsInfo extends DataSupportBase {

    /**
     * 工程师
     */
    private List<RewardInfo> engineer;
    /**
     * 一般用户
     */
    private List<RewardInfo> normal;
    /**
     * 积分
     */
    private int userCredit;

    public List<RewardInfo> getEngineer() {
        return engineer;
    }

    public List<RewardInfo> getNormal() {
        return normal;
    }

    public int getUserCredit() {
        return userCredit;
    }

    public void setEngineer(List<RewardInfo> engineer) {
        this.engineer = engineer;
    }

    public void setNormal(List<RewardInfo> normal) {
        this.normal = normal;
    }

    public void setUserCredit(int userCredit) {
        this.userCredit = userCredit;
    }

    @Override
    public String toString() {
        // The lists print through RewardInfo.toString, which follows the same SHOW_LOG switch.
        return Utils.SHOW_LOG ? "CreditsInfo{" +
                "normal=" + normal +
                ", engineer=" + engineer +
                ", userCredit=" + userCredit +
                '}' : super.toString();
    }
}
