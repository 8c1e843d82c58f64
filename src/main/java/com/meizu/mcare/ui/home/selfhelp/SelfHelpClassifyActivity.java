/*
 * Shows a paged list of hot self-help entries for one category, identified by the CLASSIFY_ID
 * extra and titled by the CLASSIFY_TITLE extra. onInitReady finds the list view, builds the
 * adapter once and loads the first page. Each page request goes through SelfHelpModel.loadHotList
 * with the inherited page and pageSize. A single shared observer routes each result to
 * handleResult or onLoadError, using the refresh mode it was last given. BaseQuickAdapter's
 * load-more callback requests the next page after a short delay, and tapping an entry opens its
 * link in the online service view.
 */
package com.meizu.mcare.ui.home.selfhelp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.SelfHot;
import com.meizu.mcare.ui.base.PagingActivity;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.widget.ViewConfig;

import java.util.Collections;
import java.util.List;

import app.util.RefreshMode;

public class SelfHelpClassifyActivity extends PagingActivity<List<SelfHot>> implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Starts as an empty string, but onInitReady overwrites it with the extra. getStringExtra
     * returns null when that extra is absent.
     */
    private String classifyId = "";
    private SelfHelpModel model;
    private RecyclerView recyclerView;
    private SelfHelpHotAdapter hotAdapter;
    /**
     * One observer serves every page, so loadData must update its refresh mode before each
     * request.
     */
    private OnLiveObserver<List<SelfHot>> observer;

    @Override
    protected int getLayoutResId() {
        return R.layout.recyclerview;
    }

    @Override
    public String getToolBarTitle() {
        // Even with an intent, the title is null when the CLASSIFY_TITLE extra is missing.
        if (getIntent() != null) {
            return getIntent().getStringExtra("CLASSIFY_TITLE");
        }
        return "";
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        classifyId = getIntent().getStringExtra("CLASSIFY_ID");
        ViewDataBinding binding = getDataBinding();
        View root = binding.getRoot();
        recyclerView = root.findViewById(R.id.recyclerview);
        recyclerView.setOnScrollListener(getScrollListenerForRecycleView());
        setupHotList();
        loadData(RefreshMode.New);
    }

    @Override
    protected boolean hasData() {
        return hasMore;
    }

    @Override
    protected void loadData(RefreshMode refreshMode) {
        super.loadData(refreshMode);
        if (null == model) {
            model = ViewModelProviders.of(this).get(SelfHelpModel.class);
        }
        if (null == observer){
            observer = new OnLiveObserver<List<SelfHot>>(refreshMode) {
                @Override
                public void onSuccess(List<SelfHot> result) {
                    handleResult(getLoader(), result);
                }

                @Override
                public void onError(int code, String msg) {
                    onLoadError(getLoader(),msg);
                }
            };
        }else{
            // The model hands back the same LiveData on every call. Observing it again with the
            // same owner and the same observer adds no second subscription, so only the refresh
            // mode needs changing.
            observer.setLoader(refreshMode);
        }
        model.loadHotList(classifyId, page, pageSize).observe(this,observer);
    }

    /**
     * On a New load, a null or empty page shows the empty message and stops there. Otherwise the
     * page is appended to the adapter, and load-more is either finished or turned off.
     */
    protected void handleResult(RefreshMode refreshMode, List<SelfHot> data) {
        super.onLoadSuccess(refreshMode, data);
        // Turns a null page into an empty list, so the size checks below cannot throw on a More
        // load.
        if (data == null) data = Collections.emptyList();
        if (refreshMode == RefreshMode.New && (data == null || data.size()==0)) {
            showEmpty("没有相关分类信息");
            return;
        }
        hasMore = true;
        showContent();
        // A page shorter than pageSize counts as the last one. For example, 7 items with a
        // pageSize of 10 turn load-more off, while 10 items mark load-more complete so scrolling
        // can request the next page.
        if (data.size() < pageSize) {
            needsRefresh = false;
            hotAdapter.setEnableLoadMore(false);
        } else {
            hotAdapter.loadMoreComplete();
        }
        hotAdapter.addData(data);
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page request runs 500 ms later on the activity's handler, not directly inside
        // the adapter's callback.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(RefreshMode.More);
            }
        }, 500);
    }

    /**
     * Creates and configures the adapter only on the first call, but attaches it to the
     * RecyclerView on every call. The load-more listener is bound to recyclerView, so the field
     * must already be set, as onInitReady does before calling this.
     */
    private void setupHotList() {
        if (null == hotAdapter) {
            // The adapter starts without data; each page is added later through addData in
            // handleResult.
            hotAdapter = new SelfHelpHotAdapter(getActivity(), null);
            hotAdapter.U();
            hotAdapter.setOnLoadMoreListener(this, recyclerView);
            ViewConfig loadView = new ViewConfig();
            hotAdapter.Z(loadView);
            hotAdapter.setEnableLoadMore(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SelfHot selfHot = hotAdapter.getData().get(position);
                    ActivityNavigator.openOnlineService(getActivity(), selfHot.getLink(), true, "");
                }
            });
        }
        recyclerView.setAdapter(hotAdapter);
    }
}
