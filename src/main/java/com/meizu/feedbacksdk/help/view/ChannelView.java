package com.meizu.feedbacksdk.help.view;

import com.meizu.feedbacksdk.help.entity.ChannelInfo;

import java.util.List;

/**
 * The channel manager, as its presenter sees it.
 */
public interface ChannelView {

    void showSubscribed(List<ChannelInfo> subscribeds);

    void showCategories(List<ChannelInfo> categories);
}
