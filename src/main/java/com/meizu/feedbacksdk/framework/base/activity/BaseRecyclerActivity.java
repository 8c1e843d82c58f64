/*
 * Base screen for list pages: it shows a recycler view from a container layout, gets data from a
 * list presenter, and renders it through a quick adapter with optional header and footer views.
 * After the base activity's setup, initAfterBaseActivityOnCreate builds the action bar, asks the
 * subclass for its presenter and variables, and runs setupView to build the list, adapter, empty
 * and loading views and headers before the presenter requests data. The ListUiCallback methods
 * updateUI, updateHeadUI and updateEmptyUI refresh the adapter, cancel loading and show or hide
 * the empty layout by item count. Divider padding lives in two pixel fields that the callbacks
 * given to the item decoration read, so padding changes take effect through those fields.
 */
package com.meizu.feedbacksdk.framework.base.activity;

import com.meizu.feedbacksdk.framework.base.adapter.RecyclerQuickAdapter;
import com.meizu.feedbacksdk.framework.base.presenter.BaseListPresenter;
import com.meizu.feedbacksdk.framework.base.view.ListUiCallback;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.activity.faq.FaqListActivity;
import com.meizu.feedbacksdk.feedback.activity.topic.TopicPageActivity;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.framework.widget.MyLinearLayoutManager;
import com.meizu.feedbacksdk.utils.PerfSdkUtil;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.http.NetWorkUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.MzItemDecoration;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerViewItemAnimator;

import java.util.List;

import org.litepal.LitePalApplication;

/**
 * Subclasses must supply createAdapter, initPresenter, initVariables and initView; the remaining
 * public methods are hooks or helpers they may override or call.
 */
public abstract class BaseRecyclerActivity extends BaseActivity implements ListUiCallback {
    private static final String SUB_TAG = "BaseRecyclerActivity";
    /**
     * May be null when initPresenter returns null; the screen is then set up but no data is ever
     * requested.
     */
    protected BaseListPresenter mBaseListPresenter;
    /**
     * Looked up only when the adapter is null or empty at setup time, so it stays null otherwise
     * and every visibility change on it is skipped.
     */
    private View mEmptyViewLayout;
    private MzRecyclerView mMzRecyclerView;
    private RecyclerQuickAdapter mAdapter;
    //create adapter need overriding by sub activity
    public abstract RecyclerQuickAdapter createAdapter();

    //if there is no headview return -1, default is -1, others need override
    public int getHeaderViewLayoutId() {
        // initHeadAndFoot skips inflation only for exactly -1; any other value is inflated as a
        // layout id.
        return -1;
    }

    //if there is no footerview return -1, default is -1, others need override
    public int getFooterViewLayoutId() {
        return -1;
    }

    //if head view layout need other context return the context, default is regular context, others need override
    public Context getHeadLayoutInflaterContext() {
        return this;
    }

    //if footview's layout need other context return the context, default is regular context, others need override
    public Context getFootLayoutInflaterContext() {
        return this;
    }

    private View mHeaderView;
    private View mFooterView;

    /**
     * Ids of zero or less are ignored. The adapter must already exist (after setupView), or
     * getQuickAdapter() is null and the call throws. A previously added header keeps its place in
     * the adapter; only the mHeaderView reference is replaced.
     */
    protected void addHeaderViewById(int headerLayoutId) {
        if (headerLayoutId <= 0) {
            Utils.log(SUB_TAG, "there is no headView");
            return;
        }
        mHeaderView =
                getLayoutInflater().inflate(headerLayoutId, null);
        Utils.log(SUB_TAG, "addHeaderViewById mHeaderView =" + mHeaderView);
        getQuickAdapter().addHeaderView(mHeaderView);
    }

    /**
     * Same rules as addHeaderViewById: ids of zero or less are ignored, and the adapter must exist
     * before this is called.
     */
    protected void addFooterViewById(int footerLayoutId) {
        if (footerLayoutId <= 0) {
            Utils.log(SUB_TAG, "there is no footerView");
            return;
        }

        mFooterView = getLayoutInflater().inflate(footerLayoutId, null);
        Utils.log(SUB_TAG, "addFootViewById mFooterView =" + mFooterView);
        getQuickAdapter().addFooterView(mFooterView);
    }

