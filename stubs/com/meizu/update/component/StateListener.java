// Stand-in for the maker's update SDK: receives the update's state and download progress.
package com.meizu.update.component;

public interface StateListener {
    void onStateChanged(int state, boolean fromUser);

    void onPorgressChanged(int progress);
}
