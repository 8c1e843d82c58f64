/*
 * Fetches every channel from the server and splits them into the user's subscribed channels and
 * the category channels that can still be added. The subscription is read from and saved to the
 * device under the same key HelpListPresenter uses. syncChannels separately posts the subscription
 * to the server as comma-joined ids.
 */
package com.meizu.feedbacksdk.help.presenter;

import android.content.Context;

import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.framework.base.entity.BaseEntity;
import com.meizu.feedbacksdk.framework.base.presenter.BasePresenter;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;
import com.meizu.feedbacksdk.help.entity.ChannelInfo;
import com.meizu.feedbacksdk.help.view.ChannelView;
import com.meizu.feedbacksdk.utils.HawkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The channel manager: the user's channels (kept on the device and sent to the server) and the
 * category channels not yet among them.
 */
public class ChannelPresenter extends BasePresenter {
    /**
     * This key is shared with HelpListPresenter, so saving here changes what the help list shows
     * on its next load.
     */
    private static final String SUBSCRIBED = "help_subscribed_channels";
    private final ChannelView view;

    public ChannelPresenter(Context context, ChannelView view) {
        super(context);
        this.view = view;
    }

    public void loadChannels() {
        new DataNet().request(DataManager.getApi().getChannels(MzAccountAuthHelper.getAccessToken()),
                new ResponseCallback<BaseEntity<ChannelInfo>>() {
                    @Override
                    public void onSubscribeSuccess(BaseEntity<ChannelInfo> entity) {
                        List<ChannelInfo> all = entity.getData() == null ? new ArrayList<ChannelInfo>() : entity.getData();
                        ChannelInfo[] saved = HawkUtils.get(SUBSCRIBED);
                        // With nothing saved, every server channel counts as subscribed, which
                        // leaves no categories to add. Saved channels are used as stored,
                        // including ones the server no longer returns.
                        List<ChannelInfo> subscribed = saved == null ? new ArrayList<>(all) : new ArrayList<>(Arrays.asList(saved));
                        List<ChannelInfo> categories = new ArrayList<>();
                        for (ChannelInfo channel : all) {
                            // Membership is checked with ChannelInfo's equals, and only type 0
                            // channels qualify. For example, all = [A type 0, B type 1, C type 0]
                            // with saved [A] gives categories [C].
                            if (!subscribed.contains(channel) && channel.getType() == 0) {
                                categories.add(channel);
                            }
                        }
                        if (getActivity() != null) {
                            view.showSubscribed(subscribed);
                            view.showCategories(categories);
                        }
                    }
                });
    }

    public void saveChannels(List<ChannelInfo> channels) {
        // Saves the list in its given order. Saving an empty list stores an empty array rather
        // than null, so afterwards nothing counts as subscribed.
        HawkUtils.put(SUBSCRIBED, channels.toArray(new ChannelInfo[0]));
    }

    /** Sends the user's channels (their ids in order) to the server. */
    public void syncChannels(List<ChannelInfo> channels) {
        StringBuilder ids = new StringBuilder();
        for (ChannelInfo channel : channels) {
            // Joins the ids with commas and no leading comma: ids 3, 7 and 9 give "3,7,9", and an
            // empty list sends an empty string.
            ids.append(ids.length() == 0 ? "" : ",").append(channel.getChannelId());
        }
        Map<String, String> fields = new HashMap<>();
        fields.put("access_token", String.valueOf(MzAccountAuthHelper.getAccessToken()));
        fields.put("channel_ids", ids.toString());
        new DataNet().requestJson(DataManager.getApi().syncChannels(fields), new ResponseCallback<com.google.gson.JsonObject>() {
            // Nothing follows here on success, and no error handler is given.
            @Override
            public void onSubscribeSuccess(com.google.gson.JsonObject answer) {
            }
        });
    }
}
