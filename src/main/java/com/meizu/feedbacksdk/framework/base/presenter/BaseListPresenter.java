package com.meizu.feedbacksdk.framework.base.presenter;

import android.content.Context;
import android.os.Bundle;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.framework.base.view.ListUiCallback;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter of a list screen: its items, the data source that loads them, and the view it
 * hands them to.
 */
public abstract class BaseListPresenter<T> extends BasePresenter {
    private final List<T> baseInfoList = new ArrayList<>();
    protected final Object mView;
    protected final Bundle mBundle;
    private DataNet dataNet;
    private boolean isPull;
    private String lastKeyword;

    public BaseListPresenter(Context context, Object view, Bundle bundle) {
        super(context);
        mView = view;
        mBundle = bundle;
    }

    public abstract void initData();

    public abstract void requestData();

    public String getTitle() {
        return null;
    }

    public List<T> getBaseInfoList() {
        return baseInfoList;
    }

    protected void setupData(DataNet dataNet) {
        this.dataNet = dataNet;
    }

    public DataNet getDataNet() {
        return dataNet;
    }

    /** Reloads: a pull-to-refresh sets isPull first. */
    public void loadData() {
        requestData();
    }

    /**
     * Searches the data source for the keyword; the results replace the list and are shown (none
     * when the search fails). An answer for a keyword typed over since is dropped.
     */
    public void loadData(final String keyword) {
        lastKeyword = keyword;
        dataNet.search(keyword, new ResponseCallback<List<DataSupportBase>>() {
            @Override
            public void onSubscribeSuccess(List<DataSupportBase> results) {
                showResults(keyword, results);
            }

            @Override
            public void onSubscribeError(int code, String message) {
                showResults(keyword, new ArrayList<DataSupportBase>());
            }
        });
    }

    private void showResults(String keyword, List<DataSupportBase> results) {
        if (!keyword.equals(lastKeyword) || getActivity() == null) {
            return;
        }
        baseInfoList.clear();
        baseInfoList.addAll((List<T>) results);
        ((ListUiCallback) mView).updateUI(results);
    }

    public void setIsPull(boolean isPull) {
        this.isPull = isPull;
    }
}
