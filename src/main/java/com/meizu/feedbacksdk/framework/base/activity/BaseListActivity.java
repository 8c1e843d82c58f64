/*
 * Base activity for list screens that connects a presenter to a ListView through a QuickAdapter.
 * After the base activity's create step, initAfterBaseActivityOnCreate checks network permission,
 * then gets the presenter from initPresenter, runs initVariables and the presenter's initData,
 * builds the views in setupView and finally asks the presenter to requestData. The presenter
 * answers through the ListUiCallback methods updateUI, updateHeadUI and updateEmptyUI. These
 * replace the adapter contents, hide the loading view and show or hide the empty view. Subclasses
 * supply the adapter, presenter and views through abstract methods, and override no-op hooks for
 * clicks, header updates and finished list refreshes.
 */
package com.meizu.feedbacksdk.framework.base.activity;

import com.meizu.feedbacksdk.framework.base.presenter.BaseListPresenter;
import com.meizu.feedbacksdk.framework.base.view.ListUiCallback;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.framework.widget.MzListViewProxy;
import com.meizu.feedbacksdk.utils.PerfSdkUtil;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.http.NetWorkUtils;

import java.util.List;

/**定义规范
    1。在init时通过initPresenter()获取BaseListPresenter
    2。initData -> requestData
**/
public abstract class BaseListActivity extends BaseActivity implements ListUiCallback {
    /**
     * Set from initPresenter during init and may stay null; in that case no data is loaded and
     * clearList returns early.
     */
    protected BaseListPresenter mBaseListPresenter;
    private ListView mListView;
    private QuickAdapter mAdapter;
    private View mEmptyViewLayout;
    private View mFooterView;
    private View mHeaderView;
    private MzListViewProxy mMzListViewProxy;
    private static final String SUB_TAG = "BaseListActivity";

    public BaseListActivity() {
    }

    /**
     * Adds the footer inflated by initHeadAndFoot as a non-selectable row; does nothing while the
     * footer layout id is -1 or the list has not been found yet.
     */
    protected void addFooterView() {
        if (mFooterView != null && mListView != null) {
            mListView.addFooterView(mFooterView, null, false);
        }

    }

    /**
     * Zero or negative ids mean no footer. The inflated view replaces mFooterView, so
     * removeFooterView later removes this one, and getListView is used so a subclass's own list
     * receives it.
     */
    protected void addFooterViewById(int resId) {
        if (resId <= 0) {
            Utils.log(SUB_TAG, "there is no footerView");
            return;
        }

        mFooterView = getLayoutInflater().inflate(resId, null);
        Utils.log(SUB_TAG, "addHeaderViewById mFooterView =" + mFooterView);
        getListView().addFooterView(mFooterView, null, false);
    }

    protected void addHeaderView() {
        if (mHeaderView != null && mListView != null) {
            mListView.addHeaderView(mHeaderView, null, false);
        }

    }

    /**
     * Unlike the footer variant, the header is added through the one-argument overload with
     * default selectability; getListView must already return a list, so call this only after
     * setupView.
     */
    protected void addHeaderViewById(int resId) {
        if (resId <= 0) {
            Utils.log(SUB_TAG, "there is no headView");
            return;
        }

        mHeaderView = getLayoutInflater().inflate(resId, null);
        Utils.log(SUB_TAG, "addHeaderViewById mHeaderView =" + mHeaderView);
        getListView().addHeaderView(mHeaderView);
    }

    public abstract void initVariables();

    public abstract void initView();

    public abstract QuickAdapter createAdapter();

    public abstract BaseListPresenter initPresenter();

    /**
     * Order matters: the content view must be set before initListView can find the list, headers
     * and footers must be inflated before they are added, and the adapter must exist before
     * initEmptyLoadingView checks isDataEmpty. initView runs last so subclasses see every view in
     * place.
     */
    public void setupView() {
        Utils.log(SUB_TAG, "setupView");
        setContentView(getListLayoutContainerID());
        initListView();
        initHeadAndFoot();
        mAdapter = createAdapter();
        setQuickAdapter(mAdapter);
        initEmptyLoadingView();
        addHeaderView();
        addFooterView();
        initView();
    }

