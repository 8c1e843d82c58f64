package com.meizu.feedbacksdk.help.entity.report;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

/**
 * A reason a question can be reported for.
 */
public class ReportMarks extends DataSupportBase {
    private int id;
    private String label;

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
