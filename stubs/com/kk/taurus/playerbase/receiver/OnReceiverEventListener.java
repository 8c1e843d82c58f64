// Stand-in for PlayerBase 3.x OnReceiverEventListener: events that covers send up to the video view.
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

public interface OnReceiverEventListener {
    void onReceiverEvent(int eventCode, Bundle bundle);
}
