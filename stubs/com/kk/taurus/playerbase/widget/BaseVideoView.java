// Stand-in for PlayerBase 3.x BaseVideoView: plays through the platform android.widget.VideoView, covers laid over it.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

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
    private static final int STATE_PLAYBACK_COMPLETE = 6;

    private VideoView videoView;
    private FrameLayout coverContainer;
    private DataSource dataSource;
    private int state = STATE_IDLE;
    private boolean startRequested;
    private ReceiverGroup receiverGroup;
    private OnPlayerEventListener onPlayerEventListener;
    private OnVideoViewEventHandler eventHandler;

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverContainer = new FrameLayout(context);
        addView(coverContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                state = STATE_PREPARED;
                dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, null);
                if (startRequested) {
                    state = STATE_STARTED;
                    dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                state = STATE_PLAYBACK_COMPLETE;
                startRequested = false;
                dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, null);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                onPlayError(what);
                // Handled: the covers show the error instead of the platform dialog.
                return true;
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START, null);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_END, null);
                }
                return false;
            }
        });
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

    /** The platform VideoView already fits the video into the view and keeps its ratio. */
    public void setAspectRatio(AspectRatio aspectRatio) {
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        startRequested = false;
        open();
    }

    private void onPlayError(int what) {
        state = STATE_ERROR;
        startRequested = false;
        if (receiverGroup != null) {
            receiverGroup.dispatchErrorEvent(what, null);
        }
    }

    private void open() {
        if (TextUtils.isEmpty(dataSource.getData())) {
            onPlayError(MediaPlayer.MEDIA_ERROR_UNKNOWN);
            return;
        }
        videoView.setVideoURI(Uri.parse(dataSource.getData()));
        state = STATE_INITIALIZED;
        Bundle bundle = new Bundle();
        bundle.putSerializable(OnPlayerEventListener.KEY_DATA_SOURCE, dataSource);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
    }

    /** Starts now when prepared, else as soon as the video is prepared. */
    public void start() {
        if (dataSource == null) {
            return;
        }
        startRequested = true;
        videoView.start();
        if (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_PLAYBACK_COMPLETE) {
            state = STATE_STARTED;
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
        }
    }

    public void pause() {
        startRequested = false;
        videoView.pause();
        if (state == STATE_STARTED) {
            state = STATE_PAUSED;
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
        }
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            startRequested = true;
            videoView.start();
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
        videoView.stopPlayback();
        state = STATE_STOPPED;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
    }

    /** Releases the player for good, as the screen goes away. */
    public void stopPlayback() {
        startRequested = false;
        videoView.stopPlayback();
        state = STATE_END;
    }

    /** Opens the current video again and plays it from msc milliseconds. */
    public void rePlay(int msc) {
        if (dataSource == null) {
            return;
        }
        open();
        if (msc > 0) {
            videoView.seekTo(msc);
        }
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
