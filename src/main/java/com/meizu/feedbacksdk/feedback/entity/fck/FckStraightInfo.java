/*
 * Holds an entry with a quickId, its content text and a checked state, as plain state on
 * DataSupportBase.
 */
package com.meizu.feedbacksdk.feedback.entity.fck;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

public class FckStraightInfo extends DataSupportBase {
    private int quickId;
    private String content;
    private boolean isChecked;

    public String getContent() {
        return content;
    }

    public int getQuickId() {
        return quickId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Follows the boolean bean pattern isChecked/setChecked. The flag starts false and changes
     * only through this setter.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setQuickId(int quickId) {
        this.quickId = quickId;
    }

    @Override
    public String toString() {
        return "FckStraightInfo{" +
                "quickId=" + quickId +
                ", content='" + content + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
