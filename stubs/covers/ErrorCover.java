// Stand-in for the PlayerBase error cover: says playback failed and offers a retry.
package covers;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;

public class ErrorCover extends BaseCover {
    /** Sent to the event handler when the error is shown. */
    public static final int EVENT_CODE_ERROR_SHOW = -111;

    public ErrorCover(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        TextView retry = new TextView(context);
        retry.setText("播放出错，点击重试");
        retry.setTextColor(Color.WHITE);
        retry.setTextSize(16);
        retry.setPadding(40, 20, 40, 20);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                notifyReceiverEvent(OnVideoViewEventHandler.CODE_REQUEST_REPLAY, null);
            }
        });
        addView(retry, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        setVisibility(VISIBLE);
        notifyReceiverEvent(EVENT_CODE_ERROR_SHOW, null);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET) {
            setVisibility(GONE);
        }
    }
}
