package com.meizu.feedbacksdk.help.helper;

import com.meizu.feedbacksdk.help.entity.report.ReportMarks;

import java.util.ArrayList;
import java.util.List;

/**
 * The reasons a question or an answer can be reported for, as the server last gave them; with
 * none, nothing can be reported.
 */
public class ReportMarkHelper {
    private static List<ReportMarks> questionMarks = new ArrayList<>();
    private static List<ReportMarks> answerMarks = new ArrayList<>();

    public static void setMarks(List<ReportMarks> question, List<ReportMarks> answer) {
        questionMarks = question == null ? new ArrayList<ReportMarks>() : question;
        answerMarks = answer == null ? new ArrayList<ReportMarks>() : answer;
    }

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
