package com.meizu.feedbacksdk.help.view;

import com.meizu.feedbacksdk.framework.base.callback.TokenCallback;
import com.meizu.feedbacksdk.help.entity.ChannelInfo;

import java.util.List;

/**
 * The help list, as its presenter sees it: the user's channels (rebuilt even when unchanged with
 * forceUpdate).
 */
public interface ChannelListener extends TokenCallback {

    void updateSubscribeChannels(List<ChannelInfo> channelList, boolean forceUpdate);
}
