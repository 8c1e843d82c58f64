/*
 * Runs a list's multi-choice action mode. Creating the mode adds one menu item and shows the
 * bottom view. Each change of a check recounts the checked rows into the title. The menu item
 * calls doDelete and then ends the mode, and ending the mode hides the bottom view again.
 */
package com.meizu.feedbacksdk.framework.widget;

import android.app.Activity;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.base.adapter.RecyclerQuickAdapter;

import flyme.support.v7.widget.MzRecyclerView;

/**
 * The choosing mode of a list whose chosen items can be deleted: the title counts them, the
 * bottom view shows while choosing, and the delete item calls doDelete.
 */
public abstract class DeleteModeCallback implements MzRecyclerView.MultiChoiceModeListener {
    private final Activity activity;
    private final MzRecyclerView recyclerView;
    private final RecyclerQuickAdapter<?> adapter;
    private final String title;
    private final View bottomView;
    /**
     * Label of the single menu item; onCreateActionMode reads it, so setMenuPromptStringId only
     * has an effect before the mode starts.
     */
    private int menuPromptStringId = R.string.delete;

    public DeleteModeCallback(Activity activity, MzRecyclerView recyclerView, RecyclerQuickAdapter<?> adapter,
                              String title, View bottomView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.title = title;
        this.bottomView = bottomView;
    }

    protected abstract void doDelete();

    public void setMenuPromptStringId(int menuPromptStringId) {
        this.menuPromptStringId = menuPromptStringId;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The item id is always R.id.delete, whatever label is shown; onActionItemClicked matches
        // on that id.
        menu.add(Menu.NONE, R.id.delete, Menu.NONE, activity.getString(menuPromptStringId));
        if (bottomView != null) {
            bottomView.setVisibility(View.VISIBLE);
        }
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false means the menu is left as created.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.delete) {
            doDelete();
            // doDelete runs first, then finishing the mode brings onDestroyActionMode, which hides
            // the bottom view.
            mode.finish();
            return true;
        }
        return false;
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        // Counts only entries whose value is true, so an entry kept in the array as false is not
        // counted. For example, checking rows 0 and 3 of 10 and then unchecking 3 gives the title
        // "title 1/10".
        int count = 0;
        for (int i = 0; i < recyclerView.getCheckedItemPositions().size(); i++) {
            count += recyclerView.getCheckedItemPositions().valueAt(i) ? 1 : 0;
        }
        mode.setTitle(title + " " + count + "/" + adapter.getCount());
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        if (bottomView != null) {
            bottomView.setVisibility(View.GONE);
        }
    }
}
