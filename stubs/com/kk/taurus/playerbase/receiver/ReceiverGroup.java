// Stand-in for PlayerBase 3.x ReceiverGroup: the covers of a video view and their shared values (minified names as the callers use them).
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReceiverGroup {
    private final Map<String, BaseCover> covers = new LinkedHashMap<>();
    private final GroupValue groupValue = new GroupValue();
    private OnReceiverEventListener onReceiverEventListener;

    /** Minified getGroupValue. */
    public GroupValue a() {
        return groupValue;
    }

    public void addReceiver(String key, BaseCover cover) {
        covers.put(key, cover);
        cover.bindGroup(this);
    }

    public List<BaseCover> getCovers() {
        return new ArrayList<>(covers.values());
    }

    public void setOnReceiverEventListener(OnReceiverEventListener listener) {
        this.onReceiverEventListener = listener;
    }

    public void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        for (BaseCover cover : covers.values()) {
            cover.onPlayerEvent(eventCode, bundle);
        }
    }

    public void dispatchErrorEvent(int eventCode, Bundle bundle) {
        for (BaseCover cover : covers.values()) {
            cover.onErrorEvent(eventCode, bundle);
        }
    }

    protected void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (onReceiverEventListener != null) {
            onReceiverEventListener.onReceiverEvent(eventCode, bundle);
        }
    }
}
