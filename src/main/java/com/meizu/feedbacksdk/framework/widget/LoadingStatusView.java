/*
 * Fills its area with one of several load states: a progress view, a network-error view, or a
 * server-error view with a retry title. setStatus records the state, and updateViewsByStatus shows
 * the matching view and starts or cancels a 15-second timer. When the timer runs out, it picks
 * network error, server error or plain retry from the network and the isServerError flag. Tapping
 * the server-error view calls OnReloadListener, and tapping the network-error view opens the
 * system settings.
 */
package com.meizu.feedbacksdk.framework.widget;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.meizu.common.widget.EmptyView;
import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.FeedbackLib;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.http.NetWorkUtils;

public class LoadingStatusView extends LinearLayout implements View.OnClickListener {

    private OnReloadListener reloadListener;
    private CountDownTimer loadingDelayTimer;
    private LoadingTimeoutTimer loadingTimer;
    private EmptyView networkErrorView;
    private EmptyView serverErrorView;

    // 0: hide all, 1: network error, 2: loading, 3: server error, 4: retry
    private int status = 0;
    private View loadingView;
    private View progressLayout;

    /**
     * Read only when the timer finishes, to choose status 3 instead of 4.
     */
    private Boolean isServerError = false;
    private Context context;

    /**
     * This constructor inflates nothing, so loadingView stays null and updateViewsByStatus changes
     * no views.
     */
    public LoadingStatusView(Context context) {
        super(context);
    }

    public LoadingStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater factory = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this widget as the root returns the widget itself, so the lookups below
        // search its children.
        loadingView = factory.inflate(R.layout.loading_layout, this);
        progressLayout = loadingView.findViewById(R.id.loading_progress_layout);
        serverErrorView = (EmptyView) loadingView.findViewById(R.id.no_server_empty_view);
        serverErrorView.setOnClickListener(this);

