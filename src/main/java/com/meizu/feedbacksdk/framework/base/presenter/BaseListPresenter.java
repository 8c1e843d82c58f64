package com.meizu.feedbacksdk.framework.base.presenter;

import android.content.Context;
import android.os.Bundle;

import com.meizu.feedbacksdk.framework.data.DataNet;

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

    public void setIsPull(boolean isPull) {
        this.isPull = isPull;
    }

    public boolean isPull() {
        return isPull;
    }
}
