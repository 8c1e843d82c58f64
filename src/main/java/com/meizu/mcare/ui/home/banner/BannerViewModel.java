/*
 * Fetches the banner list for one category and publishes it through a LiveData taken from
 * LiveDataCache under a per-category key. Each successful payload is also saved as JSON under one
 * shared "BANNER" key. On network failure that JSON is read back on the io scheduler and published
 * on the main thread. The bannersLiveData field is overwritten by each loadBanners call, so a
 * fallback publishes to whichever LiveData the field holds when it completes.
 */
package com.meizu.mcare.ui.home.banner;

import androidx.lifecycle.MutableLiveData;

import com.meizu.mcare.base.BaseViewModel;
import com.meizu.mcare.bean.Banner;

import model.ApiResult;

import network.HttpObserver;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

import cache.LiveDataCache;

import app.util.CacheUtils;
import app.util.GsonUtils;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class BannerViewModel extends BaseViewModel {

    private MutableLiveData<ApiResult<List<Banner>>> bannersLiveData;

    public MutableLiveData<ApiResult<List<Banner>>> loadBanners(long uid, int packageVersionCode, int category) {
        // Reuses the LiveData held under "BANNER_CACHE" for this category when there is one,
        // otherwise creates a new one. Network results and cached results are both published to
        // this same object.
        bannersLiveData = LiveDataCache.get("BANNER_CACHE" + category, Banner.class);
        if(bannersLiveData == null){
            bannersLiveData = new MutableLiveData<>();
        }
        // Captured locally so a network result reaches the LiveData of this call even if a later
        // call for another category reassigns the field.
        final MutableLiveData<ApiResult<List<Banner>>> liveData = bannersLiveData;
        subscribeWithResult(getService().getBannerList(1, packageVersionCode, uid, category), new HttpObserver<ApiResult<List<Banner>>>(false, "banner") {
            @Override
            public void onNext(ApiResult<List<Banner>> result) {
                // One cache key serves every category, so the fallback can return another
                // category's last banners.
                CacheUtils.putCached("BANNER", GsonUtils.getInstance().toJson2(result.getData()));
                if (liveData != null) {
                    liveData.setValue(result);
                }
            }
            // fall back to the locally cached banners
            @Override
            protected void onFailure(ApiResult result) {
                // Failure publishes nothing directly; only the cached path below may emit.
                loadCachedBanners();
            }

        });
        return bannersLiveData;
    }

    public void loadCachedBanners(){
        Observable.create(new Observable.OnSubscribe<ApiResult<List<Banner>>>() {
            @Override
            public void call(Subscriber<? super ApiResult<List<Banner>>> subscriber) {
                String json = CacheUtils.getCached("BANNER","");
                List<Banner> list = GsonUtils.getInstance().fromJsonList(json, Banner.class);
                // When parsing yields null, the subscriber receives no onNext, so the LiveData
                // keeps its previous value.
                if(list != null) {
                    ApiResult<List<Banner>> result = new ApiResult<>();
                    // Status 200 is set so cached data is delivered like a successful response.
                    result.setStatus(200);
                    result.setData(list);
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<ApiResult<List<Banner>>>(false, "banner") {
                    @Override
                    protected void onFailure(ApiResult result) {
                        // Any error from the cached path is also pushed to the current LiveData,
                        // so observers see it through onError.
                        if (BannerViewModel.this.bannersLiveData != null) {
                            BannerViewModel.this.bannersLiveData.setValue(result);
                        }
                    }

                    @Override
                    public void onNext(ApiResult<List<Banner>> result) {
                        if (BannerViewModel.this.bannersLiveData != null) {
                            BannerViewModel.this.bannersLiveData.setValue(result);
                        }
                    }
                });
    }

}
