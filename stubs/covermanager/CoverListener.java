// Stand-in for the PlayerBase cover-manager listener: told of every event a cover sends.
package covermanager;

import android.os.Bundle;

public interface CoverListener {
    void onCoverEvent(int eventCode, Bundle bundle);
}
