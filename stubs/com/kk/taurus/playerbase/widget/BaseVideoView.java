// Stand-in for PlayerBase 3.x BaseVideoView: plays nothing (a black view under its covers), but keeps the player's state and sends its events.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.render.AspectRatio;

public class BaseVideoView extends FrameLayout {

    private static final int STATE_END = -2;
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_STARTED = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_STOPPED = 5;
    /**
     * Nothing in this stub ever sets this state, so PLAYER_EVENT_ON_PLAY_COMPLETE is never sent,
     * while a real player reaches it and sends that event when the video ends.
     */
    private static final int STATE_PLAYBACK_COMPLETE = 6;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable prepare = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_INITIALIZED) {
                return;
            }
            state = STATE_PREPARED;
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, null);
            if (startRequested) {
                start();
            }
        }
    };
    private final FrameLayout coverContainer;
    private DataSource dataSource;
    private int state = STATE_IDLE;
    private boolean startRequested;
    private ReceiverGroup receiverGroup;
    private OnPlayerEventListener onPlayerEventListener;
    private OnVideoViewEventHandler eventHandler;

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        coverContainer = new FrameLayout(context);
        addView(coverContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Puts the group's covers over the video; their events go to the event handler. */
    public void setReceiverGroup(ReceiverGroup group) {
        if (receiverGroup != null) {
            receiverGroup.setOnReceiverEventListener(null);
        }
        coverContainer.removeAllViews();
        receiverGroup = group;
        if (group != null) {
            for (BaseCover cover : group.getCovers()) {
                coverContainer.addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            group.setOnReceiverEventListener(new OnReceiverEventListener() {
                @Override
                public void onReceiverEvent(int eventCode, Bundle bundle) {
                    if (eventHandler != null) {
                        eventHandler.onAssistHandle(BaseVideoView.this, eventCode, bundle);
                    }
                }
            });
        }
    }

    public void setEventHandler(OnVideoViewEventHandler handler) {
        this.eventHandler = handler;
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        this.onPlayerEventListener = listener;
    }

    /** Nothing is drawn, so there is no ratio to keep. */
    public void setAspectRatio(AspectRatio aspectRatio) {
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        startRequested = false;
        open();
    }

    /** Opens the data source; it is prepared on the main thread's next turn, as a player prepares asynchronously. */
    private void open() {
        handler.removeCallbacks(prepare);
        // Only an empty address fails here, and it fails at once; any other address prepares,
        // while a real player also reports an error for an address it cannot open or decode.
        if (TextUtils.isEmpty(dataSource.getData())) {
            state = STATE_ERROR;
            startRequested = false;
            if (receiverGroup != null) {
                // Only the covers learn of this error: the stub has no error listener, while
                // PlayerBase's BaseVideoView also hands errors to the OnErrorEventListener set on
                // it.
                receiverGroup.dispatchErrorEvent(MediaPlayer.MEDIA_ERROR_UNKNOWN, null);
            }
            return;
        }
        state = STATE_INITIALIZED;
        Bundle bundle = new Bundle();
        bundle.putSerializable(OnPlayerEventListener.KEY_DATA_SOURCE, dataSource);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
        handler.post(prepare);
    }

    /** Starts now when prepared, else as soon as the video is prepared. */
    public void start() {
        if (dataSource == null) {
            return;
        }
        startRequested = true;
        if (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_PLAYBACK_COMPLETE) {
            state = STATE_STARTED;
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
        }
    }

    public void pause() {
        startRequested = false;
        if (state == STATE_STARTED) {
            state = STATE_PAUSED;
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
        }
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            startRequested = true;
            state = STATE_STARTED;
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
        }
    }

    /** Releases the player; rePlay opens the video again. */
    public void stop() {
        if (state == STATE_IDLE || state == STATE_STOPPED || state == STATE_END) {
            return;
        }
        startRequested = false;
        handler.removeCallbacks(prepare);
        state = STATE_STOPPED;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
    }

    /** Releases the player for good, as the screen goes away. */
    public void stopPlayback() {
        startRequested = false;
        handler.removeCallbacks(prepare);
        state = STATE_END;
    }

    /** Opens the current video again and plays it (from msc milliseconds: nothing plays, so there is nothing to seek). */
    public void rePlay(int msc) {
        if (dataSource == null) {
            return;
        }
        open();
        start();
    }

    public int getState() {
        return state;
    }

    public boolean isInPlaybackState() {
        return state == STATE_PREPARED || state == STATE_STARTED || state == STATE_PAUSED
                || state == STATE_PLAYBACK_COMPLETE;
    }

    private void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        if (onPlayerEventListener != null) {
            onPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
        if (receiverGroup != null) {
            receiverGroup.dispatchPlayerEvent(eventCode, bundle);
        }
    }
}
