/*
 * Data holder for an askId and a category name carried by a push payload. It extends
 * DataSupportBase and reveals its fields in toString only while logging is on.
 */
package com.meizu.feedbacksdk.push.entity;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.utils.Utils;

public class HelpDetailPushMsgInfo extends DataSupportBase {
    private int askId;
    private String categoryName;

    public int getAskId() {
        return this.askId;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public void setAskId(int askId) {
        this.askId = askId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public String toString() {
        // With Utils.SHOW_LOG off this falls back to super.toString(), so the field values are
        // kept out of logs.
        if (Utils.SHOW_LOG) {
            return "HelpDetailPushMsgInfo{askId=" + this.askId + ", categoryName='" + this.categoryName + '\'' + '}';
        }
        return super.toString();
    }
}
