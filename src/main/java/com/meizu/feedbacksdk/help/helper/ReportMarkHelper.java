package com.meizu.feedbacksdk.help.helper;

import com.meizu.feedbacksdk.help.entity.report.ReportMarks;

import java.util.ArrayList;
import java.util.List;

/**
 * The reasons a question or an answer can be reported for; nothing in the module fetches them, so
 * with none, nothing can be reported.
 */
public class ReportMarkHelper {
    private static final List<ReportMarks> questionMarks = new ArrayList<>();
    private static final List<ReportMarks> answerMarks = new ArrayList<>();

    public static List<ReportMarks> questionMarks() {
        return questionMarks;
    }

    public static List<ReportMarks> answerMarks() {
        return answerMarks;
    }

    public static boolean canReportQuestion() {
        return !questionMarks.isEmpty();
    }

    public static boolean canReportAnswer() {
        return !answerMarks.isEmpty();
    }
}
