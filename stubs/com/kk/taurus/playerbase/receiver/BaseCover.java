// Stand-in for PlayerBase 3.x BaseCover, as a plain view laid over the video.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public abstract class BaseCover extends FrameLayout {
    private ReceiverGroup group;

    public BaseCover(Context context) {
        super(context);
    }

    void bindGroup(ReceiverGroup group) {
        this.group = group;
    }

    protected GroupValue getGroupValue() {
        return group == null ? null : group.a();
    }

    /** Sends an event to the video view's event handler. */
    protected void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (group != null) {
            group.notifyReceiverEvent(eventCode, bundle);
        }
    }

    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }

    /** Called with the MediaPlayer error code when playback fails. */
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }
}