        networkErrorView = (EmptyView) loadingView.findViewById(R.id.no_network_empty_view);
        // The tap opens system settings in a new task, because a non-activity context needs
        // FLAG_ACTIVITY_NEW_TASK.
        networkErrorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(LoadingStatusView.this.context != null) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    LoadingStatusView.this.context.startActivity(intent);
                }
            }
        });

        // It runs 15 seconds with one-second ticks and is started only by status 2.
        loadingTimer = new LoadingTimeoutTimer(15 * 1000, 1000);
    }

    /**
     * Acts only while the network-error status 1 is showing and the network is back. It switches
     * to loading, then asks the listener to reload.
     */
    public void retryIfNetworkRestored() {
        Utils.log("LoadingStatusView", "refreshUI mStatus =" + status);
        if (NetWorkUtils.isNetworkAvailable(FeedbackLib.getContext())) {
            if (status == 1) {
                setStatus(2);
                if (reloadListener != null) {
                    Utils.log("LoadingStatusView", "onReloadData");
                    reloadListener.onReloadData();
                }
            }
        }
    }

    /**
     * This sets status 2 or 1 at once, with no delay timer.
     */
    public void loadWithNetworkCheck() {
        if (NetWorkUtils.isNetworkAvailable(FeedbackLib.getContext())) {
            setStatus(2);
        } else {
            setStatus(1);
        }
    }

    /**
     * Without a network it shows the error at once. Otherwise it shows loading only after 500 ms.
     */
    public void startLoadingWithDelay() {
        Utils.log("LoadingStatusView", "startLoadingWithDelay");
        if (!NetWorkUtils.isNetworkAvailable(FeedbackLib.getContext())) {
            setStatus(1);
        } else {
            if (loadingDelayTimer == null) {
                // Because the 1000 ms interval is longer than the 500 ms total, onTick has nothing
                // to do and only onFinish acts.
                loadingDelayTimer = new CountDownTimer(500, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        if (NetWorkUtils.isNetworkAvailable(FeedbackLib.getContext())) {
                            setStatus(2);
                        } else {
                            setStatus(1);
                        }
                    }
                };
            }
            // Starting the timer again restarts the 500 ms countdown.
            loadingDelayTimer.start();
        }
    }

    public LoadingTimeoutTimer getLoadingCountDownTimer() {
        return loadingTimer;
    }


    public int getStatus() {
        return status;
    }

    /**
     * Used for taps on the server-error view, which is shown for statuses 3 and 4.
     */
    @Override
    public void onClick(View v) {
        if (reloadListener != null) {
            Utils.log("LoadingStatusView", "onReloadData");
            reloadListener.onReloadData();
        }
    }

    public void setIsServerError(Boolean isServerError) {
        this.isServerError = isServerError;
    }

    public void setOnReloadListener(OnReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public void setStatus(int status) {
        Utils.log("LoadingStatusView", "changeLoadingViewByStatus status =" + status);
        // Statuses 1 to 4 make the widget clickable and focusable, which holds taps on the status
        // area. Status 0 and any other value release them.
        if (status == 1
                || status == 2
                || status == 3
                || status == 4) {
            setClickable(true);
            setFocusable(true);
        }else {
            setClickable(false);
            setFocusable(false);
        }
        // The views are updated before the field changes, and setting the same status again leaves
        // the views and timer as they are.
        if (this.status != status) {
            updateViewsByStatus(status);
            this.status = status;
        }
    }

    public void updateViewsByStatus(int status){
        // Returns early when the layout was never inflated.
        if ( null == loadingView )
            return;
        switch (status){
            case 2:
                progressLayout.setVisibility(VISIBLE);
                serverErrorView.setVisibility(GONE);
                networkErrorView.setVisibility(GONE);
                // Every status except 2 cancels this timer, so only a loading state can time out.
                loadingTimer.start();
                break;
            case 1:
                progressLayout.setVisibility(GONE);
                serverErrorView.setVisibility(GONE);
                networkErrorView.setVisibility(VISIBLE);
                loadingTimer.cancel();
                break;
            case 3:
                progressLayout.setVisibility(GONE);
                serverErrorView.setVisibility(VISIBLE);
                networkErrorView.setVisibility(GONE);
                // Status 3 shows the server-error text and status 4 a plain retry text, both in
                // the same view.
                serverErrorView.setTitle(context.getString(R.string.server_err_loading_to_retry));
                loadingTimer.cancel();
                break;
            case 4:
                progressLayout.setVisibility(GONE);
                serverErrorView.setVisibility(VISIBLE);
                networkErrorView.setVisibility(GONE);
                serverErrorView.setTitle(context.getString(R.string.loading_to_retry));
                loadingTimer.cancel();
                break;
            default:
                progressLayout.setVisibility(GONE);
                serverErrorView.setVisibility(GONE);
                networkErrorView.setVisibility(GONE);
                loadingTimer.cancel();
                break;
        }
    }


    public void resetStatus() {
        setStatus(0);
    }

    /**
     * This cancels only the 500 ms delay timer. The 15-second loading timer is stopped by a status
     * change instead.
     */
    public void cancelLoadingTimer() {
        if (loadingDelayTimer != null) {
            loadingDelayTimer.cancel();
        }
    }

    public interface OnReloadListener {
        void onReloadData();
    }

    class LoadingTimeoutTimer extends CountDownTimer {
        public LoadingTimeoutTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            Utils.log("LoadingStatusView", "loading timeout mIsServerError =" + isServerError);
            // After 15 seconds of loading, no network gives 1, and otherwise isServerError chooses
            // 3 or 4.
            if (!NetWorkUtils.isNetworkAvailable(context)) {
                setStatus(1);
            } else if (isServerError){
                setStatus(3);
            }else {
                setStatus(4);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left are truncated. From 12 seconds left (15-12 > 2), a lost network
            // cancels this timer and shows status 1.
            long loadingSeconds = millisUntilFinished/1000;
            if (15-loadingSeconds > 2 && !NetWorkUtils.isNetworkAvailable(context)) {
                cancel();
                setStatus(1);
            }
        }
    }
}
