/*
 * Fetches nearby service stores for the home screen and publishes them through one LiveData per
 * ViewModel. fetchNearStores starts two service requests with the same city and coordinates and
 * zips their single results. limitStores reduces the pair, and an HttpObserver pushes the outcome,
 * or a failure result, into storesLiveData.
 */
package com.meizu.mcare.ui.home.store.home;

import androidx.lifecycle.MutableLiveData;

import com.meizu.mcare.base.BaseViewModel;
import com.meizu.mcare.bean.StoreInfo;

import model.ApiResult;

import network.HttpObserver;

import app.analytics.EventTracker;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

public class HomeNearStoreModel extends BaseViewModel {
    private MutableLiveData<ApiResult<List<StoreInfo>>> storesLiveData;

    public MutableLiveData<ApiResult<List<StoreInfo>>> fetchNearStores(String city,double lantitude, double longtitude) {
        // The LiveData is created once, so every call returns the same object and observers added
        // earlier also receive later results.
        if (storesLiveData == null) {
            storesLiveData = new MutableLiveData<>();
        }
        HttpObserver<ApiResult<List<StoreInfo>>> observer=new HttpObserver<ApiResult<List<StoreInfo>>>("service_site/nearSite") {
            @Override protected void onFailure(ApiResult data) {
                storesLiveData.setValue(data);
            }

            @Override public void onNext(ApiResult<List<StoreInfo>> data) {
                storesLiveData.setValue(data);
            }
        };
        Observable<ApiResult<List<StoreInfo>>> cacheObserver = getService().getNearStores(city,lantitude, longtitude, 2);
        Observable<ApiResult<List<StoreInfo>>> fetchNearSites = getService().getNearSites(city,lantitude, longtitude, 2);
        // zip emits only when both requests have produced a value; limitStores receives the
        // getNearSites result as data and the getNearStores result as otherData.
        Observable<ApiResult<List<StoreInfo>>> observable=Observable.zip(fetchNearSites, cacheObserver, (data, otherData)-> {
            return limitStores(data,otherData);

        });
        subscribeWithResult(observable,observer);
        return storesLiveData;
    }

    // Keeps at most the first two stores of the first result, marked as type 2
    private static ApiResult<List<StoreInfo>> limitStores(ApiResult<List<StoreInfo>> data, ApiResult<List<StoreInfo>> otherData) {
        // For example, five stores in a successful result yield the first two, and one store
        // yields one. A failed, null or empty result yields an empty list; the returned result
        // always has status 200, even when the list is empty.
        List<StoreInfo> limitedData=new ArrayList<>();
        ApiResult<List<StoreInfo>> limitedResult=new ApiResult<>();
        if(data!=null&&data.isSuccess()&&data.getData()!=null&&data.getData().size()>0){
            if(data.getData().size()==1){
                StoreInfo info = data.getData().get(0);
                info.setType(2);
                info.setIsRest(data.getData().get(0).getIsRest());
                limitedData.add(info);
            }else if(data.getData().size()>1){
                for(int i=0;i<2;i++){
                    StoreInfo info = data.getData().get(i);
                    info.setType(2);
                    info.setIsRest(data.getData().get(i).getIsRest());
                    limitedData.add(info);
                }
            }
        }
        limitedResult.setData(limitedData);
        limitedResult.setStatus(200);
        // An analytics event is recorded each time the two results are combined.
        EventTracker.getInstance().record("store/nearStore", null, null);
        return limitedResult;
    }

}
