/*
 * Joins the title, text and link into one text and sends it, with the title as subject, through
 * the platform's share chooser.
 */
package com.meizu.feedbacksdk.share;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a page through the apps that take it (the platform's chooser).
 */
public class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void share(Activity activity, ShareInfo info, String mimeType) {
        // Parts are joined by newlines and then trimmed: with no title and content "A", the text
        // "\nA" becomes "A".
        String text = info.getTitle() == null ? "" : info.getTitle();
        if (info.getContent() != null) {
            text += "\n" + info.getContent();
        }
        if (info.getUrl() != null) {
            text += "\n" + info.getUrl();
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType(mimeType)
                .putExtra(Intent.EXTRA_SUBJECT, info.getTitle())
                .putExtra(Intent.EXTRA_TEXT, text.trim());
        activity.startActivity(Intent.createChooser(send, info.getTitle()));
    }
}