    /**
     * Empties the presenter's list in place, then hands that same list to the adapter so presenter
     * and adapter stay in step; returns early when either is missing.
     */
    public void clearList() {
        if (getQuickAdapter() == null || mBaseListPresenter == null) {
            return;
        }
        Utils.log(SUB_TAG, "clearList");
        mBaseListPresenter.getBaseInfoList().clear();
        getQuickAdapter().replaceAll(mBaseListPresenter.getBaseInfoList());
    }

    /**
     * Values are pixels, and the divider padding listener is set again after each change; before
     * initListViewProxy has run the call only logs.
     */
    public void setListPadding(int left, int right) {
        if (mMzListViewProxy == null) {
            Utils.log(SUB_TAG, "setListPadding fail mMzListViewProxy is null");
            return;
        }

        mMzListViewProxy.setPaddings(left, right);
        mMzListViewProxy.setDividerPaddingsListener();
    }

    public void setListPaddingDip(int leftDip, int rightDip) {
        if (mMzListViewProxy == null) {
            Utils.log(SUB_TAG, "setListPaddingDip fail mMzListViewProxy is null");
            return;
        }

        mMzListViewProxy.setPaddings(Utils.dip2px(getApplicationContext(), leftDip),
            Utils.dip2px(getApplicationContext(), rightDip));
        mMzListViewProxy.setDividerPaddingsListener();
    }

    public BaseListPresenter getBaseListPresenter() {
        return mBaseListPresenter;
    }

    //ListView的get set
    public void setListViewProxy(MzListViewProxy listViewProxy) {
        this.mMzListViewProxy = listViewProxy;
    }

