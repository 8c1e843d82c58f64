/*
 * Loads the self-help data used by the home, category and search screens and publishes each result
 * as an ApiResult in LiveData. loadMerge runs the category and hot-entry requests together and
 * combines them into one SelfHelpMerge. loadHotList fetches one page of a category, and
 * searchSelfHelp runs a keyword search. The merge and hot-list LiveData are created once and
 * reused by later calls. Failures are written into the same LiveData as successes, so observers
 * tell them apart from the ApiResult.
 */
package com.meizu.mcare.ui.home.selfhelp;

import androidx.lifecycle.MutableLiveData;

import com.meizu.mcare.base.BaseViewModel;
import com.meizu.mcare.bean.SelfClassify;
import com.meizu.mcare.bean.SelfHelpMerge;
import com.meizu.mcare.bean.SelfHot;
import com.meizu.mcare.bean.SelfSearch;

import model.ApiResult;

import java.util.List;

import rx.functions.Func2;

import rx.Observable;

import network.HttpObserver;

public class SelfHelpModel extends BaseViewModel {
    private MutableLiveData<ApiResult<SelfHelpMerge>> mergeLiveData;
    private MutableLiveData<ApiResult<List<SelfHot>>> hotLiveData;

    /**
     * 获取分类和热点服务数据
     *
     * @return merge data LiveData
     */
    public MutableLiveData<ApiResult<SelfHelpMerge>> loadMerge() {
        if (mergeLiveData == null) {
            mergeLiveData = new MutableLiveData<>();
        }
        // Observable.zip waits until both requests have emitted and then calls the combiner once
        // with the pair. If either request errors, zip emits that error and no merge is built.
        subscribeWithResult(Observable.zip(getService().getSelfClassifies(),
                getService().getHotSelfService(), new Func2<ApiResult<List<SelfClassify>>,
                        ApiResult<List<SelfHot>>, ApiResult<SelfHelpMerge>>() {
                    @Override
                    public ApiResult<SelfHelpMerge> call(ApiResult<List<SelfClassify>> selfClassifyHttpResult,
                                                            ApiResult<List<SelfHot>> selfHotHttpResult) {
                        SelfHelpMerge merge = new SelfHelpMerge();
                        // A part whose result is missing or unsuccessful is left out rather than
                        // failing the whole merge. For example, if categories succeed and hot
                        // entries fail, the merge holds only categories and is still wrapped by
                        // createHttpResultBean.
                        if (selfClassifyHttpResult != null && selfClassifyHttpResult.isSuccess()) {
                            merge.setSelfClassifies(selfClassifyHttpResult.getData());
                        }
                        if (selfHotHttpResult != null && selfHotHttpResult.isSuccess()) {
                            merge.setSelfHots(selfHotHttpResult.getData());
                        }
                        return ApiResult.createHttpResultBean(merge);
                    }
                }), new HttpObserver<ApiResult<SelfHelpMerge>>("self-service/get-hot") {
            @Override
            protected void onFailure(ApiResult result) {
                mergeLiveData.setValue(result);
            }

            @Override
            public void onNext(ApiResult<SelfHelpMerge> result) {
                mergeLiveData.setValue(result);
            }
        });
        return mergeLiveData;
    }

    /**
     * 加载分类下的热点数据
     *
     * @param id 分类 id
     * @return hot data LiveData
     */
    public MutableLiveData<ApiResult<List<SelfHot>>> loadHotList(String id, int page, int pageSize) {
        // Every page is pushed into this one LiveData, so SelfHelpClassifyActivity's single
        // observer receives each page in turn. The id, page and pageSize are passed to the service
        // unchanged.
        if (hotLiveData == null) {
            hotLiveData = new MutableLiveData<>();
        }
        subscribeWithResult(getService().getHotSelfServiceByCategory(id, page, pageSize), new HttpObserver<ApiResult<List<SelfHot>>>("self-service/get-hot") {
            @Override
            protected void onFailure(ApiResult result) {
                hotLiveData.setValue(result);
            }

            @Override
            public void onNext(ApiResult<List<SelfHot>> result) {
                hotLiveData.setValue(result);
            }
        });
        return hotLiveData;
    }

    /**
     * 搜索自助关键词
     *
     * @param keyword 关键字
     * @return 自助返回值LiveData
     */
    public MutableLiveData<ApiResult<List<SelfSearch>>> searchSelfHelp(String keyword) {
        // Each search gets its own LiveData, so a caller that stops observing the previous one
        // never sees its late result.
        final MutableLiveData<ApiResult<List<SelfSearch>>> liveData = new MutableLiveData<>();
        subscribeWithResult(getService().searchSelfService(keyword), new HttpObserver<ApiResult<List<SelfSearch>>>("self-service/search") {
            @Override
            protected void onFailure(ApiResult result) {
                liveData.setValue(result);
            }

            @Override
            public void onNext(ApiResult<List<SelfSearch>> result) {
                liveData.setValue(result);
            }
        });
        return liveData;
    }
}
