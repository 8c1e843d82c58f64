/*
 * Shows one classify's videos as a paged two-column grid. The classify id and title come from the
 * launching intent. onInitReady finds the list view, builds the adapter, then starts the first
 * load, and scrolling to the end posts a delayed load of the next page. Each load goes through
 * VideoModel and one reused observer, whose stored refresh mode tells showVideos whether the
 * result is a first page or a later one. page, pageSize, hasMore and needsRefresh come from the
 * paging base class.
 */
package com.meizu.mcare.ui.home.video;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.Video;
import com.meizu.mcare.ui.base.PagingActivity;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.widget.ViewConfig;

import java.util.Collections;
import java.util.List;

import app.util.RefreshMode;

public class VideoListActivity extends PagingActivity<List<Video>>
        implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * -1 means no classify id was passed, and VideoModel then loads the unfiltered list.
     */
    private int classifyId = -1;
    private VideoListAdapter adapter;
    private RecyclerView recyclerView;
    private OnLiveObserver<List<Video>> observer;
    private VideoModel model;

    /**
     * Builds the adapter only on the first call, but sets it on the list view on every call.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new VideoListAdapter();
            adapter.U();
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.Z(new ViewConfig());
            adapter.X(true);
            LinearLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The clicked video is read from this activity's adapter field, not from the
                    // listener's adapter parameter.
                    Video video = VideoListActivity.this.adapter.getData().get(position);
                    ActivityNavigator.openVideoNew(VideoListActivity.this.getActivity(),video,"【更多视频】页");
                }
            });
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData(RefreshMode mode) {
        super.loadData(mode);
        if (model == null)
            model = newModel(VideoModel.class);
        // The observer is reused; only its refresh mode is updated for later loads
        if (observer == null) {
            observer = new OnLiveObserver<List<Video>>(mode) {
                @Override
                public void onError(int code, String msg) {
                    onLoadError(getLoader(), msg);
                }

                @Override
                public void onSuccess(List<Video> videos) {
                    showVideos(getLoader(), videos);
                }
            };
        } else observer.setLoader(mode);

        // loadVideos returns the same LiveData for every call on this model, so observing it again
        // with the same observer and owner adds no second delivery.
        model.loadVideos(page, pageSize, classifyId).observe(this, observer);
    }

    protected void showVideos(RefreshMode loader, List<Video> videos) {
        // The base class is told of success before any check, even when the adapter is missing or
        // the first page is empty.
        onLoadSuccess(loader, videos);
        if (adapter == null) return;
        // Only an empty first page shows the empty state. An empty later page falls through to the
        // short-page branch below.
        if (loader==RefreshMode.New && (videos == null || videos.size() == 0)) {
            showEmpty("没有视频");
            return;
        }
        // Null can reach this line only on a later page, because a null first page has already
        // returned.
        if (videos == null) videos = Collections.emptyList();
        hasMore = true;
        showContent();
        // A short page means there is nothing more to load
        if (videos.size() < pageSize) {
            // Example: with pageSize 20, a page of 7 videos takes this branch, and a page of 20
            // takes the other.
            needsRefresh = false;
            adapter.X(false);
        } else adapter.O();
        adapter.f(videos);
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs the next-page load 500 ms later on the base class's handler instead of inside the
        // adapter's callback.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(RefreshMode.More);
            }
        }, 500);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_video;
    }

    @Override
    public String getToolBarTitle() {
        // getStringExtra gives null when the intent has no title extra.
        if(getIntent()!=null)
            return getIntent().getStringExtra("CLASSIFY_TITLE");
        else return "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        // Order matters here. The list view must exist before initAdapter uses it, and the adapter
        // must exist before the first load, since showVideos returns early without it.
        classifyId = getIntent().getIntExtra("CLASSIFY_ID",-1);
        recyclerView = (RecyclerView) getDataBinding().getRoot().findViewById(R.id.video_recycler_view);
        recyclerView.setOnScrollListener(getScrollListenerForRecycleView());
        initAdapter();
        loadData(RefreshMode.New);
    }

    @Override
    protected boolean hasData() {
        // Reports hasMore, which showVideos sets on every result that is not an empty first page.
        return hasMore;
    }
}