    public View getFooterView() {
        return mFooterView;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setListView(ListView listView) {
        this.mListView = listView;
    }

    public ListView getListView() {
        return mListView;
    }

    /**
     * The adapter is attached only when the list has none yet; a later call updates mAdapter,
     * which updateUI and clearList use, while the list keeps showing its first adapter.
     */
    public void setQuickAdapter(QuickAdapter adapter) {
        this.mAdapter = adapter;
        if (mListView != null && mListView.getAdapter() == null) {
            mListView.setAdapter(adapter);
        }
    }

    public QuickAdapter getQuickAdapter() {
        return mAdapter;
    }

    //ListUiCallback Function
    @Override
    public void updateEmptyUI(int id) {
        // 10011: 无数据
        if (id == 10011) {
            // mEmptyViewLayout is null when the adapter already held data at setup, so in that
            // case only the loading view is dismissed; any id other than 10011 is ignored.
            if (mEmptyViewLayout != null) {
                mEmptyViewLayout.setVisibility(View.VISIBLE);
            }

            cancelLoadingView();
        }

    }

    //其他function
    public void setEmptyViewVisibility() {
        if (mListView == null) {
            Utils.log(SUB_TAG, "Error mListView is null");
            return;
        }

        // getCount includes header and footer rows, so a list showing only its header counts as
        // non-empty and hides the empty view.
        int count = mListView.getCount();
        Utils.log(SUB_TAG, "setViewVisibility count =" + count);
        if (count > 0) {
            if (mEmptyViewLayout != null) {
                mEmptyViewLayout.setVisibility(View.GONE);
            }
        } else if (mEmptyViewLayout != null) {
            mEmptyViewLayout.setVisibility(View.VISIBLE);
        }

        // Receives true when rows exist, that is, when the empty view was just hidden.
        isEmptyViewShow(count > 0);
    }

    public void isEmptyViewShow(boolean show) {
    }

    /**
     * Needs getListView to return the list already, which is why initListView calls it right after
     * finding the list; hold-press is enabled on every list built this way.
     */
    public void initListViewProxy() {
        mMzListViewProxy = new MzListViewProxy(getListView(), mContext);
        mMzListViewProxy.setDividerPaddingsListener();
        mMzListViewProxy.setEnableHoldPress(true);
    }

    /**
     * This assumes every row after the header is as tall as the second visible child, or as the
     * first when only one child is visible. Example:
     * position 3, header 100px, row 80px, first child top -20 gives 100 + 2*80 + 20 = 280.
     */
    public int getListViewScrollDistance(int positionFirstItem) {
        int scrollPixel = 0;
        ListView listView = getListView();
        View firstView = listView.getChildAt(0);
        // No child is laid out yet, for example before the first layout pass, so 0 is reported.
        if (firstView == null) {
            Utils.log(SUB_TAG, "firstView == null ");
            return scrollPixel;
        }

        //第一条可见
        if (positionFirstItem < 1) {
            // Row 0 is visible, so the distance is just how far it is scrolled off the top, e.g. a
            // top of -30 gives 30.
            scrollPixel = -firstView.getTop();
        } else {
            int headViewHeight = getHeaderView() != null ? getHeaderView().getHeight() : 0;
            View rowView = listView.getChildAt(1) != null ? listView.getChildAt(1) : firstView;
            scrollPixel = headViewHeight + (positionFirstItem - 1) * rowView.getHeight()
                - firstView.getTop();
        }

        return scrollPixel;
    }

    @Override
    public void initAfterBaseActivityOnCreate() {
        // Without permission only the dialog is shown: no presenter, action bar or content view is
        // set up, so the list fields stay null.
        if (!NetWorkUtils.isPermissionOK(getApplicationContext())) {  //如果没有权限不进行init操作
            Utils.log(SUB_TAG, "isPermissionOK false,just return");
            showPermissionDialog();
            return;
        }


        Utils.log(SUB_TAG, "init");
        super.initActionBar();
        mBaseListPresenter = initPresenter();
        initVariables();
        // A null presenter still gets a full view tree, but nothing is loaded.
        if (mBaseListPresenter == null) {
            Utils.log(SUB_TAG, "init mBaseListPresenter is null");
            setupView();
            return;
        }

        // initData runs before setupView and requestData only after it, so callbacks triggered by
        // the request find the adapter and empty view already created.
        mBaseListPresenter.initData();
        setupView();
        mBaseListPresenter.requestData();
    }

    /**
     * A layout id of -1 means none. Both fields are reset first so a repeated call does not keep
     * views from an earlier setup, and a long click on the header is consumed and routed to
     * onHeaderViewLongClick.
     */
    public void initHeadAndFoot() {
        mHeaderView = null;
        if (getHeaderViewLayoutId() != -1) {
            mHeaderView = getLayoutInflater().inflate(getHeaderViewLayoutId(), null);
        }

        mFooterView = null;
        if (getFooterViewLayoutId() != -1) {
            mFooterView = getLayoutInflater().inflate(getFooterViewLayoutId(), null);
        }

        if (mHeaderView != null) {
            mHeaderView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    Log.d(SUB_TAG, "onLongClick: ");
                    onHeaderViewLongClick();
                    return true;
                }
            });
        }
    }

    protected void onHeaderViewLongClick() {
    }

    public int getListLayoutContainerID() {
        return R.layout.base_list_view_container;
    }

    public int getHeaderViewLayoutId() {
        return -1;
    }

    public int getFooterViewLayoutId() {
        return -1;
    }

    /**
     * Runs only when the adapter is null or empty at setup; otherwise mEmptyViewLayout stays null
     * and the loading view is not initialized, so later empty-view toggles do nothing.
     */
    public void initEmptyLoadingView() {
        if (isDataEmpty()) {
            mEmptyViewLayout = findViewById(R.id.ll_empty);
            initLoadingView();
        }
    }

    public void initListView() {
        Utils.log(SUB_TAG, "initListView: ");
        // The container layout must hold a ListView with id lv_base; a subclass that swaps the
        // layout overrides this method as well.
        mListView = (ListView)findViewById(R.id.lv_base);
        initListViewProxy();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View convertView, int position, long rowId) {
                Utils.log(SUB_TAG, "onItemClick");
                onItemClickCallBack(adapterView, convertView, position, rowId);
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Kept per listener so the divider drawable is passed only once each time the list
            // leaves the top, not on every scroll frame; it is reset when the list returns to the
            // top.
            boolean dividerShown;

            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem,
                                 final int visibleItemCount, final int totalItemCount) {

                boolean toTop = false;

                // The list counts as at the top only when the first adapter row is visible and its
                // top edge sits exactly at 0.
                if (0 == firstVisibleItem) {
                    View vv = mListView.getChildAt(0);
                    if (vv != null) {
                        if (vv.getTop() == 0) {
                            toTop = true;
                        }
                    }
                }

                final flyme.support.v7.app.ActionBar ab = getSupportActionBar();
                if (null != ab) {
                    if (toTop) {
                        ab.u(null);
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

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Utils.log(SUB_TAG, "onScrollStateChanged: scrollState=" + scrollState);
                // Touch scrolling requests a performance boost under a fixed scene key and idle
                // cancels it; a fling leaves the boost in place until scrolling stops.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    PerfSdkUtil.get().requestAllMaxBoostAffinity("com_meizu_feedback_scene_scroll");
                } else if (scrollState == SCROLL_STATE_IDLE) {
                    PerfSdkUtil.get().cancelBoostAffinity("com_meizu_feedback_scene_scroll");
                }


            }
        });
    }

    public void onItemClickCallBack(AdapterView<?> adapterView, View convertView, int position, long rowId) {
        if (mListView == null) {
            Utils.log(SUB_TAG, "Error mListView is null");
            return;
        }

        // Each click fires both hooks: the position hook gets the row at the clicked position,
        // counting header rows, and the id hook gets the row at the position equal to the row id
        // cast to int.
        Object itemAtPosition = mListView.getItemAtPosition(position);
        onItemClickByPosition(itemAtPosition);
        Object itemById = mListView.getItemAtPosition((int)rowId);
        onItemClickById(itemById);
    }

    /**
     * Not registered in this class; BaseLoadMoreListActivity connects it to long clicks, and both
     * hooks also receive the pressed view.
     */
    public void onItemLongClickCallBack(AdapterView<?> adapterView, View convertView, int position, long rowId) {
        Utils.log(SUB_TAG, "onItemClickCallBack position =" + position + "id = " + rowId);
        Object itemAtPosition = mListView.getItemAtPosition(position);
        onItemLongClickByPosition(itemAtPosition, convertView);
        Object itemById = mListView.getItemAtPosition((int)rowId);
        onItemLongClickById(itemById, convertView);
    }

    public void onItemClickByPosition(Object item) {
    }

    public void onItemLongClickByPosition(Object item, View convertView) {
    }

    public void onItemClickById(Object item) {
    }

    public void onItemLongClickById(Object item, View convertView) {
    }

    protected boolean isDataEmpty() {
        return mAdapter == null || mAdapter.isEmpty();
    }

    public void onUpdateHeadUI(DataSupportBase baseInfo) {  //供子类处理
        Utils.log(SUB_TAG, "onUpdateHeadUI");
    }

    public void onFinishUpdateListUI() {
    }

    @Override
    public void updateHeadUI(DataSupportBase baseInfo) {
        Utils.log(SUB_TAG, "updateHeadUI baseInfo =" + baseInfo);
        // A null header payload leaves the loading view up and the empty view unchanged.
        if (baseInfo == null) {
            Utils.log(SUB_TAG, "Error updateHeadUI fail baseInfo is null");
            return;
        }

        // The subclass hook runs before the loading view is dismissed and the empty view is
        // re-evaluated.
        onUpdateHeadUI(baseInfo);
        cancelLoadingView();
        setEmptyViewVisibility();
    }

    @Override
    public void updateUI(List<DataSupportBase> baseInfoList) {
        if (baseInfoList == null) {
            Utils.log(SUB_TAG, "Error updateHeadUI fail baseInfoList is null");
            return;
        }

        if (getQuickAdapter() != null) {
            Utils.log(SUB_TAG, "update List");
            // replaceAll swaps in the whole list rather than appending; without an adapter the
            // loading view stays up, but the empty view is still re-evaluated.
            getQuickAdapter().replaceAll(baseInfoList);
            cancelLoadingView();
        }

        setEmptyViewVisibility();
        onFinishUpdateListUI();
    }

    /**
     * Removes the current footer, which is either the one from initHeadAndFoot or the latest one
     * from addFooterViewById.
     */
    protected void removeFooterView() {
        if (mFooterView != null && mListView != null) {
            mListView.removeFooterView(mFooterView);
        }
    }

    protected void removeHeaderView() {
        if (mHeaderView != null && mListView != null) {
            mListView.removeHeaderView(mHeaderView);
        }
    }


}
