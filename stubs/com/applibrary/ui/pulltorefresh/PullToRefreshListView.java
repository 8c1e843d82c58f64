// Stand-in for the oldest screens' private UI library (com.applibrary): a list that refreshes when asked and loads the next page from its footer.
package com.applibrary.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import com.applibrary.ui.pulltorefresh.listener.OnRefreshListener;

public class PullToRefreshListView extends ListView {

    private static final String LOAD_MORE = "加载更多";

    private final TextView footer;
    private OnRefreshListener listener;
    private boolean footerShown;
    private boolean loading;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        footer.setText(LOAD_MORE);
        footer.setOnClickListener(v -> loadMore());
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** The pull gesture is not offered: a refresh starts with startRefresh. */
    public void setPullRefreshEnable(boolean enable) {
    }

    /** Shows or hides the footer that loads the next page. */
    public void setPullLoadEnable(boolean enable) {
        loading = false;
        footer.setText(LOAD_MORE);
        if (enable && !footerShown) {
            addFooterView(footer);
        } else if (!enable && footerShown) {
            removeFooterView(footer);
        }
        footerShown = enable;
    }

    public void startRefresh() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /** No refresh indicator is shown, so there is none to hide. */
    public void stopRefresh() {
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText(LOAD_MORE);
    }

    private void loadMore() {
        if (loading || listener == null) {
            return;
        }
        loading = true;
        footer.setText("正在加载…");
        listener.onLoadMore();
    }
}
