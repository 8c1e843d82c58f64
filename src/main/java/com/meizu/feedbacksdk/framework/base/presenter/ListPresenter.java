package com.meizu.feedbacksdk.framework.base.presenter;

import android.content.Context;
import android.os.Bundle;

import com.meizu.feedbacksdk.framework.base.entity.BaseEntity;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.framework.base.view.ListUiCallback;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The presenter of a list that loads page by page (the load-more screens): requestData loads the
 * page getPage(); a page with fewer items than a full one ends the list.
 */
public abstract class ListPresenter<T> extends BaseListPresenter<T> {
    private int page = 1;
    private int loadedCount;

    public ListPresenter(Context context, Object view, Bundle bundle) {
        super(context, view, bundle);
    }

    /** The pages come from the feedback server's API. */
    @Override
    public void initData() {
        setupData(new DataNet());
    }

    public int getPage() {
        return page;
    }

    public int getNextPage() {
        return page + 1;
    }

    /** The next load starts the list again. */
    public void resetPage() {
        page = 1;
    }

    /** Loads the page; page 1 starts the list again. */
    public void loadData(int page) {
        this.page = page;
        requestData();
    }

    @Override
    public void loadData() {
        loadData(1);
    }

    /** The number of items the last page brought. */
    public int getLoadStepCount() {
        return loadedCount;
    }

    public int getLoadMoreState() {
        return loadedCount;
    }

    /** Requests the page with the data source; its answer goes to onPageLoaded or onPageFailed. */
    @SuppressWarnings("unchecked")
    protected <E extends DataSupportBase> void requestPage(Observable<BaseEntity<E>> call) {
        getDataNet().request(call, new ResponseCallback<BaseEntity<E>>() {
            @Override
            public void onSubscribeSuccess(BaseEntity<E> entity) {
                onPageLoaded((List<T>) entity.getData());
            }

            @Override
            public void onSubscribeError(int code, String message) {
                onPageFailed(code);
            }
        });
    }

    /** A page has come: page 1 replaces the list, a later page extends it; the list is shown. */
    protected void onPageLoaded(List<? extends T> items) {
        if (page == 1) {
            getBaseInfoList().clear();
        }
        loadedCount = items == null ? 0 : items.size();
        if (items != null) {
            getBaseInfoList().addAll(items);
        }
        setIsPull(false);
        if (getActivity() != null && mView instanceof ListUiCallback) {
            ((ListUiCallback) mView).updateUI(new ArrayList<>((List<DataSupportBase>) getBaseInfoList()));
        }
    }

    /** A page could not be loaded: the server's code goes to the list (10011: nothing there). */
    protected void onPageFailed(int code) {
        loadedCount = 0;
        setIsPull(false);
        if (getActivity() != null && mView instanceof ListUiCallback) {
            ((ListUiCallback) mView).updateEmptyUI(code);
        }
    }
}
