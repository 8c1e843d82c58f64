/*
 * Wraps the channel grid under the help list's tabs. setChannelList turns the user's channels and
 * the presenter's unsubscribed channels into grid blocks, marking the block at the remembered
 * position as selected, and hands both lists to the grid view. Taps and edit-mode switches in the
 * grid come back through the listener set in the constructor and go on to the SubscribeListener,
 * if one is set. After editing, the current split is read back from the grid, not from the
 * presenter.
 */
package com.meizu.feedbacksdk.help.widget.subscribe;

import android.app.Activity;
import android.view.View;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.help.entity.AbsBlockItem;
import com.meizu.feedbacksdk.help.entity.ChannelInfo;
import com.meizu.feedbacksdk.help.entity.subscribe.AllSubscriptionChannelAdapterBean;
import com.meizu.feedbacksdk.help.entity.subscribe.AllSubscriptionChannelBean;
import com.meizu.feedbacksdk.help.entity.subscribe.AllSubscriptionGridBlockItem;
import com.meizu.feedbacksdk.help.presenter.HelpListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel panel under the help list's tabs: the user's channels (one of them selected) above
 * the others; a tap selects a channel, edit mode moves channels between the two.
 */
public class SubscribePopup {
    private final HelpListPresenter presenter;
    private final View rootView;
    private final AllSubscriptionChannelView channelView;
    private SubscribeListener listener;
    /**
     * Index into the user's channels of the block to mark selected at the next setChannelList; set
     * by setSelectedPosition or by a tap in the grid.
     */
    private int selectedPosition;

    public SubscribePopup(Activity activity, HelpListPresenter presenter, View rootView) {
        this.presenter = presenter;
        this.rootView = rootView;
        // The root is either the grid view itself or a layout holding it under
        // all_subscription_channel_view.
        channelView = rootView instanceof AllSubscriptionChannelView ? (AllSubscriptionChannelView) rootView
                : (AllSubscriptionChannelView) rootView.findViewById(R.id.all_subscription_channel_view);
        channelView.setOnEditModeChangeListener(new AllSubscriptionChannelView.OnEditModeChangeListener() {
            @Override
            public void onEditModeChanged(boolean isEdit) {
                if (listener != null) {
                    listener.onEditStateChanged(isEdit);
                }
            }

            @Override
            public void onItemSelected(AbsBlockItem item, int position) {
                selectedPosition = position;
                if (listener != null) {
                    // A tap always reports channelChanged as false.
                    listener.onChannelSelected(position, false);
                }
            }
        });
    }

    public void setSubscribeListener(SubscribeListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        // Answers from the grid view, not from selectedPosition.
        return channelView.getSelectedPosition();
    }

    /** Shows the user's channels, and the others the presenter holds. */
    public void setChannelList(List<ChannelInfo> subscribed) {
        List<AbsBlockItem> added = new ArrayList<>();
        for (int i = 0; i < subscribed.size(); i++) {
            // With selectedPosition 2 and four channels, only the third block is marked selected;
            // a position outside the list marks none.
            added.add(blockOf(subscribed.get(i), i == selectedPosition));
        }
        List<AbsBlockItem> others = new ArrayList<>();
        // The others come from the presenter, not from the argument, so both must be current
        // before the call.
        for (ChannelInfo channel : presenter.getUnsubscribedChannels()) {
            others.add(blockOf(channel, false));
        }
        channelView.setChannels(added, others);
    }

    private static AbsBlockItem blockOf(ChannelInfo channel, boolean selected) {
        AllSubscriptionChannelBean bean = new AllSubscriptionChannelBean();
        bean.setId(channel.getChannelId());
        bean.setName(channel.getName());
        // Fixed channels are not moveable, so edit mode shows no remove mark on them.
        bean.setMoveAble(!channel.isFixed());
        AllSubscriptionChannelAdapterBean adapterBean = new AllSubscriptionChannelAdapterBean();
        adapterBean.setValue(bean);
        adapterBean.setSelected(selected);
        return new AllSubscriptionGridBlockItem(adapterBean);
    }

    /** The channels again, from the presenter. */
    public void updateChannels() {
        setChannelList(presenter.getChannelList());
    }

    public List<ChannelInfo> getSubscribedChannels() {
        // true reads the user's side of the grid as it now stands, false the other side.
        return channelView.getChannelInfos(true);
    }

    public List<ChannelInfo> getUnsubscribedChannels() {
        return channelView.getChannelInfos(false);
    }

    public boolean isShowing() {
        // isShown is false when the root or any of its ancestors is not visible or not attached.
        return rootView.isShown();
    }

    public boolean isEditMode() {
        return channelView.isEditing();
    }

    public void quitEditMode() {
        channelView.setEditMode(false, true);
    }

    /** The panel is going: edit mode ends. */
    public void onPopupHide() {
        quitEditMode();
    }

    /** The panel is gone. */
    public void onPopupHidden() {
        channelView.showChannelTitles();
    }

    /** What happens in the panel. */
    public interface SubscribeListener {
        void onTagChanged(String tag, String status);

        void onChannelSelected(int position, boolean channelChanged);

        void onSubscribeStateChanged(boolean dataChanged);

        void onEditStateChanged(boolean dataChanged);
    }
}
