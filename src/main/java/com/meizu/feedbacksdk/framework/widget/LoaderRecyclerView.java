/*
 * A Flyme RecyclerView with the same paging flow as the list-view loader. A scroll listener spots
 * the last item, adds a loading footer through the QuickAdapter2 adapter, starts a 15-second timer
 * and calls LoadMoreListener. onItemsLoaded then sets NOMOR to stop paging or FINISH to allow the
 * next page, and the timer falls back to FINISH on timeout or lost network.
 */
package com.meizu.feedbacksdk.framework.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.http.NetWorkUtils;

import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import flyme.support.v7.widget.MzRecyclerView;

public class LoaderRecyclerView extends MzRecyclerView {

    public enum FootviewState {LOADING, NOMOR, FINISH};

    private LinearLayout footerView;
    private boolean footerAdded;
    private FootviewState footviewState;
    private LoadMoreListener loadMoreListener;
    private int scrollState;
    private String logTag = LoaderRecyclerView.class.getSimpleName();
    private LoadTimeoutTimer timeoutTimer;
    private Context context;
    private int loadStepCount = 20;


    public LoaderRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public LoaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoaderRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context){
        footerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.load_more_layout, null);
        // The scroll-state callback only defers to the default, so loading is decided in
        // onScrolled.
        setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A load needs at least 20 items per getCount and a last position equal to
                // getCount()-1, which also satisfies the +1 check, with no load pending or ended.
                // The 20 is fixed and independent of loadStepCount.
                if (getCount()>=20&&
                        getLastPosition()+1>=getCount()
                        &&getLastPosition()==getCount()-1
                        && footviewState != FootviewState.LOADING
                        && footviewState != FootviewState.NOMOR) {
                    //Change the flag to trigger the loading anim and request to load data
                    setFootviewState(FootviewState.LOADING);
                    if (loadMoreListener != null) {
                        Utils.log(logTag, "loadMore getLastPosition() =" + getLastPosition());
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        });
        scrollState = RecyclerView.SCROLL_STATE_IDLE;
        this.context = context;
        timeoutTimer = new LoadTimeoutTimer(15000,1000);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * This returns the scroll state kept by the parent class.
     */
    @Override
    public int getScrollState() { return super.getScrollState();}


    /**
     * A repeated state is ignored, so the footer and the timer change only on real transitions.
     */
    public void setFootviewState(FootviewState state){
        Utils.log(logTag, "LOAD_STATE state =" + state);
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
     * Values from 1 to 99 are kept. A page with fewer items than this value ends paging.
     */
    public void setLoadStepCount(int stepCount) {
        if (stepCount > 0 && stepCount < 100) {
            loadStepCount = stepCount;
        }
    }


    private void addFooter() {
        // The adapter must be a QuickAdapter2, because the footer is added through it. Any other
        // adapter fails this cast.
        if (!footerAdded) {
            ((QuickAdapter2) getAdapter()).addFooterView(footerView);
            footerAdded = true;
        }
    }




    /**
     * The same adapter cast applies here, and the flag is cleared whether or not the footer was
     * present.
     */
    private void removeFooter() {
        if (footerView != null) {
            ((QuickAdapter2) getAdapter()).removeFooterView(footerView);
            footerAdded = false;
        }
    }

    /**
     * For example, with a step of 20, 5 loaded items give NOMOR and 20 give FINISH.
     */
    public void onItemsLoaded(int loadedItemCount) {
        if (loadedItemCount < loadStepCount) {
            setFootviewState(FootviewState.NOMOR);
        } else {
            setFootviewState(FootviewState.FINISH);
        }
    }

    /**
     * Ends a pending load as FINISH once the 15 seconds run out.
     */
    class LoadTimeoutTimer extends CountDownTimer {

        LoadTimeoutTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            Utils.log(logTag, "loading timeout");
            setFootviewState(FootviewState.FINISH);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The whole seconds left are truncated. Only from 12 seconds left (15-12 > 2) does a
            // missing network cancel the timer and end the load.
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

}
