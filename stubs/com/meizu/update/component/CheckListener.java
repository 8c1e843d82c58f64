// Stand-in for the maker's update SDK: receives the end of an update check (code 0 with the server's answer, else 1 and null).
package com.meizu.update.component;

import com.meizu.update.UpdateInfo;

public interface CheckListener {
    void onCheckEnd(int code, UpdateInfo updateInfo);
}
