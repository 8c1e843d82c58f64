// Stand-in for the PlayerBase cover manager: a ReceiverGroup whose covers are added under keys.
package covermanager;

import android.os.Bundle;

import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

public class VideoCoverManager extends ReceiverGroup {
    private final CoverListener coverListener;

    /** The listener may be null. */
    public VideoCoverManager(CoverListener coverListener) {
        this.coverListener = coverListener;
    }

    public void addCover(String key, BaseCover cover) {
        addReceiver(key, cover);
    }

    @Override
    protected void notifyReceiverEvent(int eventCode, Bundle bundle) {
        super.notifyReceiverEvent(eventCode, bundle);
        if (coverListener != null) {
            coverListener.onCoverEvent(eventCode, bundle);
        }
    }
}
