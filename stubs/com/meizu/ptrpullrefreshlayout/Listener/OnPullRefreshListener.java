// Stand-in for the maker's pull-to-refresh library: the listener its layout calls when the user pulls the list down.
package com.meizu.ptrpullrefreshlayout.Listener;

public interface OnPullRefreshListener {
    void startGetData();
}