    private MzItemDecoration mItemDecoration;
    /**
     * Pixel values read on every getDividerPadding call, so changing them alters dividers drawn
     * from then on.
     */
    private int mLeftPaddingPx, mRightPaddingPx;

    public abstract BaseListPresenter initPresenter();

    public abstract void initVariables();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int containerId = getListLayoutContainerID();
        // The layout is set before super.onCreate, so any view lookup made during the base class's
        // onCreate finds the list container.
        setContentView(containerId);
        super.onCreate(savedInstanceState);
    }

    public int getListLayoutContainerID() {
        return R.layout.base_recycler_view_container;
    }

    @Override
    public void initAfterBaseActivityOnCreate() {
        super.initAfterBaseActivityOnCreate();
        //topic page or faq list without permission, skip init
        if (!NetWorkUtils.isPermissionOK(getApplicationContext()) && (this instanceof TopicPageActivity || this instanceof FaqListActivity)) {
            Utils.log(SUB_TAG, "isPermissionOK false");
            return;
        }
        initActionBar();
        mBaseListPresenter = initPresenter();
        initVariables();
        // A null presenter still gets a full view setup, so the list and empty view exist even
        // though no data will arrive.
        if (mBaseListPresenter == null) {
            Utils.log(SUB_TAG, "init mBaseListPresenter is null");
            setupView();
            return;
        }
        // initData runs before setupView and requestData after it, so the list, adapter and empty
        // view exist before any results are requested.
        mBaseListPresenter.initData();
        setupView();
        mBaseListPresenter.requestData();
    }

    public void setupView() {
        // The list view is found first so setQuickAdapter can attach the adapter to it; header and
        // footer are inflated before the adapter exists and added only after it is set.
        initListView();
        initHeadAndFoot();
        mAdapter = createAdapter();
        setQuickAdapter(mAdapter);
        initEmptyLoadingView();
        addHeaderView(mHeaderView);
        addFooterView(mFooterView);
        initView();
    }

    public void initEmptyLoadingView() {
        // The adapter was just created, so this usually holds on first setup; the empty layout and
        // loading view are prepared only in that case.
        if (isDataEmpty()) {
            mEmptyViewLayout = findViewById(R.id.ll_empty);
            initLoadingView();
        }
    }

    public void initHeadAndFoot() {
        // Each side uses its own inflater context, and views are inflated with no parent; a null
        // result means that side adds nothing.
        mHeaderView = getHeaderViewLayoutId() != -1
                ? LayoutInflater.from(getHeadLayoutInflaterContext()).inflate(getHeaderViewLayoutId(), null) : null;
        mFooterView = getFooterViewLayoutId() != -1
                ? LayoutInflater.from(getFootLayoutInflaterContext()).inflate(getFooterViewLayoutId(), null) : null;
    }

    public void initListView() {
        // The container layout must contain a view with id rv_base of this list type, or the cast
        // or the later calls fail.
        mMzRecyclerView = (MzRecyclerView) findViewById(R.id.rv_base);
        initRecyclerView(mMzRecyclerView);
        mMzRecyclerView.setOnItemClickListener(new MzRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, long id) {
                Utils.log(SUB_TAG, "onItemClick");
                // Delegates to onItemClickCallBack, which subtracts the header count before
                // looking up the item.
                onItemClickCallBack(parent, view, position, id);
            }
        });

        // Requests a performance boost while the user drags and cancels it once scrolling settles;
        // both calls use the same scene key so they pair up.
        mMzRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    PerfSdkUtil.get().cancelBoostAffinity("com_meizu_feedback_scene_scroll");
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    PerfSdkUtil.get().requestAllMaxBoostAffinity("com_meizu_feedback_scene_scroll");
                }
            }
        });

        mMzRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Tracks whether the non-top drawable has already been passed, so scrolling below the
            // top calls u once rather than on every scroll event.
            boolean dividerShown;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Check if we've scrolled to the top
                final boolean atTop = !mMzRecyclerView.canScrollVertically(-1);

                ActionBar actionBar = getSupportActionBar();

                if (actionBar != null) {
                    if (atTop) {
                        actionBar.u(null);
                        dividerShown = false;
                    } else if (!dividerShown) {
                        dividerShown = true;
                        actionBar.u(getResources().getDrawable(R.drawable.mz_titlebar_background_bottom_divide_white));
                    }
                }
            }
        });


    }

    public void initRecyclerView(MzRecyclerView mMzRecyclerView) {
        // The integer resource is used directly as pixels, with no dp conversion, unlike
        // setListPadding.
        mLeftPaddingPx = mContext.getResources().getInteger(R.integer.listview_divider_padding);
        mRightPaddingPx = mContext.getResources().getInteger(R.integer.listview_divider_padding);
        mMzRecyclerView.setLayoutManager(createLayoutManager());
        mItemDecoration = new MzItemDecoration(LitePalApplication.getContext());
        // The callback reads the fields on each call, so a later setListPadding changes the
        // padding without replacing this callback.
        mItemDecoration.h(new MzItemDecoration.a_2() {
            @Override
            public int[] getDividerPadding(int position) {
                int[] padding = new int[2];
                padding[0] = mLeftPaddingPx;
                padding[1] = mRightPaddingPx;
                return padding;
            }
        });
        mMzRecyclerView.addItemDecoration(mItemDecoration);
        mMzRecyclerView.setItemAnimator(new RecyclerViewItemAnimator(mMzRecyclerView));
        // Enables the hold-press behaviour of this list view.
        mMzRecyclerView.setEnableHoldPress(true);
    }

    public LinearLayoutManager createLayoutManager() {
        // Uses the application context held by the database library rather than the activity.
        return new MyLinearLayoutManager(LitePalApplication.getContext());
    }

    public void onItemClickCallBack(RecyclerView parent, View view, int position, long id) {
        if (null == mAdapter) {
            Utils.log(SUB_TAG, "Error mAdapter is null");
            return;
        }
        // Positions include header rows; with one header, position 0 gives -1 and is ignored,
        // while position 3 maps to item 2.
        if (position - mAdapter.getHeaderLayoutCount() < 0) {
            Utils.log(SUB_TAG, "Error Click on head ");
            return;
        }
        // The long id is narrowed to int and checked the same way before being used as an item
        // index.
        if (((int) id) - mAdapter.getHeaderLayoutCount() < 0) {
            Utils.log(SUB_TAG, "Error Click on head");
            return;
        }
        // Both hooks receive an item, one found by position and one by id; any exception from
        // lookup or the hooks is logged and swallowed.
        try {
            onItemClickByPosition(mAdapter.getItem(position - mAdapter.getHeaderLayoutCount()));
            onItemClickById(mAdapter.getItem(((int) id) - mAdapter.getHeaderLayoutCount()));
        } catch (Exception e) {
            Utils.log(SUB_TAG, "Error Click Exception e =" + e);
        }
    }

    public void onItemClickByPosition(Object object) {

    }

    public void onItemClickById(Object object) {

    }

    public void addHeaderView(View headerView) {
        // Does nothing before initListView has run or for a null view.
        if (headerView == null || null == mMzRecyclerView) {
            return;
        }
        getQuickAdapter().addHeaderView(headerView);
    }

    public void removeHeaderView(View headerView) {
        if (headerView == null || null == mMzRecyclerView) {
            return;
        }
        getQuickAdapter().removeHeaderView(headerView);
    }

    public void addFooterView(View footerView) {
        if (footerView == null || null == mMzRecyclerView) {
            return;
        }
        getQuickAdapter().addFooterView(footerView);
    }

    public void removeFooterView(View footerView) {
        if (footerView == null || null == mMzRecyclerView) {
            return;
        }
        getQuickAdapter().removeFooterView(footerView);
    }

    @Override
    public void updateHeadUI(DataSupportBase baseInfo) {
        Utils.log(SUB_TAG, "updateHeadUI baseInfo =" + baseInfo);
        // A null result skips the hook and leaves the loading view and empty layout as they were.
        if (baseInfo == null) {
            Utils.log(SUB_TAG, "Error updateHeadUI fail baseInfo is null");
            return;
        }
        onUpdateHeadUI(baseInfo);
        cancelLoadingView();
        setEmptyViewVisibility();
    }

    public void onUpdateHeadUI(DataSupportBase baseInfo) {
        Utils.log(SUB_TAG, "onUpdateHeadUI");
    }

    @Override
    public void updateUI(List<DataSupportBase> baseInfoList) {
        Utils.log(SUB_TAG, "updateUI baseInfoList =" + baseInfoList);
        if (baseInfoList == null) {
            Utils.log(SUB_TAG, "Error updateHeadUI fail baseInfoList is null");
            return;
        }

        // generelity for all SubActivity
        if (getQuickAdapter() != null) {
            Utils.log(SUB_TAG, "update List");
            getQuickAdapter().replaceAll(baseInfoList);
            cancelLoadingView();
        }

        //set visibility according to list Data
        setEmptyViewVisibility();

        onFinishUpdateListUI();
    }

    @Override
    public void updateEmptyUI(int serverErrCode) {
        // Only server code 10011 shows the empty layout and cancels loading; any other code leaves
        // the screen unchanged.
        if (serverErrCode == 10011) {
            if (mEmptyViewLayout != null)
                mEmptyViewLayout.setVisibility(View.VISIBLE);

            cancelLoadingView();
        }
    }

    public void onFinishUpdateListUI() {

    }

    public void setEmptyViewVisibility() {
        if (mMzRecyclerView == null) {
            Utils.log(SUB_TAG, "Error mMzRecyclerView is null");
            return;
        }

        // Visibility depends on this count: a positive count hides the empty layout, zero or less
        // shows it.
        int count = mMzRecyclerView.getCount();

        Utils.log(SUB_TAG, "setViewVisibility count =" + count);

        if (count > 0) {
            if (mEmptyViewLayout != null) {
                mEmptyViewLayout.setVisibility(View.GONE);
            }
        } else {
            if (mEmptyViewLayout != null) {
                mEmptyViewLayout.setVisibility(View.VISIBLE);
            }
        }
        // The flag passed is true when count is positive and false when it is zero or less.
        boolean isEmpty = count <= 0 ? false : true;
        isEmptyViewShow(isEmpty);
    }

    public void isEmptyViewShow(boolean isEmpty) {
    }

    public void clearList() {
        // Needs both an adapter and a presenter; with either missing nothing is cleared.
        if (getQuickAdapter() == null || null == mBaseListPresenter) {
            return;
        } else {
            Utils.log(SUB_TAG, "before clearList =" + mBaseListPresenter.getBaseInfoList());
            if (mBaseListPresenter.getBaseInfoList() != null) {
                // The presenter's own list is emptied in place, and that same list, which may be
                // null, is then handed to replaceAll.
                mBaseListPresenter.getBaseInfoList().clear();
            }
            Utils.log(SUB_TAG, "clearList =" + mBaseListPresenter.getBaseInfoList());
            getQuickAdapter().replaceAll(mBaseListPresenter.getBaseInfoList());
        }
    }

    protected boolean isDataEmpty() {
        return mAdapter == null || mAdapter.isEmpty();
    }

    public void removeFootAndHeadDivide() {
        // Header and footer rows get 10000 on both sides, other rows the normal padding. Example:
        // 12 items, 1 header, 1 footer gives 10000 for positions 0 and 11 and normal padding for 1
        // to 10.
        mItemDecoration.h(new MzItemDecoration.a_2() {
            @Override
            public int[] getDividerPadding(int position) {
                int[] padding = new int[2];
                int count = getQuickAdapter().getItemCount();
                if (position < getQuickAdapter().getHeaderLayoutCount() || position >= count - getQuickAdapter().getFooterLayoutCount()) {
                    padding[0] = 10000;
                    padding[1] = 10000;
                } else {
                    padding[0] = mLeftPaddingPx;
                    padding[1] = mRightPaddingPx;
                }
                return padding;
            }
        });
    }

    public void removeHeadDivide() {
        // Only rows before the header count get 10000; footers keep the normal padding.
        mItemDecoration.h(new MzItemDecoration.a_2() {
            @Override
            public int[] getDividerPadding(int position) {
                int[] padding = new int[2];
                if (position < getQuickAdapter().getHeaderLayoutCount()) {
                    padding[0] = 10000;
                    padding[1] = 10000;
                } else {
                    padding[0] = mLeftPaddingPx;
                    padding[1] = mRightPaddingPx;
                }
                return padding;
            }
        });
    }

    public void removeFootDivide() {
        // Rows at or past itemCount minus footer count get 10000; with 10 items and 2 footers,
        // positions 8 and 9 do.
        mItemDecoration.h(new MzItemDecoration.a_2() {
            @Override
            public int[] getDividerPadding(int position) {
                int[] padding = new int[2];
                if (position < getQuickAdapter().getItemCount() - getQuickAdapter().getFooterLayoutCount()) {
                    padding[0] = mLeftPaddingPx;
                    padding[1] = mRightPaddingPx;
                } else {
                    padding[0] = 10000;
                    padding[1] = 10000;
                }
                return padding;
            }
        });
    }

    public void removeFootDivideByPosition(final int position) {
        // Only the adapter position equal to the given one gets 10000; every other row, headers
        // and footers included, keeps the normal padding.
        mItemDecoration.h(new MzItemDecoration.a_2() {
            @Override
            public int[] getDividerPadding(int pos) {
                int[] padding = new int[2];
                int count = getQuickAdapter().getItemCount();
                if (pos == position) {
                    padding[0] = 10000;
                    padding[1] = 10000;
                } else {
                    padding[0] = mLeftPaddingPx;
                    padding[1] = mRightPaddingPx;
                }
                return padding;
            }
        });
    }

    public void removeDivide() {
        // Same effect as removeItemDecoration; the decoration object is kept, so later padding
        // calls still act on it but nothing is drawn until it is added again.
        mMzRecyclerView.removeItemDecoration(mItemDecoration);
    }

    public void removeItemDecoration() {
        mMzRecyclerView.removeItemDecoration(mItemDecoration);
    }

    public void setListPadding(int distanceLeftDp, int distanceRightDp) {
        // The fields are converted from dp and set even when the decoration is missing; calling
        // this before initRecyclerView lets that method overwrite them with the resource value.
        mLeftPaddingPx = Utils.dip2px(getApplicationContext(), distanceLeftDp);
        mRightPaddingPx = Utils.dip2px(getApplicationContext(), distanceRightDp);
        if (mItemDecoration == null) {
            Utils.log(SUB_TAG, "setListPadding fail mMzRecyclerView is null");
            return;
        }
        // Replaces any head or foot divider callback set earlier, so every row returns to the same
        // padding.
        mItemDecoration.h(new MzItemDecoration.a_2() {
            @Override
            public int[] getDividerPadding(int position) {
                int[] padding = new int[2];
                padding[0] = mLeftPaddingPx;
                padding[1] = mRightPaddingPx;
                return padding;
            }
        });
    }

    //update adapter
    public void setQuickAdapter(RecyclerQuickAdapter mAdapter) {
        this.mAdapter = mAdapter;
        // The adapter is attached only if the list has none; later calls change the field only, so
        // getQuickAdapter can then differ from the adapter the list shows.
        if (mMzRecyclerView != null && mMzRecyclerView.getAdapter() == null) {
            mMzRecyclerView.setAdapter(mAdapter);
        }
    }

    public RecyclerQuickAdapter getQuickAdapter() {
        return mAdapter;
    }

    public MzRecyclerView getRecyclerView() {
        return mMzRecyclerView;
    }

    public int getListViewScrollDistance(int position) {
        MzRecyclerView mMzRecyclerView = getRecyclerView();
        int listViewScrollDistance = 0;
        // With no attached child, for example an empty list, the distance is 0.
        View firstView = mMzRecyclerView.getChildAt(0);
        if (firstView == null) {
            Utils.log(SUB_TAG, "firstView == null ");
            return 0;
        }
        // This assumes every item row has the height of child 1, or of child 0 when only one is
        // attached. Example: header 200, position 3, row height 100, first top -40 gives 200 + 200
        // + 40 = 440.
        if (position >= 1) {
            listViewScrollDistance = ((getHeaderView() != null ? getHeaderView().getHeight() : 0)//head view
                    + ((position - 1) * (mMzRecyclerView.getChildAt(1) != null ? mMzRecyclerView.getChildAt(1) : firstView).getHeight()) //mid item view
                    - firstView.getTop()); //first item
        } else {
            // For position 0 only the first child's offset counts: a top of -40 gives 40.
            listViewScrollDistance = (0 - firstView.getTop());
        }
        return listViewScrollDistance;
    }

    public void setRecyclerView(MzRecyclerView recyclerView) {
        // Swapping the list view here does not re-run initRecyclerView, so the new view gets none
        // of the listeners, decoration or adapter set during setup.
        this.mMzRecyclerView = recyclerView;
    }

    public BaseListPresenter getBaseListPresenter() {
        return mBaseListPresenter;
    }

    public View getFooterView() {
        return mFooterView;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

}
