/*
 * Wraps the two region API calls in LiveData. getProvinces and loadChildren each create their
 * LiveData on first use, start a new request on every call, and write both the success and the
 * failure ApiResult into that same LiveData. The fragment's observer then splits them into its
 * error and data paths.
 */
package com.meizu.mcare.ui.me.address.region;

import androidx.lifecycle.MutableLiveData;

import com.meizu.mcare.base.BaseViewModel;
import com.meizu.mcare.bean.AddressInfo;

import api.ApiClient;

import model.ApiResult;

import network.HttpObserver;

import java.util.List;

public class SelectRegionModel extends BaseViewModel {
    /**
     * Reused across calls, so repeated getProvinces calls push each new response into one stream
     * for the same observers.
     */
    private MutableLiveData<ApiResult<List<AddressInfo>>> provincesData;
    private MutableLiveData<ApiResult<List<AddressInfo>>> childrenData;

    public MutableLiveData<ApiResult<List<AddressInfo>>> getProvinces() {
        if (provincesData == null) {
            provincesData = new MutableLiveData<>();
        }
        subscribeWithResult(ApiClient.getInstance().getApiService().getProvinceList(), new HttpObserver<ApiResult<List<AddressInfo>>>("city/provinces"){

            @Override
            protected void onFailure(ApiResult result) {
                // Failures are stored as the same ApiResult type so they reach the observer that
                // also receives successes.
                provincesData.setValue(result);
            }

            @Override
            public void onNext(ApiResult<List<AddressInfo>> result) {
                provincesData.setValue(result);
            }
        });

        return provincesData;
    }



    public MutableLiveData<ApiResult<List<AddressInfo>>> loadChildren(int parentId, int type) {
        if(childrenData == null){
            childrenData = new MutableLiveData<>();
        }
        // Each call starts a fresh request, and its response overwrites whatever childrenData held
        // before.
        subscribeWithResult(getService().getChildRegions(parentId, parentId), new HttpObserver<ApiResult<List<AddressInfo>>>("city/children/"){

            @Override
            protected void onFailure(ApiResult result) {
                childrenData.setValue(result);
            }

            @Override
            public void onNext(ApiResult<List<AddressInfo>> result) {
                childrenData.setValue(result);
            }
        });
        return childrenData;
    }
}
