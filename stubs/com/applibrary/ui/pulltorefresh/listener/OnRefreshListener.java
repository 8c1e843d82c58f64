// Stand-in for the oldest screens' private UI library (com.applibrary): the pull-to-refresh list's listener.
package com.applibrary.ui.pulltorefresh.listener;

public interface OnRefreshListener {
    void onRefresh();

    void onLoadMore();
}
