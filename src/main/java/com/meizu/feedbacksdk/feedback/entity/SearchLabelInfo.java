package com.meizu.feedbacksdk.feedback.entity;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

/**
 * A search label (hot word): its id, its text, what it leads to (type) and how it is marked (status).
 */
public class SearchLabelInfo extends DataSupportBase {
    private int labelId;
    private String labelName;
    private int type;
    private int status;
    private String title;

    public SearchLabelInfo() {
    }

    public SearchLabelInfo(int labelId, String labelName, int type, String title) {
        this.labelId = labelId;
        this.labelName = labelName;
        this.type = type;
        this.title = title;
    }

    public int getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
