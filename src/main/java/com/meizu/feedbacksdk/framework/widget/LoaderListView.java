/*
 * A ListView that loads further pages when scrolled to its end. Each scroll is checked, and when
 * the last row shows, it adds a loading footer, starts a 15-second timer and calls
 * LoadMoreListener. The caller then reports each page through onItemsLoaded, which removes the
 * footer and either stops paging (NOMOR) or allows the next page (FINISH). The timer also resets
 * the state to FINISH on timeout or once the network is found down.
 */
package com.meizu.feedbacksdk.framework.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.http.NetWorkUtils;

public class LoaderListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * LOADING means a request is pending. NOMOR stops further paging, and FINISH allows the next
     * load; the state starts as null.
     */
    public enum FootviewState {LOADING, NOMOR, FINISH};

    private LinearLayout footerView;
    protected int firstVisibleItem;
    protected int visibleItemCount;
    protected int totalItemCount;
    /**
     * Tracks the footer so that it is added only once.
     */
    private boolean footerAdded;
    private FootviewState footviewState;
    private LoadMoreListener loadMoreListener;
    private int scrollState;
    private OnScrollStateChangedListener scrollStateListener;
    /**
     * The page size. A page with fewer items than this ends paging.
     */
    private int loadStepCount = 20;
    private String logTag = LoaderListView.class.getSimpleName();
    private LoadTimeoutTimer timeoutTimer;
    private Context context;


    public LoaderListView(Context context) {
        super(context);
        initView(context);
    }

    public LoaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context){
        footerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.load_more_layout, null);
        setOnScrollListener(this);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollState = OnScrollListener.SCROLL_STATE_IDLE;
        this.context = context;
        // The timer runs 15000 ms and ticks every 1000 ms.
        timeoutTimer = new LoadTimeoutTimer(15000, 1000);
    }

    public int getFirstVisibleItem() { return firstVisibleItem; }

    public LoaderListView.FootviewState getFootviewState() { return footviewState; }

    public int getScrollState() { return scrollState;}

    public int getTotalItemCount() { return totalItemCount; }

    public int getVisibleItemCount() {return visibleItemCount; }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollStateListener != null) {
            scrollStateListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // The list must hold at least 20 rows and be scrolled to its last row, with no load
        // pending or finished for good. For example, with 25 rows, first visible 15 and 10
        // visible, 15+10 >= 25 starts a load. The 20 here is fixed and does not follow
        // loadStepCount.
        if (totalItemCount >= 20
                && (firstVisibleItem + visibleItemCount >= totalItemCount)
                && (getLastVisiblePosition() == getCount()-1)
                && footviewState != FootviewState.LOADING
                && footviewState != FootviewState.NOMOR) {
            //Change the flag to trigger the loading anim and request to load data
            setFootviewState(FootviewState.LOADING);
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
        // The positions are saved after the check so the getters report the latest scroll.
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The listener hears only real changes and gets the old and new state in that order.
        if (scrollState != this.scrollState) {
            if (scrollStateListener != null) {
                scrollStateListener.onStateChanged(this.scrollState, scrollState);
            }
            this.scrollState = scrollState;
        }
    }

    public void setFootviewState(FootviewState state){
        Utils.log(logTag, "LOAD_STATE state =" + state);
        // Setting the same state again does nothing. This keeps a pending load from restarting its
        // timer or adding its footer twice.
        if (footviewState == state)
            return;
        footviewState = state;

        switch (state) {
            case LOADING:
                addFooter();
                timeoutTimer.start();
                break;
            case NOMOR:
                removeFooter();
                timeoutTimer.cancel();
                break;
            case FINISH:
            default:
                removeFooter();
                timeoutTimer.cancel();
                break;
        }
    }

    public void setLoadNotifyer(LoadMoreListener listener){
        loadMoreListener = listener;
    }

    /**
     * Only values from 1 to 99 are accepted, and any other value keeps the current size.
     */
    public void setLoadStepCount(int stepCount) {
        if (stepCount > 0 && stepCount < 100) {
            loadStepCount = stepCount;
        }
    }
    public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener) {
        scrollStateListener = listener;
    }

    private void addFooter() {
        if (!footerAdded) {
            addFooterView(footerView);
            footerAdded = true;
        }
    }

    /**
     * The flag is cleared whether or not the footer was attached.
     */
    private void removeFooter() {
        if (footerView != null) {
            removeFooterView(footerView);
            footerAdded = false;
        }
    }

    /**
     * With a step count of 20, a page of 12 gives NOMOR and paging stops. A page of 20 gives
     * FINISH and the next scroll to the end loads again.
     */
    public void onItemsLoaded(int loadedItemCount) {
        if (loadedItemCount < loadStepCount) {
            setFootviewState(FootviewState.NOMOR);
        } else {
            setFootviewState(FootviewState.FINISH);
        }
    }

    /**
     * Guards a pending load: on finishing it ends the load as FINISH, and on each tick it checks
     * the network.
     */
    class LoadTimeoutTimer extends CountDownTimer {

        public LoadTimeoutTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            Utils.log(logTag, "loading timeout");
            setFootviewState(FootviewState.FINISH);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining time is truncated to whole seconds. At 12000 ms left, 15-12=3 is above
            // 2, so the network check runs. Ticks with 13 or more seconds left skip it.
            long loadingSeconds = millisUntilFinished/1000;
            Utils.log(logTag, "loading time =" + loadingSeconds);
            if (15-loadingSeconds > 2 && !NetWorkUtils.isNetworkAvailable(context)) {
                cancel();
                setFootviewState(FootviewState.FINISH);
            }
        }
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public interface OnScrollStateChangedListener {
        void onStateChanged(int oldState, int newState);
        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }
}
