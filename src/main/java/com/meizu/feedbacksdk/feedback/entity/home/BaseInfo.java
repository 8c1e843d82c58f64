/*
 * Holds the integer obType that HomePageItem and HomeNewZone inherit; it is protected so
 * subclasses can read it directly.
 */
package com.meizu.feedbacksdk.feedback.entity.home;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

public class BaseInfo extends DataSupportBase{
    protected int obType;

    public int getObType() {
        return obType;
    }

    /**
     * Writes obType despite its name, so this setter and getObType do not pair as one bean
     * property.
     */
    public void setType(int type) {
        this.obType = type;
    }
}
