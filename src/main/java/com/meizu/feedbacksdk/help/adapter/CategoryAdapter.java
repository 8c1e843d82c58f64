/*
 * Keeps its own copy of the channel list and draws each channel as a text cell of a grid, with two
 * flags deciding which cells are invisible. setLastItemVisible(false) hides the last cell, as for
 * a channel just added that has not landed yet. markRemoved hides one position until removeMarked
 * deletes it and clears the mark.
 */
package com.meizu.feedbacksdk.help.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.help.entity.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Channels in a grid of the channel manager. A channel flying in is added hidden (the last cell)
 * until it lands; one flying out is marked and removed when it has left.
 */
public class CategoryAdapter extends BaseAdapter {
    private final Context context;
    private final List<ChannelInfo> channels = new ArrayList<>();
    private boolean lastItemVisible = true;
    /**
     * -1 means no cell is marked; any other value is hidden by getView and removed by
     * removeMarked.
     */
    private int markedPosition = -1;

    public CategoryAdapter(Context context, List<ChannelInfo> channels) {
        this.context = context;
        setChannels(channels);
    }

    /**
     * Copies the given channels into the owned list, so later changes to the caller's list don't
     * show here; null leaves the grid empty.
     */
    public void setChannels(List<ChannelInfo> newChannels) {
        channels.clear();
        if (newChannels != null) {
            channels.addAll(newChannels);
        }
        notifyDataSetChanged();
    }

    public List<ChannelInfo> getChannels() {
        return channels;
    }

    public void addItem(ChannelInfo channel) {
        channels.add(channel);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the grid, so the change shows on the next redraw, such as the one addItem or
     * setChannels triggers.
     */
    public void setLastItemVisible(boolean visible) {
        lastItemVisible = visible;
    }

    public void markRemoved(int position) {
        markedPosition = position;
    }

    public void removeMarked() {
        // A mark out of range removes nothing but is still cleared. Example: with five channels,
        // markRemoved(2) hides cell 2, and removeMarked then leaves four channels and resets the
        // mark to -1.
        if (markedPosition >= 0 && markedPosition < channels.size()) {
            channels.remove(markedPosition);
        }
        markedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public ChannelInfo getItem(int position) {
        return position >= 0 && position < channels.size() ? channels.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.channel_item, parent, false));
        view.setText(channels.get(position).getName());
        boolean hidden = (!lastItemVisible && position == channels.size() - 1) || position == markedPosition;
        view.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        return view;
    }
}
