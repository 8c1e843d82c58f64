/*
 * Wraps the service calls for videos in LiveData: the video list, a like request, and a merged
 * first load. Each method subscribes through the base view model and pushes both successful and
 * failed results into its LiveData, so observers always receive an ApiResult and decide from it.
 * The list and merge LiveData are created once per model and then reused, while each like request
 * gets a fresh one.
 */
package com.meizu.mcare.ui.home.video;

import androidx.lifecycle.MutableLiveData;

import com.meizu.mcare.base.BaseViewModel;
import com.meizu.mcare.bean.Classify;
import com.meizu.mcare.bean.Video;
import com.meizu.mcare.bean.VideoMerge;

import rx.functions.Func2;

import model.ApiResult;

import network.HttpObserver;

import java.util.List;

public class VideoModel extends BaseViewModel {
    /**
     * Shared by every loadVideos call, so results for every page arrive at the same observers.
     */
    private MutableLiveData<ApiResult<List<Video>>> videosLiveData;
    private MutableLiveData<ApiResult<VideoMerge>> mergeLiveData;
    private MutableLiveData<ApiResult> likeLiveData;

    // A classify id of -1 loads videos of all classifys
    public MutableLiveData<ApiResult<List<Video>>> loadVideos(int page, int size, int cate){
        // Each call starts a new request even if an earlier one is still running. The LiveData
        // holds only the latest value set.
        if(videosLiveData==null) videosLiveData = new MutableLiveData<>();
        subscribeWithResult(cate==-1? getService().getVideoList(page, size):
                        getService().getClassifyVideoList(page, size, cate),
                new HttpObserver<ApiResult<List<Video>>>("video/list") {
                    @Override
                    protected void onFailure(ApiResult result) {
                        // Failures go to the same LiveData as successes.
                        videosLiveData.setValue(result);
                    }

                    @Override
                    public void onNext(ApiResult<List<Video>> result) {
                        videosLiveData.setValue(result);
                    }
                });
        return videosLiveData;
    }
    public MutableLiveData<ApiResult> likeVideo(int videoId, boolean like){
        // A new LiveData per call keeps one like result from reaching the observer of another.
        likeLiveData = new MutableLiveData<>();
        // When like is true this calls setVideoLike with 1, and when it is false it calls
        // likeVideo.
        subscribeWithResult(like? getService().setVideoLike(videoId,1):
                getService().likeVideo(videoId),
                new HttpObserver<ApiResult>("video/like") {
                    @Override
                    protected void onFailure(ApiResult result) {
                        likeLiveData.setValue(result);
                    }

                    @Override
                    public void onNext(ApiResult result) {
                        likeLiveData.setValue(result);
                    }
                });
        return likeLiveData;
    }
    // Loads the first video page and the classifys together and merges both results
    public MutableLiveData<ApiResult<VideoMerge>> loadMerge(int page, int size){
        if(mergeLiveData==null) mergeLiveData = new MutableLiveData<>();
        // zip emits only after both the video list and the classify list have emitted, and pairs
        // them into one result.
        subscribeWithResult(rx.Observable.zip(getService().getVideoList(page, size),
                getService().getVideoClassifys(), new Func2<ApiResult<List<Video>>, ApiResult<List<Classify>>, ApiResult<VideoMerge>>() {
            @Override
            public ApiResult<VideoMerge> call(ApiResult<List<Video>> videosResult, ApiResult<List<Classify>> classifysResult) {
                VideoMerge videoMerge = new VideoMerge();
                // A failed half is left unset instead of failing the whole merge, and the screen
                // checks each part for null.
                if(videosResult!=null && videosResult.isSuccess())
                    videoMerge.setVideos(videosResult.getData());
                if(classifysResult!=null && classifysResult.isSuccess())
                    videoMerge.setClassifys(classifysResult.getData());
                // The merge is wrapped through createHttpResultBean even when both halves failed.
                return ApiResult.createHttpResultBean(videoMerge);
            }
        }),
                new HttpObserver<ApiResult<VideoMerge>>("msg/cate") {
                    @Override
                    protected void onFailure(ApiResult result) {
                        mergeLiveData.setValue(result);
                    }

                    @Override
                    public void onNext(ApiResult<VideoMerge> result) {
                        mergeLiveData.setValue(result);
                    }
                });
        return mergeLiveData;
    }
}
