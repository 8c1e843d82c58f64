/*
 * Fetches all channels, orders the user's subscribed ones through subscribedOf, and hands them to
 * the view as the help list's tabs. The remaining channels become the unsubscribed list. The save
 * methods keep subscribed and unsubscribed choices on the device. A token error from the fetch
 * (code 10019) is passed to the view.
 */
package com.meizu.feedbacksdk.help.presenter;

import android.content.Context;
import android.os.Bundle;

import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.framework.base.entity.BaseEntity;
import com.meizu.feedbacksdk.framework.base.presenter.BasePresenter;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;
import com.meizu.feedbacksdk.help.entity.ChannelInfo;
import com.meizu.feedbacksdk.help.view.ChannelListener;
import com.meizu.feedbacksdk.utils.HawkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The help list's channels: the server's channels, in the order the user subscribed them (all of
 * them until the user chose); the user's choice is kept across launches. The launch extras may ask
 * to start asking at once (ask_type).
 */
public class HelpListPresenter extends BasePresenter {
    private static final String SUBSCRIBED = "help_subscribed_channels";
    /**
     * Written by saveUnsubscribedChannels; loadData rebuilds the unsubscribed list from the server
     * instead of reading this key.
     */
    private static final String UNSUBSCRIBED = "help_unsubscribed_channels";
    private final ChannelListener view;
    private final Bundle extras;
    private List<ChannelInfo> channelList = new ArrayList<>();
    private List<ChannelInfo> unsubscribedList = new ArrayList<>();

    public HelpListPresenter(Context context, ChannelListener view, Bundle extras) {
        super(context);
        this.view = view;
        this.extras = extras == null ? new Bundle() : extras;
    }

    public int getAskType() {
        return extras.getInt("ask_type");
    }

    public List<ChannelInfo> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelInfo> channelList) {
        this.channelList = channelList;
    }

    public List<ChannelInfo> getUnsubscribedChannels() {
        return unsubscribedList;
    }

    public void saveSubscribedChannels(List<ChannelInfo> channels) {
        HawkUtils.put(SUBSCRIBED, channels.toArray(new ChannelInfo[0]));
    }

    public void saveUnsubscribedChannels(List<ChannelInfo> channels) {
        // A null list is stored as empty, so the getter keeps returning a list.
        unsubscribedList = channels == null ? new ArrayList<ChannelInfo>() : channels;
        HawkUtils.put(UNSUBSCRIBED, unsubscribedList.toArray(new ChannelInfo[0]));
    }

    public void loadData() {
        new DataNet().request(DataManager.getApi().getChannels(MzAccountAuthHelper.getAccessToken()),
                new ResponseCallback<BaseEntity<ChannelInfo>>() {
                    @Override
                    public void onSubscribeSuccess(BaseEntity<ChannelInfo> entity) {
                        List<ChannelInfo> all = entity.getData() == null ? new ArrayList<ChannelInfo>() : entity.getData();
                        List<ChannelInfo> subscribed = subscribedOf(all);
                        // Unsubscribed means every channel the server has minus the subscribed
                        // list, compared with ChannelInfo's equals.
                        unsubscribedList = new ArrayList<>(all);
                        unsubscribedList.removeAll(subscribed);
                        if (getActivity() != null) {
                            view.updateSubscribeChannels(subscribed, false);
                        }
                        // Set after the view is updated, and set even when the activity is gone.
                        channelList = subscribed;
                    }

                    @Override
                    public void onSubscribeError(int code, String message) {
                        // Other error codes are ignored.
                        if (code == 10019 && getActivity() != null) {
                            view.OnTokenError();
                        }
                    }
                });
    }

    /** The channels the user subscribed that the server still has, then the fixed ones not among them. */
    private List<ChannelInfo> subscribedOf(List<ChannelInfo> all) {
        ChannelInfo[] saved = HawkUtils.get(SUBSCRIBED);
        if (saved == null) {
            // With nothing saved yet, every channel counts as subscribed, in server order.
            return new ArrayList<>(all);
        }
        List<ChannelInfo> subscribed = new ArrayList<>(Arrays.asList(saved));
        // Drops saved channels the server no longer returns; the rest keep their saved order.
        subscribed.retainAll(all);
        for (ChannelInfo channel : all) {
            if (channel.isFixed() && !subscribed.contains(channel)) {
                // Each missing fixed channel goes to the front, so several of them end up in
                // reverse server order. For example, all = [A fixed, B fixed, C] with saved [C]
                // gives [C], then [A, C], then [B, A, C].
                subscribed.add(0, channel);
            }
        }
        return subscribed;
    }
}
