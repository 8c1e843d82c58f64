/*
 * Gives the load-more list screen pull-to-refresh. On a pull, the presenter gets the pull flag and
 * a requestData call, and a five-second timeout is queued as message 1 on the handler. Whichever
 * comes first, that timeout or postStopRefresh from onFinishUpdateListUI, makes the handler stop
 * the refresh layout and drop the other pending message. The handler is created in initVariables,
 * which therefore has to run before the first pull.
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


public abstract class BasePullLoadListActivity extends BaseLoadMoreListActivity {
    private static final String SUB_TAG = "BasePullLoadListActivity";

    private PtrPullRefreshLayout pullRefreshLayout;
    private RefreshTimeoutHandler refreshTimeoutHandler;

    /**
     * The weak reference keeps a pending delayed stop from pinning the activity; if the activity
     * has been collected, the message is ignored.
     */
    static class RefreshTimeoutHandler extends Handler {
        WeakReference<BasePullLoadListActivity> activityRef;

        RefreshTimeoutHandler(BasePullLoadListActivity activity) {
            this.activityRef = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            BasePullLoadListActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            if (msg.what == 1) {
                // Example: a pull at 0 s queues a stop for 5 s. If onFinishUpdateListUI runs at 1
                // s, the immediate stop executes and removes the 5 s one, so stopRefresh runs
                // once.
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
                refreshTimeoutHandler.sendEmptyMessageDelayed(1, 5 * 1000);

                // Shown after the request and timeout are already issued, so the pull still
                // proceeds without a network.
                if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                    NetErrorTips.show(BasePullLoadListActivity.this);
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
        return R.layout.base_pull_load_more_list_view_container;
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
            // The pull gesture follows isShow: enabled when true, disabled when false.
            pullRefreshLayout.setEnablePull(isShow);
        }
    }


    @Override
    public void onFinishUpdateListUI() {
        postStopRefresh();
    }

}
