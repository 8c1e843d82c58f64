/*
 * Shows a two-column grid of videos that does not scroll by itself, and keeps it current. initView
 * grabs the RecyclerView and asks the view model for videos. The observer hands each result to
 * showVideos, which logs one exposure event per video, builds the adapter and grid once, and
 * pushes the new list. EventBus drives two kinds of update: a like change posted by the player
 * screen patches the matching row, and a RefreshEvent triggers a new load. Registration lasts from
 * onCreate to onDestroy.
 */
package com.meizu.mcare.ui.home.video;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.Video;
import com.meizu.mcare.databinding.FragmentVideoHomeBinding;
import com.meizu.mcare.ui.base.BaseFragment;
import com.meizu.mcare.utils.ActivityNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.RefreshEvent;

import java.util.HashMap;
import java.util.List;

import app.util.AnalyticsUtils;

import org.greenrobot.eventbus.ThreadMode;

public class VideoHomeFragment extends BaseFragment {

    private VideoModel viewModel;
    private VideoHomeAdapter adapter;
    private RecyclerView recyclerView;
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_video_home;
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        recyclerView = ((FragmentVideoHomeBinding) getDataBinding()).recyclerView;
        loadVideos();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded so that a second call on the same instance does not register twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeClick(VideoActivityNew.VideoLikeEvent event) {
        Video video = event.getVideo();
        if (video != null && adapter != null) {
            for (Video temp : adapter.t()) {
                if (temp.getId() == video.getId()) {
                    temp.setLike(video.getLike());
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    private OnLiveObserver<List<Video>> observer;



    /**
     * The view model and observer are created once and reused. Each call subscribes that same
     * observer to the LiveData returned by a new request, and errors are ignored.
     */
    private void loadVideos() {
        if (viewModel == null)
            viewModel = ViewModelProviders.of(this).get(VideoModel.class);
        if (observer == null)
            observer = new OnLiveObserver<List<Video>>() {

                @Override
                public void onSuccess(List<Video> videos) {
                    showVideos(videos);
                }

                @Override
                public void onError(int code, String message) {
                }
            };

        viewModel.loadVideos(1, 4, -1)
                .observe(this, observer);
    }

    /**
     * Every loaded video is logged as exposed, including on a reload triggered by RefreshEvent.
     */
    private void showVideos(List<Video> videos) {
        for (Video video : videos) {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("show_id", String.valueOf(video.getId()));
            paramsMap.put("show_sort", String.valueOf(video.getCate()));
            paramsMap.put("location", "【服务频道视频页】");
            AnalyticsUtils.trackPageWithParams("exposure_video", paramsMap);
        }
        // The adapter, layout manager and click listener are set up only on the first result, and
        // later loads reuse them.
        if (adapter == null) {
            adapter = new VideoHomeAdapter();
            adapter.U();
            // Vertical scrolling is turned off, so the grid never scrolls on its own.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Looks up the tapped video through the outer adapter field and opens the
                    // player with the same source label used for exposure.
                    Video video = VideoHomeFragment.this.adapter.t().get(position);
                    ActivityNavigator.openVideoNew(getActivity(), video,"【服务频道视频页】");
                    AnalyticsUtils.trackPage("click_video");
                }
            });
        }
        recyclerView.setAdapter(adapter);
        adapter.a0(videos);
    }

   @Subscribe(threadMode = ThreadMode.MAIN)
    public void  OnRefreshEvent(RefreshEvent refreshEvent){
      loadVideos();
   }
}
