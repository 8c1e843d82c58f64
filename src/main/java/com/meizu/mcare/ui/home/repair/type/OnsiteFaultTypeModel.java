/*
 * Fetches the onsite fault type list and exposes it as LiveData of ApiResult. The LiveData is
 * created once per model and reused, while each loadFaultTypes call starts a new request through
 * subscribeWithResult. Both the failure and the success callbacks post the raw ApiResult into it,
 * leaving the split into data and error to the observer.
 */
package com.meizu.mcare.ui.home.repair.type;

import androidx.lifecycle.MutableLiveData;

import com.meizu.mcare.base.BaseViewModel;
import com.meizu.mcare.bean.OnsiteFaultType;

import model.ApiResult;

import network.HttpObserver;

import java.util.List;

public class OnsiteFaultTypeModel extends BaseViewModel {
    private MutableLiveData<ApiResult<List<OnsiteFaultType>>> faultTypes;

    public MutableLiveData<ApiResult<List<OnsiteFaultType>>> loadFaultTypes() {
        if (faultTypes == null) {
            faultTypes = new MutableLiveData<>();
        }
        subscribeWithResult(
                getService().getOnsiteFaultTypes(),
                new HttpObserver<ApiResult<List<OnsiteFaultType>>>("fault/list") {
                    @Override
                    protected void onFailure(ApiResult data) {
                        faultTypes.setValue(data);
                    }

                    @Override
                    public void onNext(ApiResult<List<OnsiteFaultType>> data) {
                        faultTypes.setValue(data);
                    }
                });
        return faultTypes;
    }

}
