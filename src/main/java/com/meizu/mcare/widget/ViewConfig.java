package com.meizu.mcare.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.meizu.mcare.R;

/**
 * Load-more footer of the app's paging lists, handed to the adapters' setLoadMoreView. The footer
 * layout holds a loading row, a load-failed row and an end-of-list row.
 */
public class ViewConfig extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
