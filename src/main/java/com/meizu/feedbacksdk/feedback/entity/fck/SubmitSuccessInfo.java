/*
 * Holds a single qaId value; the field is package-private, so code in this package can read or set
 * it without the accessors.
 */
package com.meizu.feedbacksdk.feedback.entity.fck;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

public class SubmitSuccessInfo extends DataSupportBase {
    int qaId;

    public int getQaId() {
        return qaId;
    }

    public void setQaId(int qaId) {
        this.qaId = qaId;
    }

    @Override
    public String toString() {
        return "SubmitSuccessInfo{" +
                "qaId=" + qaId +
                '}';
    }
}
