// Stand-in for the maker's update SDK: receives the end of an update flow (1 cancelled, 2 download failed, 3 install failed).
package com.meizu.update.component;

import com.meizu.update.UpdateInfo;

public interface UpdateEndListener {
    void onUpdateEnd(int code, UpdateInfo updateInfo);
}
