/*
 * Shows the main video screen: a header holding a two-column classify grid, above a paged
 * two-column grid of all videos. The first screen comes from one merged request that returns the
 * classifys and the first video page together, and loadMergedData hands each part to showClassifys
 * and showVideos. Later pages are requested through loadData with no classify filter, reusing one
 * observer whose refresh mode marks them as further pages. Every shown video is reported as an
 * exposure event. A classify tap opens the per-classify list and reports the tap.
 */
package com.meizu.mcare.ui.home.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.Classify;
import com.meizu.mcare.bean.Video;
import com.meizu.mcare.bean.VideoMerge;
import com.meizu.mcare.ui.base.PagingActivity;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.widget.ViewConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.util.AnalyticsUtils;
import app.util.RefreshMode;

public class VideoMainActivity extends PagingActivity<List<Video>>
        implements BaseQuickAdapter.RequestLoadMoreListener {
    private VideoListAdapter adapter;
    private RecyclerView recyclerView;
    private OnLiveObserver<List<Video>> observer;
    private VideoModel model;
    private VideoClassifyAdapter classifyAdapter;
    private RecyclerView classifyRecyclerView;

    /**
     * Must run after recyclerView is found and before loadMergedData, because the header it
     * inflates supplies classifyRecyclerView for showClassifys.
     */
    private void initVideoList() {
        if (adapter == null) {
            adapter = new VideoListAdapter();
            adapter.U();
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.Z(new ViewConfig());
            adapter.X(true);
            // The classify grid sits in a header above the video list
            View header = LayoutInflater.from(getActivity()).inflate(R.layout.view_video_header, null);
            classifyRecyclerView = (RecyclerView) header.findViewById(R.id.category_recycler_view);
            adapter.i(header);

            LinearLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The label string marks the screen the video was opened from.
                    Video video = VideoMainActivity.this.adapter.getData().get(position);
                    ActivityNavigator.openVideoNew(VideoMainActivity.this.getActivity(),video,"【更多视频】页");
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
        // Kept across loads, so observing the model's single list LiveData again attaches no
        // second observer. Only its refresh mode is updated.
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

        // -1 asks VideoModel for the unfiltered list, the same list that loadMerge fetches for the
        // first page.
        model.loadVideos(page, pageSize, -1).observe(this, observer);
    }

    public void showClassifys(List<Classify> classifys) {
        // The adapter is built from the first classify list only. Later calls reattach that same
        // adapter without passing it the new list.
        if (classifyAdapter == null) {
            classifyAdapter = new VideoClassifyAdapter(classifys);
            classifyAdapter.U();
            LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            classifyRecyclerView.setLayoutManager(layoutManager);
            classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Classify classify = VideoMainActivity.this.classifyAdapter.getData().get(position);
                    // Opens the classify list screen with the id and name, then reports the tap
                    // with the id as column_name.
                    ActivityNavigator.openVideoList(VideoMainActivity.this.getActivity(),classify.getId(),classify.getName());

                    HashMap<String,String> map = new HashMap<>();
                    map.put("column_name",String.valueOf(classify.getId()));
                    AnalyticsUtils.trackPageWithParams("click_video_sort",map);
                }
            });
        }
        classifyRecyclerView.setAdapter(classifyAdapter);
    }

    protected void showVideos(RefreshMode loader, List<Video> videos) {
        // Relies on initVideoList having built the adapter before any result arrives.
        onLoadSuccess(loader, videos);
        // Only an empty first page shows the empty state. This also covers the merged load, which
        // always passes New.
        if (loader==RefreshMode.New && (videos == null || videos.size() == 0)) {
            showEmpty("没有视频");
            return;
        }else{
            if (videos == null)
                videos = Collections.emptyList();
            // Report an exposure event for every shown video
            for(Video video : videos){
                HashMap<String,String> map=new HashMap<>();
                map.put("show_id",String.valueOf(video.getId()));
                // show_sort carries the video's category value.
                map.put("show_sort",String.valueOf(video.getCate()));
                map.put("location","【更多视频】页");
                AnalyticsUtils.trackPageWithParams("exposure_video",map);
            }
        }
        // Example: with pageSize 20, a page of 20 videos keeps paging open, and a page of 5 closes
        // it.
        hasMore = true;
        showContent();
        if (videos.size() < pageSize) {
            needsRefresh = false;
            adapter.X(false);
        } else adapter.O();
        adapter.f(videos);
    }

    public void loadMergedData() {
        if (model == null)
            model = ViewModelProviders.of(this).get(VideoModel.class);
        // A new observer is attached on each call, separate from the one loadData reuses.
        model.loadMerge(page, pageSize).observe(this, new OnLiveObserver<VideoMerge>() {
            @Override
            public void onError(int code, String msg) {
                // Any failure of the merged request replaces the whole screen with the error
                // message.
                showEmpty(msg);
            }

            @Override
            public void onSuccess(VideoMerge videoMerge) {
                // Content is shown before the parts are checked. A missing part is skipped, and an
                // empty video list still switches to the empty state through showVideos.
                showContent();
                if(videoMerge !=null){
                    if(videoMerge.getClassifys()!=null)
                        showClassifys(videoMerge.getClassifys());
                    if(videoMerge.getVideos()!=null)
                        showVideos(RefreshMode.New,videoMerge.getVideos());
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Delays the next-page load by 500 ms on the base class's handler.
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
        return "视频";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        // The scroll listener is set last, after the merged request has started.
        recyclerView = (RecyclerView) getDataBinding().getRoot().findViewById(R.id.video_recycler_view);
        initVideoList();
        loadMergedData();
        recyclerView.setOnScrollListener(getScrollListenerForRecycleView());
    }

    @Override
    protected boolean hasData() {
        // Reports hasMore as set by showVideos.
        return hasMore;
    }
}
