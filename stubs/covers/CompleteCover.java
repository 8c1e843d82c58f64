// Stand-in for the PlayerBase completion cover: a replay button once the video has ended.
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

public class CompleteCover extends BaseCover {

    public CompleteCover(Context context) {
        super(context);
        TextView replay = new TextView(context);
        replay.setText("重播");
        replay.setTextColor(Color.WHITE);
        replay.setTextSize(16);
        replay.setPadding(40, 20, 40, 20);
        replay.setBackgroundColor(0x80000000);
        replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                notifyReceiverEvent(OnVideoViewEventHandler.CODE_REQUEST_REPLAY, null);
            }
        });
        addView(replay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE) {
            setVisibility(VISIBLE);
        } else if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET
                || eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_START) {
            setVisibility(GONE);
        }
    }
}
