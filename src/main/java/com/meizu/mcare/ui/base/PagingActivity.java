package com.meizu.mcare.ui.base;

import android.view.View;

import app.util.RefreshMode;

/**
 * A paged list screen: loadData(New/Refresh) starts again at page 1, loadData(More) asks for the
 * next page; a failed first page shows the error with a retry, a failed later page is given back.
 */
public abstract class PagingActivity<T> extends StateActivity {

    protected int page = 1;
    protected int pageSize = 20;
    protected boolean hasMore;
    protected boolean needsRefresh = true;

    protected abstract boolean hasData();

    protected void loadData(RefreshMode mode) {
        if (mode == RefreshMode.More) {
            page++;
        } else {
            page = 1;
        }
    }

    protected void onLoadSuccess(RefreshMode mode, T data) {
    }

    protected void onLoadError(RefreshMode mode, String message) {
        if (mode == RefreshMode.More) {
            page--;
            showToast(message);
        } else {
            showErrorWithRetry(message);
        }
    }

    @Override
    public void onRetryClick(View view) {
        showProgress();
        loadData(RefreshMode.New);
    }
}
