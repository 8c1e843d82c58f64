/*
 * View model for the parts price screen, wrapping three service calls: the model list, the parts
 * of one model, and the notice text. Each fetch starts a request through subscribeWithResult and
 * returns a MutableLiveData that later receives either the response or the failure result, so
 * observers get both outcomes as values and must tell them apart. fetchModels and fetchNotice make
 * a new LiveData per call, while fetchMaterials creates one on first use and returns that same
 * instance every time.
 */
package com.meizu.mcare.ui.home.repair.materials;

import androidx.lifecycle.MutableLiveData;

import com.meizu.mcare.base.BaseViewModel;
import com.meizu.mcare.bean.Materials;
import com.meizu.mcare.bean.MobileCat;

import model.ApiResult;

import network.HttpObserver;

import java.util.List;

public class MaterialsModel extends BaseViewModel {
    /**
     * Replaced on every fetchModels call; the caller holds the returned instance, not this field.
     */
    private MutableLiveData<ApiResult<List<MobileCat>>> modelsLiveData;
    private MutableLiveData<ApiResult<List<Materials>>> materialsLiveData;
    private MutableLiveData<ApiResult<String>> noticeLiveData;

    public MutableLiveData<ApiResult<List<Materials>>> fetchMaterials(String modelId, String repairId) {
        // Created once and shared, so every observer that MaterialsActivity attaches through
        // loadMaterials stays subscribed and receives each later parts result.
        if (materialsLiveData==null){
            materialsLiveData = new MutableLiveData<>();
        }
        subscribeWithResult(getService().getMaterials(modelId,repairId), new HttpObserver<ApiResult<List<Materials>>>("metter-price/get-metter") {
            @Override
            public void onNext(ApiResult<List<Materials>> listApiResult) {
                materialsLiveData.setValue(listApiResult);
            }

            @Override
            protected void onFailure(ApiResult resultEntity) {
                // A failure is stored in the same LiveData as a success, so observers see it as an
                // ordinary value.
                materialsLiveData.setValue(resultEntity);
            }
        });
        return materialsLiveData;
    }

    public MutableLiveData<ApiResult<String>> fetchNotice() {
        noticeLiveData = new MutableLiveData<>();
        // The response is written to the instance this call returns, not to the field, so a later
        // fetchNotice that replaces the field cannot redirect an earlier response.
        final MutableLiveData<ApiResult<String>> target = noticeLiveData;
        subscribeWithResult(getService().getMaterialsNotice(), new HttpObserver<ApiResult<String>>("metter-price/metter-text") {
            @Override
            public void onNext(ApiResult<String> resultEntity) {
                target.setValue(resultEntity);
            }

            @Override
            protected void onFailure(ApiResult resultEntity) {
                target.setValue(resultEntity);
            }
        });
        return noticeLiveData;
    }



    public MutableLiveData<ApiResult<List<MobileCat>>> fetchModels() {
        modelsLiveData = new MutableLiveData<>();
        // Captured for the same reason as in fetchNotice: showModelPicker and loadModels each
        // observe the instance from their own call, so a reply must land there and not in a newer
        // one.
        final MutableLiveData<ApiResult<List<MobileCat>>> target = modelsLiveData;
        subscribeWithResult(getService().getMobileCats(), new HttpObserver<ApiResult<List<MobileCat>>>("metter-price/get-cat") {
            @Override
            public void onNext(ApiResult<List<MobileCat>> listApiResult) {
                target.setValue(listApiResult);
            }

            @Override
            protected void onFailure(ApiResult resultEntity) {
                target.setValue(resultEntity);
            }
        });
        return modelsLiveData;
    }
}
