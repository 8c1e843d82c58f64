/*
 * Backs one grid of the subscription panel with a list of block items, each row drawn by a
 * SubscriptionChannelBlockView bound to an AllSubscriptionGridBlockItem. setEditing pushes the
 * edit flag into the grid items and redraws, addItem can carry that flag over to a new item, and
 * setLimit caps how many rows show. As the drag grid's callback, only item moves change the list;
 * the other drag events do nothing here.
 */
package com.meizu.feedbacksdk.help.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.help.entity.AbsBlockItem;
import com.meizu.feedbacksdk.help.entity.subscribe.AllSubscriptionGridBlockItem;
import com.meizu.feedbacksdk.help.widget.subscribe.AllSubscriptionChannelItemView;
import com.meizu.feedbacksdk.help.widget.subscribe.AllSubscriptionChannelView;
import com.meizu.feedbacksdk.help.widget.subscribe.ChannelDragGridView;
import com.meizu.feedbacksdk.help.widget.subscribe.SubscriptionChannelBlockView;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels of one grid of the channel panel (at most limit shown); edit mode marks the movable
 * ones for removal, and a drag reorders them.
 */
public class ChannelGridAdapter extends BaseAdapter implements ChannelDragGridView.DragCallback {
    private final Context context;
    private final AllSubscriptionChannelView channelView;
    private final List<AbsBlockItem> items = new ArrayList<>();
    private SubscriptionChannelBlockView.ChildClickListener childClickListener;
    private boolean editing;
    /**
     * Starts unlimited, so every item shows until setLimit caps the count.
     */
    private int limit = Integer.MAX_VALUE;
    private int dragItemWidth;
    private int dragItemHeight;

    public ChannelGridAdapter(Context context, AllSubscriptionChannelView channelView) {
        this.context = context;
        this.channelView = channelView;
    }

    public List<AbsBlockItem> getItems() {
        return items;
    }

    /**
     * Copies the items into the owned list; null empties the grid.
     */
    public void setItems(List<AbsBlockItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public void addItem(AllSubscriptionGridBlockItem item) {
        addItem(item, false);
    }

    /** Adds the channel at the end; selected, it becomes the one selected. */
    public void addItem(AllSubscriptionGridBlockItem item, boolean keepEditing) {
        if (keepEditing) {
            item.setEditing(editing);
        }
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Takes the item at the position out of this grid and returns it; a position outside the list
     * throws from items.get.
     */
    public AbsBlockItem getItemAt(int position) {
        AbsBlockItem item = items.get(position);
        items.remove(position);
        notifyDataSetChanged();
        return item;
    }

    public boolean isEditing() {
        return editing;
    }

    /**
     * Only AllSubscriptionGridBlockItem entries get the flag; other item kinds keep theirs.
     */
    public void setEditing(boolean editing) {
        this.editing = editing;
        for (AbsBlockItem item : items) {
            if (item instanceof AllSubscriptionGridBlockItem) {
                ((AllSubscriptionGridBlockItem) item).setEditing(editing);
            }
        }
        notifyDataSetChanged();
    }

    public void setLimit(int limit) {
        this.limit = limit;
        notifyDataSetChanged();
    }

    public void setDragItemSize(int width, int height) {
        dragItemWidth = width;
        dragItemHeight = height;
    }

    public void setChildClickListener(SubscriptionChannelBlockView.ChildClickListener listener) {
        childClickListener = listener;
    }

    @Override
    public int getCount() {
        // Example: 12 items with a limit of 8 show 8 rows; the other 4 stay in the list and come
        // back with a larger limit.
        return Math.min(items.size(), limit);
    }

    @Override
    public Object getItem(int position) {
        // Checks against the full list, not the limited count, so items beyond the limit can still
        // be fetched; outside the list it returns null.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AllSubscriptionChannelItemView itemView = convertView instanceof AllSubscriptionChannelItemView
                ? (AllSubscriptionChannelItemView) convertView
                : (AllSubscriptionChannelItemView) LayoutInflater.from(context).inflate(R.layout.channel_grid_item, parent, false);
        // A recycled row reuses the block view kept in its tag; otherwise a new one wraps the row.
        SubscriptionChannelBlockView block = itemView.getTag() instanceof SubscriptionChannelBlockView
                ? (SubscriptionChannelBlockView) itemView.getTag() : new SubscriptionChannelBlockView(itemView);
        AbsBlockItem item = items.get(position);
        // Only grid block items are bound; any other item kind leaves the row as it was inflated
        // or recycled.
        if (item instanceof AllSubscriptionGridBlockItem) {
            block.bind((AllSubscriptionGridBlockItem) item, position, childClickListener);
        }
        return itemView;
    }

    @Override
    public void onDragEntered(int pos) {
    }

    @Override
    public void onItemMoved(int newPosition, int oldPosition) {
        // Both indices must lie in the list, or nothing moves. The item at newPosition is taken
        // out and put back at oldPosition: with [A,B,C,D], onItemMoved(3, 1) gives [A,D,B,C].
        if (oldPosition >= 0 && oldPosition < items.size() && newPosition >= 0 && newPosition < items.size()) {
            items.add(oldPosition, items.remove(newPosition));
            notifyDataSetChanged();
        }
    }

    @Override
    public void onDragHovered(int pos) {
    }

    @Override
    public void onDragDropped(int pos) {
    }

    @Override
    public void onDragCancel() {
    }
}
