/*
 * Fetches the V codes tied to a serial number. One LiveData is created per model and reused, and
 * each fetchVCodes call starts a new request through subscribeWithResult. Both failure and success
 * post the ApiResult into that LiveData, so repeated calls, such as the activity's reload after a
 * result, update the same observed value.
 */
package com.meizu.mcare.ui.home.repair.vcode;

import androidx.lifecycle.MutableLiveData;

import com.meizu.mcare.base.BaseViewModel;
import com.meizu.mcare.bean.VCode;

import model.ApiResult;

import network.HttpObserver;

import java.util.List;

public class SelectVCodeModel extends BaseViewModel {
    private MutableLiveData<ApiResult<List<VCode>>> vCodes;

    public MutableLiveData<ApiResult<List<VCode>>> fetchVCodes(String serialNumber) {
        if (vCodes == null) vCodes = new MutableLiveData<>();
        subscribeWithResult(
                getService().getUserVCodes(serialNumber),
                new HttpObserver<ApiResult<List<VCode>>>("vcode/user-vcode") {
                    @Override
                    protected void onFailure(ApiResult data) {
                        vCodes.setValue(data);
                    }

                    @Override
                    public void onNext(ApiResult<List<VCode>> data) {
                        vCodes.setValue(data);
                    }
                });
        return vCodes;
    }
}
