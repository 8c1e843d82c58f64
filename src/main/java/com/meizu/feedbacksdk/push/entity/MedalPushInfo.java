package com.meizu.feedbacksdk.push.entity;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.utils.Utils;

/**
 * Data holder for a medal's id, name and URL carried in a push payload. It extends
 * DataSupportBase, and toString shows the fields only while Utils.SHOW_LOG is on.
 */
public class MedalPushInfo extends DataSupportBase {
    private int medalId;
    private String medalName;
    private String medalUrl;

    public int getMedalId() {
        return this.medalId;
    }

    public String getMedalName() {
        return this.medalName;
    }

    public String getMedalUrl() {
        return this.medalUrl;
    }

    public void setMedalId(int medalId) {
        this.medalId = medalId;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public void setMedalUrl(String medalUrl) {
        this.medalUrl = medalUrl;
    }

    @Override
    public String toString() {
        if (Utils.SHOW_LOG) {
            // The printed prefix is "MedalInfo", not the class name, so log searches for this
            // object must use that prefix.
            return "MedalInfo{medalId=" + this.medalId + ", medalName=" + this.medalName + ", medalUrl=" + this.medalUrl + '}';
        }
        return super.toString();
    }
}
