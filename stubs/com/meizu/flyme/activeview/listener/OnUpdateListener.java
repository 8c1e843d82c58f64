// Stand-in for the maker's active-view update listener.
package com.meizu.flyme.activeview.listener;

public interface OnUpdateListener {
    void onUpdateFinished(int updateMode, int updateStatus, String message);
}
