package com.meizu.feedbacksdk.feedback.entity;

/**
 * A reason offered for an answer that did not help: its text, its id (sent with the
 * evaluation) and its type (1: the reason is the criticism itself).
 */
public class HelpLessMenuInfo {
    private final String title;
    private final int id;
    private final int type;

    public HelpLessMenuInfo(String title, int id, int type) {
        this.title = title;
        this.id = id;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
