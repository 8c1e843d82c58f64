// Stand-in for the PlayerBase loading cover: a spinner while the video opens.
package covers;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ProgressBar;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;

public class LoadingCover extends BaseCover {

    public LoadingCover(Context context) {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                setVisibility(VISIBLE);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED:
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        setVisibility(GONE);
    }
}
