/*
 * Fetches the service-record list into a LiveData that is created on first use. Each
 * loadBrokenList call starts a new request, and both outcomes are stored as ApiResult for the
 * activity's observer.
 */
package com.meizu.mcare.ui.me.broken;

import androidx.lifecycle.MutableLiveData;

import com.meizu.mcare.base.BaseViewModel;
import com.meizu.mcare.bean.Broken;

import model.ApiResult;

import network.HttpObserver;

import java.util.List;

public class BrokenModel extends BaseViewModel {
	/**
	 * Public and reused, so every call's response lands in the same LiveData the activity
	 * observes.
	 */
	public MutableLiveData<ApiResult<List<Broken>>> brokenData;

	public MutableLiveData<ApiResult<List<Broken>>> loadBrokenList() {
		if (brokenData == null) {
			brokenData = new MutableLiveData<>();
		}

		subscribeWithResult(getService().getBrokenList(), new HttpObserver<ApiResult<List<Broken>>>("care/broken-list") {

			@Override
			protected void onFailure(ApiResult result) {
				brokenData.setValue(result);
			}

			@Override
			public void onNext(ApiResult<List<Broken>> result) {
				brokenData.setValue(result);
			}
		});
		return brokenData;
	}
}
