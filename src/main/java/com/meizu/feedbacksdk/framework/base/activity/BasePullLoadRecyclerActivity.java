/*
 * Combines the recycler load-more screen with pull-to-refresh. initListView first runs the
 * parent's setup, then finds the pull layout and registers a listener. That listener sets the
 * presenter's pull flag, calls requestData and queues a five-second stop message. Either that
 * message or postStopRefresh, reached through onFinishUpdateListUI, stops the layout through a
 * handler made in initVariables. A pull before initVariables has no handler to post to.
 */
package com.meizu.feedbacksdk.framework.base.activity;

import android.os.Handler;
import android.os.Message;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.widget.NetErrorTips;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.http.NetWorkUtils;
import com.meizu.ptrpullrefreshlayout.Listener.OnPullRefreshListener;
import com.meizu.ptrpullrefreshlayout.PtrPullRefreshLayout;

import java.lang.ref.WeakReference;

/**
 * @description: 带刷新功能的List父类
 */


public abstract class BasePullLoadRecyclerActivity extends BaseLoadMoreRecyclerActivity {
    private static final String SUB_TAG = "BasePullLoadRecyclerActivity";

    private PtrPullRefreshLayout pullRefreshLayout;
    private RefreshTimeoutHandler refreshTimeoutHandler;

    /**
     * The weak reference lets a finished activity be collected while a stop is still queued; the
     * handler then returns without acting.
     */
    static class RefreshTimeoutHandler extends Handler {
        WeakReference<BasePullLoadRecyclerActivity> activityRef;

        RefreshTimeoutHandler(BasePullLoadRecyclerActivity activity) {
            this.activityRef = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            BasePullLoadRecyclerActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            if (msg.what == 1) {
                // Only one stop needs to run: whichever message 1 arrives first clears the rest
                // from the queue.
                removeMessages(msg.what);
                if (activity.pullRefreshLayout != null) {
                    Utils.log(SUB_TAG, "over time,stop PullRefreshLayout");
                    activity.pullRefreshLayout.stopRefresh();
                }

            }

        }
    }

    private void initPullRefresh() {
        pullRefreshLayout = (PtrPullRefreshLayout) findViewById(R.id.pl_root);
        pullRefreshLayout.setPullGetDataListener(new OnPullRefreshListener() {
            @Override
            public void startGetData() {
                Utils.log(SUB_TAG, "startGetData");
                getBaseListPresenter().setIsPull(true);
                getBaseListPresenter().requestData();
                // Five seconds is the upper bound on how long the indicator spins if no update
                // arrives.
                refreshTimeoutHandler.sendEmptyMessageDelayed(1, 5 * 1000);

                // The tip comes after the request and timeout are already issued, so the pull goes
                // ahead even when offline.
                if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                    NetErrorTips.show(BasePullLoadRecyclerActivity.this);
                }
            }
        });
    }

    /**
     * 结束刷新
     */
    public void postStopRefresh() {
        // Does nothing until initVariables has created the handler.
        if (refreshTimeoutHandler != null) {
            refreshTimeoutHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public int getListLayoutContainerID() {
        return R.layout.base_pull_load_more_recycler_view_container;
    }


    @Override
    public void initListView() {
        // The parent's recycler view and listener setup runs before the pull layout is wired.
        super.initListView();
        initPullRefresh();
    }

    @Override
    public void initVariables() {
        Utils.log(SUB_TAG, "initVariables");
        refreshTimeoutHandler = new RefreshTimeoutHandler(this);
    }

    @Override
    public void isEmptyViewShow(boolean isShow) {
        if (pullRefreshLayout != null) {
            // The pull gesture is allowed only while isShow is true.
            pullRefreshLayout.setEnablePull(isShow);
        }
    }


    @Override
    public void onFinishUpdateListUI() {
        postStopRefresh();
    }

}
