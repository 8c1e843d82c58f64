// Stand-in for PlayerBase 3.x OnVideoViewEventHandler: carries out the play requests that covers send.
package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.widget.BaseVideoView;

public class OnVideoViewEventHandler {
    public static final int CODE_REQUEST_PAUSE = -66001;
    public static final int CODE_REQUEST_RESUME = -66003;
    public static final int CODE_REQUEST_REPLAY = -66013;

    public void onAssistHandle(BaseVideoView videoView, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case CODE_REQUEST_PAUSE:
                videoView.pause();
                break;
            case CODE_REQUEST_RESUME:
                if (videoView.isInPlaybackState()) {
                    videoView.resume();
                } else {
                    videoView.rePlay(0);
                }
                break;
            case CODE_REQUEST_REPLAY:
                videoView.rePlay(0);
                break;
            // Other codes that PlayerBase carries out, such as stop or retry, are ignored here.
            default:
                break;
        }
    }
}
