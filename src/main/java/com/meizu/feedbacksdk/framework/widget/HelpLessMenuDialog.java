/*
 * Shows the given choices as a plain AlertDialog list. show builds the rows from each item's
 * title, and a tap passes the matching item object to the callback. Set the items and the callback
 * before calling show; dismiss closes the dialog from the last show.
 */
package com.meizu.feedbacksdk.framework.widget;

import android.app.Activity;
import android.app.AlertDialog;

import com.meizu.feedbacksdk.feedback.entity.HelpLessMenuInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices (reasons, copy, report) under an optional title; the one chosen goes to the
 * callback.
 */
public class HelpLessMenuDialog {
    private final Activity activity;
    private final String title;
    /**
     * Starts empty, so calling show without setting items gives a dialog with no rows.
     */
    private List<HelpLessMenuInfo> items = new ArrayList<>();
    private ClickCallback clickCallback;
    private AlertDialog dialog;

    public interface ClickCallback {
        void OnClickCallBack(Object info);
    }

    public HelpLessMenuDialog(Activity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    public void setMenuItems(List<HelpLessMenuInfo> items) {
        this.items = items;
    }

    /** The choices, as the FAQ page names it. */
    public void setContent(List<HelpLessMenuInfo> items) {
        setMenuItems(items);
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void show() {
        // Titles are taken in list order, so a tap's index points back at the same item.
        String[] titles = new String[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).getTitle();
        }
        // An AlertDialog list closes itself after a tap; the callback receives the item object,
        // not its index.
        dialog = new AlertDialog.Builder(activity).setTitle(title).setItems(titles, (d, which) -> {
            if (clickCallback != null) {
                clickCallback.OnClickCallBack(items.get(which));
            }
        }).show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
