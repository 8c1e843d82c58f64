/*
 * Builds a paged list screen on a LoaderRecyclerView. initListView sends item clicks to
 * onItemClickCallBack, sends load-more triggers to the presenter, and adds two scroll listeners:
 * one for performance boosts and one for the title bar divider. initPresenter gets the presenter
 * from the subclass's createPresenter and keeps it, so the load-more listener and updateUI both
 * need initPresenter to have run. updateUI replaces the adapter contents with each delivered list
 * and passes the presenter's load-more state back to the view.
 */
package com.meizu.feedbacksdk.framework.base.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.framework.widget.LoaderRecyclerView;
import com.meizu.feedbacksdk.utils.PerfSdkUtil;
import com.meizu.feedbacksdk.utils.Utils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.MzRecyclerView;

import java.util.List;

import com.meizu.feedbacksdk.framework.base.presenter.ListPresenter;

public abstract class BaseLoadMoreRecyclerActivity extends BaseRecyclerActivity {

    private static final String SUB_TAG = "BaseLoadMoreListActivity";

    private LoaderRecyclerView mLoaderRecyclerView;
    private ListPresenter mBaseLoadMorePresenter;

    @Override
    public int getListLayoutContainerID() {
        return R.layout.base_load_more_recycler_view_container;
    }

    @Override
    public void initListView() {
        mLoaderRecyclerView = findViewById(R.id.lrv_base);
        setRecyclerView(mLoaderRecyclerView);
        initRecyclerView(mLoaderRecyclerView);
        mLoaderRecyclerView.setOnItemClickListener(new MzRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, long id) {
                Utils.log(SUB_TAG, "onItemClick");
                onItemClickCallBack(parent, view, position, id);
            }
        });
        // Each trigger asks the presenter for getNextPage, so the page number comes from the
        // presenter every time rather than being counted here.
        mLoaderRecyclerView.setLoadNotifyer(new LoaderRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                Utils.log(SUB_TAG, "loadMore mPage =" + mBaseLoadMorePresenter.getPage());
                mBaseLoadMorePresenter.loadData(mBaseLoadMorePresenter.getNextPage());

            }
        });


        mLoaderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A boost is requested when a drag starts and is cancelled only at idle. The
                // settling state matches neither branch, so a fling keeps the boost until the list
                // stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    PerfSdkUtil.get().cancelBoostAffinity("com_meizu_feedback_scene_scroll");
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    PerfSdkUtil.get().requestAllMaxBoostAffinity("com_meizu_feedback_scene_scroll");
                }
            }
        });

        mLoaderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Remembers whether the divider drawable was already passed, so leaving the top passes
            // it once rather than on every scroll event.
            boolean dividerShown;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false only when the list cannot move further up, that
                // is, when it sits at its top.
                boolean scrollToTop = !mLoaderRecyclerView.canScrollVertically(-1);
                final ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    if (scrollToTop) {
                        // At the top, null is passed and the flag is reset, so the next scroll
                        // away passes the divider again.
                        actionBar.u(null);
                        dividerShown = false;
                    } else if (!dividerShown) {
                        dividerShown = true;
                        actionBar.u(getResources()
                                .getDrawable(R.drawable.mz_titlebar_background_bottom_divide_white));
                    }
                }
            }
        });
    }

    @Override
    public void updateUI(List<DataSupportBase> baseInfo) {
        Utils.log(SUB_TAG, "updateUI baseInfo=" + baseInfo);
        // With no adapter, the list is not replaced and the loading view stays, but the empty view
        // check and onFinishUpdateListUI still run.
        if (getQuickAdapter() != null) {
            getQuickAdapter().replaceAll(baseInfo);
            cancelLoadingView();
            mLoaderRecyclerView.onItemsLoaded(mBaseLoadMorePresenter.getLoadMoreState());

        }
        setEmptyViewVisibility();
        onFinishUpdateListUI();

    }

    //-----------------getter-------------------------


    @Override
    public LoaderRecyclerView getRecyclerView() {
        // Null until initListView has run.
        return mLoaderRecyclerView;
    }

    //-----------如果需要使用自己的presente需要重新此方法---------
    @Override
    public ListPresenter initPresenter() {
        Utils.log(SUB_TAG, "initPresenter");
        // The subclass presenter is stored here and also registered through setBasePresenter.
        mBaseLoadMorePresenter = createPresenter();
        setBasePresenter(mBaseLoadMorePresenter);
        return mBaseLoadMorePresenter;
    }

    public abstract ListPresenter createPresenter();


}
