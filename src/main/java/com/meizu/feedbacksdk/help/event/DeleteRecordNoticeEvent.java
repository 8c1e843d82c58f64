package com.meizu.feedbacksdk.help.event;

/**
 * A help question was deleted: the notices about it go.
 */
public class DeleteRecordNoticeEvent {
    private final String message;
    private final int askId;

    public DeleteRecordNoticeEvent(String message, int askId) {
        this.message = message;
        this.askId = askId;
    }

    public String getMessage() {
        return message;
    }

    public int getAskId() {
        return askId;
    }
}
