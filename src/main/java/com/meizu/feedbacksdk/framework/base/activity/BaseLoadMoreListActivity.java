/*
 * Extends the list base with paging through a LoaderListView. initPresenter keeps the created
 * ListPresenter for paging and returns it, so the base class stores it too. getListView is
 * overridden to return the loader list, so inherited helpers such as addFooterViewById and
 * getListViewScrollDistance act on it. When the list asks for more, the presenter loads its next
 * page. Each updateUI then replaces the adapter contents and reports the presenter's load step
 * count to the list.
 */
package com.meizu.feedbacksdk.framework.base.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meizu.feedbacksdk.framework.base.presenter.ListPresenter;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.framework.widget.LoaderListView;
import com.meizu.feedbacksdk.utils.PerfSdkUtil;
import com.meizu.feedbacksdk.utils.Utils;

import flyme.support.v7.app.ActionBar;

import java.util.List;

public abstract class BaseLoadMoreListActivity extends BaseListActivity {
    /**
     * Same object as the inherited mBaseListPresenter; paging and updateUI call it directly, so
     * createPresenter must not return null once data can arrive.
     */
    private ListPresenter mBaseLoadMorePresenter;
    private LoaderListView mLoaderListView;
    private static final String SUB_TAG = "BaseLoadMoreListActivity";

    public BaseLoadMoreListActivity() {
    }

    @Override
    public int getListLayoutContainerID() {
        return R.layout.base_load_more_list_view_container;
    }

    public abstract ListPresenter createPresenter();

    @Override
    public ListPresenter initPresenter() {
        Utils.log(SUB_TAG, "initPresenter");
        mBaseLoadMorePresenter = createPresenter();
        setBasePresenter(mBaseLoadMorePresenter);
        return mBaseLoadMorePresenter;
    }

    @Override
    public ListView getListView() {
        return mLoaderListView;
    }

    @Override
    public void initListView() {
        // The layout must hold a LoaderListView with id llv_base. setListView also fills the base
        // field that setQuickAdapter and setEmptyViewVisibility read, and initListViewProxy must
        // follow it because it reads getListView.
        mLoaderListView = (LoaderListView)findViewById(R.id.llv_base);
        setListView(mLoaderListView);
        initListViewProxy();
        mLoaderListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View convertView, int position, long rowId) {
                Utils.log(SUB_TAG, "onItemClick");
                onItemClickCallBack(adapterView, convertView, position, rowId);
            }

        });
        mLoaderListView.setLoadNotifyer(new LoaderListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {

                Utils.log(SUB_TAG,
                    "loadMore mPage =" + mBaseLoadMorePresenter.getPage());

                // The next page number comes from the presenter, and the loaded rows come back
                // through updateUI.
                mBaseLoadMorePresenter.loadData(mBaseLoadMorePresenter.getNextPage());
            }
        });
        mLoaderListView.setOnScrollStateChangedListener(new LoaderListView.OnScrollStateChangedListener() {
            boolean dividerShown;


            @Override
            public void onStateChanged(int state, int x) {

                Utils.log(SUB_TAG, "onScrollStateChanged: scrollState=" + x);
                // Only the second argument is compared with the scroll states; touch scrolling
                // requests a boost and idle cancels it.
                if (x == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    PerfSdkUtil.get().requestAllMaxBoostAffinity("com_meizu_feedback_scene_scroll");
                } else if (x == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    PerfSdkUtil.get().cancelBoostAffinity("com_meizu_feedback_scene_scroll");
                }

            }

            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem,
                                 final int visibleItemCount, final int totalItemCount) {

                boolean toTop = false;

                if (0 == firstVisibleItem) {
                    View vv = mLoaderListView.getChildAt(0);
                    if (vv != null) {
                        if (vv.getTop() == 0) {
                            toTop = true;
                        }
                    }
                }

                final ActionBar ab = getSupportActionBar();
                if (null != ab) {
                    if (toTop) {
                        // At the top an opaque white drawable is passed, not null as in the base
                        // class; dividerShown is cleared so the divider is passed again once the
                        // list leaves the top.
                        ab.u(new ColorDrawable(0xffffffff));
                        dividerShown = false;
                    } else {
                        if (!dividerShown) {
                            dividerShown = true;
                            ab.u(
                                getResources().getDrawable(R.drawable.mz_titlebar_background_bottom_divide_white));
                        }
                    }
                }

            }

        });
        mLoaderListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so no item click follows it.
                onItemLongClickCallBack(parent, view, position, id);
                return true;
            }
        });
    }

    @Override
    public void updateUI(List<DataSupportBase> baseInfoList) {
        Utils.log(SUB_TAG, "updateUI");
        if (getQuickAdapter() != null) {
            // The whole list is replaced and the loader list is then given the presenter's step
            // count; both steps are skipped when there is no adapter, while the empty view is
            // still re-evaluated.
            getQuickAdapter().replaceAll(baseInfoList);
            cancelLoadingView();
            mLoaderListView.onItemsLoaded(mBaseLoadMorePresenter.getLoadStepCount());
        }

        setEmptyViewVisibility();
        onFinishUpdateListUI();
    }
}
