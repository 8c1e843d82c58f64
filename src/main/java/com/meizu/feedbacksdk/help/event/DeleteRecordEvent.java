package com.meizu.feedbacksdk.help.event;

/**
 * A help question was deleted ("delete_record_success"): the lists drop it.
 */
public class DeleteRecordEvent {
    private final String message;
    private final int askId;

    public DeleteRecordEvent(String message, int askId) {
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
