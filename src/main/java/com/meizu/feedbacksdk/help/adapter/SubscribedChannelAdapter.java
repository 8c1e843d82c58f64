package com.meizu.feedbacksdk.help.adapter;

import android.content.Context;

import com.meizu.feedbacksdk.help.entity.ChannelInfo;

import java.util.List;

/**
 * The user's channels in the channel manager's draggable grid.
 */
public class SubscribedChannelAdapter extends CategoryAdapter {

    public SubscribedChannelAdapter(Context context, List<ChannelInfo> channels) {
        super(context, channels);
    }
}
