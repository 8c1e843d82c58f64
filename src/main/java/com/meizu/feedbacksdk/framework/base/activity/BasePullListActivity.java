/*
 * Adds pull-to-refresh to a list screen. A pull sets the presenter's pull flag, calls loadData and
 * queues a five-second timeout. The refresh indicator stops either at that timeout or when
 * onFinishUpdateListUI calls postStopRefresh. Both paths post message 1 to one handler, which
 * stops the layout. initVariables must have created that handler before any pull starts.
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
 * 实现PtrPullRefreshLayout, 带刷新功能的List父类
 */


public abstract class BasePullListActivity extends BaseListActivity {
    private static final String SUB_TAG = "BasePullListActivity";

    private PtrPullRefreshLayout pullRefreshLayout;
    private RefreshTimeoutHandler refreshTimeoutHandler;

    /**
     * Holds the activity through a weak reference, so a still-queued delayed message does not keep
     * a finished activity alive. A cleared reference makes the message a no-op.
     */
    static class RefreshTimeoutHandler extends Handler {
        WeakReference<BasePullListActivity> activityRef;

        RefreshTimeoutHandler(BasePullListActivity activity) {
            this.activityRef = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            BasePullListActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }


            if (msg.what == 1) {
                // Removes any other queued 1. Example: a pull at 0 s queues a stop for 5 s; data
                // arrives at 2 s and posts an immediate stop, which then drops the 5 s one.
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
                getBaseListPresenter().loadData();

                refreshTimeoutHandler.sendEmptyMessageDelayed(1, 5 * 1000);

                // The check follows the load call, so when offline the request is still issued and
                // the timeout still armed; the tip is shown as well.
                if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                    NetErrorTips.show(BasePullListActivity.this);
                }
            }
        });
    }

    /**
     * 结束刷新
     */
    public void postStopRefresh() {
        // Before initVariables the handler is null and nothing is sent.
        if (refreshTimeoutHandler != null) {
            refreshTimeoutHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public int getListLayoutContainerID() {
        return R.layout.base_pull_list_view_container;
    }


    @Override
    public void initListView() {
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
            // Pulling is enabled only while isShow is true.
            pullRefreshLayout.setEnablePull(isShow);
        }
    }


    @Override
    public void onFinishUpdateListUI() {
        postStopRefresh();
    }

}
