/*
 * Base activity for single-content screens driven by a presenter instead of a list. onCreate calls
 * init, which sets up the action bar, creates and registers the presenter, runs initVariables and
 * the presenter's initData, builds the views and then requests data. The presenter reports back
 * through updateUI, which uses only the list's size to hide the loading view and show or hide the
 * empty view.
 */
package com.meizu.feedbacksdk.framework.base.activity;

import com.meizu.feedbacksdk.framework.base.presenter.BaseLoadPresenter;
import com.meizu.feedbacksdk.framework.base.view.LoadViewCallback;

import android.os.Bundle;
import android.view.View;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.utils.Utils;

import java.util.List;

public abstract class BaseLoadActivity extends BaseActivity implements LoadViewCallback {
    protected BaseLoadPresenter mBaseLoadPresenter;
    private View mEmptyViewLayout;
    private static final String SUB_TAG = "BaseLoadActivity";

    public BaseLoadActivity() {
    }

    public abstract void initVariables();

    public abstract void initView();

    protected abstract BaseLoadPresenter createPresenter();

    @Override
    public void updateUI(List<DataSupportBase> baseInfoList) {
        if (baseInfoList == null) {
            Utils.log(SUB_TAG, "Error updateHeadUI fail baseInfoList is null");
            return;
        }

        cancelLoadingView();
        setEmptyViewVisibility(baseInfoList.size());
    }

    public void initEmptyLoadingView() {
        mEmptyViewLayout = findViewById(R.id.ll_empty);
        initLoadingView();
    }

    public void isEmptyViewShow(boolean show) {
    }

    public BaseLoadPresenter getBaseLoadPresenter() {
        return mBaseLoadPresenter;
    }

    /**
     * The presenter is also passed to BaseActivity through setBasePresenter.
     */
    public void initPresenter() {
        Utils.log(SUB_TAG, "initPresenter");
        mBaseLoadPresenter = createPresenter();
        setBasePresenter(mBaseLoadPresenter);
    }

    public abstract int getLayoutContainerID();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.log(SUB_TAG, "onCreate");
        init();
    }

    public void init() {
        Utils.log(SUB_TAG, "init");
        initActionBar();
        initPresenter();
        initVariables();
        // A null presenter still gets its views, but no data is requested.
        if (mBaseLoadPresenter == null) {
            Utils.log(SUB_TAG, "init mBaseListPresenter is null");
            setupView();
            return;
        }

        mBaseLoadPresenter.initData();
        setupView();
        mBaseLoadPresenter.requestData();
    }

    public void setupView() {
        Utils.log(SUB_TAG, "setupView");
        setContentView(getLayoutContainerID());
        // The layout from getLayoutContainerID must be set first, since the empty view is looked
        // up in it; initView runs last.
        initEmptyLoadingView();
        initView();
    }

    private void setEmptyViewVisibility(int count) {
        Utils.log(SUB_TAG, "setViewVisibility count =" + count);
        if (count > 0) {
            if (mEmptyViewLayout != null) {
                mEmptyViewLayout.setVisibility(View.GONE);
            }
        } else if (mEmptyViewLayout != null) {
            mEmptyViewLayout.setVisibility(View.VISIBLE);
        }

        // Receives true when there is content and the empty view was hidden, e.g. a count of 3
        // gives true.
        isEmptyViewShow(count > 0);
    }
}
