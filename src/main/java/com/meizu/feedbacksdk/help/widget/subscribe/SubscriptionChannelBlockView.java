package com.meizu.feedbacksdk.help.widget.subscribe;

import android.view.View;
import android.view.ViewParent;

import com.meizu.feedbacksdk.help.entity.subscribe.AllSubscriptionGridBlockItem;
import com.meizu.feedbacksdk.help.widget.DragChannelItem;

/**
 * Shows a channel in its grid cell: its name, selected or not, and in edit mode the remove mark
 * (a tap on the cell then hands it to the listener).
 */
public class SubscriptionChannelBlockView implements DragChannelItem {
    private final AllSubscriptionChannelItemView itemView;
    private AllSubscriptionGridBlockItem item;

    public SubscriptionChannelBlockView(AllSubscriptionChannelItemView itemView) {
        this.itemView = itemView;
        itemView.setTag(this);
    }

    public void bind(AllSubscriptionGridBlockItem item, final int position, final ChildClickListener listener) {
        this.item = item;
        itemView.setTitle(item.getTitle());
        itemView.setSelected(item.isSelected());
        setEditMode(item.isEditing(), false);
        itemView.setOnLongClickListener(listener == null ? null : (View.OnLongClickListener) v -> {
            listener.onChildClick(itemView.getParent(), itemView, position);
            return true;
        });
    }

    /** Edit mode shows the remove mark of a channel that may be moved. */
    public void setEditMode(boolean editing, boolean update) {
        if (item != null && update) {
            item.setEditing(editing);
        }
        itemView.setDeleteItem(!(editing && item != null && item.isMoveable()));
    }

    /** A cell of the grid (its grid, its view, its position) was acted on. */
    public interface ChildClickListener {
        void onChildClick(ViewParent adapterView, View view, int position);
    }
}
