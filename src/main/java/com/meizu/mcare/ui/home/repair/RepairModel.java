/*
 * Wraps each repair-related service call in a LiveData. Each method subscribes the service request
 * through subscribeWithResult with an observer that posts the ApiResult into that method's
 * LiveData on both failure and success, then returns the LiveData. The same LiveData therefore
 * carries either outcome. addUserSn, getInsureTypes, getFaultTypes, getInsurance and getRepairText
 * create their LiveData once and reuse it across calls, while getRepairTypes, sendSmsCode and
 * needVCode create a new one on every call. setValue must run on the main thread, so these
 * observers depend on subscribeWithResult delivering there.
 */
package com.meizu.mcare.ui.home.repair;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.meizu.mcare.base.BaseViewModel;
import com.meizu.mcare.bean.FaultTypeInfo;
import com.meizu.mcare.bean.Insurance;
import com.meizu.mcare.bean.Insure;
import com.meizu.mcare.bean.NeedVCode;
import com.meizu.mcare.bean.RepairType;

import app.util.Strings;

import model.ApiResult;

import network.ActivityRequestSubscriber;
import network.HttpObserver;

import java.util.List;

public class RepairModel extends BaseViewModel {
    /**
     * One LiveData per request type. A reused one keeps its last result, and a newly added
     * observer receives that value at once, before the fresh response arrives.
     */
    private MutableLiveData<ApiResult<Insurance>> insuranceLive;
    private MutableLiveData<ApiResult<List<RepairType>>> repairTypeLive;
    private MutableLiveData<ApiResult> smsCodeLive;
    private MutableLiveData<ApiResult<String>> repairTextLive;
    private MutableLiveData<ApiResult<List<FaultTypeInfo>>> faultTypeLive;
    private MutableLiveData<ApiResult<List<Insure>>> insureTypeLive;
    private MutableLiveData<ApiResult> addSnLive;
    private MutableLiveData<ApiResult<NeedVCode>> needVCodeLive;

    /**
     * Reuses addSnLive, so observers of an earlier call also receive this result.
     */
    public MutableLiveData<ApiResult> addUserSn(String phone, String sn) {
        if(addSnLive==null) addSnLive=new MutableLiveData<>();
            subscribeWithResult(getService().addUserSn(phone, sn), new HttpObserver<ApiResult>("sn/add-user-sn") {
            @Override
            protected void onFailure(ApiResult t) {
                addSnLive.setValue(t);
            }

            @Override
            public void onNext(ApiResult result) {
                addSnLive.setValue(result);
            }
        });
        return addSnLive;
    }
    /**
     * Returns the same insureTypeLive for every sn, so a later response replaces the value from an
     * earlier serial number.
     */
    public MutableLiveData<ApiResult<List<Insure>>> getInsureTypes(String sn) {
        if(insureTypeLive==null) insureTypeLive=new MutableLiveData<>();
            subscribeWithResult(getService().getInsureType(sn), new HttpObserver<ApiResult<List<Insure>>>("repair-apply/insure-type") {
            @Override
            protected void onFailure(ApiResult t) {
                insureTypeLive.setValue(t);
            }

            @Override
            public void onNext(ApiResult<List<Insure>> networkResult) {
                insureTypeLive.setValue(networkResult);
            }
        });
        return insureTypeLive;
    }

    /**
     * Takes no parameters; each call re-requests the whole fault list into the same faultTypeLive.
     */
    public MutableLiveData<ApiResult<List<FaultTypeInfo>>> getFaultTypes() {
        if(faultTypeLive==null) faultTypeLive=new MutableLiveData<>();
            subscribeWithResult(getService().getFaultList(), new HttpObserver<ApiResult<List<FaultTypeInfo>>>("repair_fault/get_list") {
            @Override
            protected void onFailure(ApiResult t) {
                faultTypeLive.setValue(t);
            }

            @Override
            public void onNext(ApiResult<List<FaultTypeInfo>> networkResult) {
                faultTypeLive.setValue(networkResult);
            }
        });
        return faultTypeLive;
    }

    /**
     * Reuses insuranceLive, so each device switch in RepairActivity posts into the LiveData that
     * earlier loads already observe.
     */
    public MutableLiveData<ApiResult<Insurance>> getInsurance(String sn) {
        if(insuranceLive==null) insuranceLive=new MutableLiveData<>();
            subscribeWithResult(getService().getInsuranceStatus(sn), new HttpObserver<ApiResult<Insurance>>("insurance/service-status") {
            @Override
            protected void onFailure(ApiResult t) {
                insuranceLive.setValue(t);
            }

            @Override
            public void onNext(ApiResult<Insurance> networkResult) {
                insuranceLive.setValue(networkResult);
            }
        });
        return insuranceLive;
    }

    /**
     * A null From value or any label other than the two listed falls through to the request made
     * by applyCode alone.
     */
    public MutableLiveData<ApiResult<String>> getRepairText(int applyCode,String from) {
        if(repairTextLive==null) repairTextLive =new MutableLiveData<>();
        // The cracked-screen entries request the repair text of type "2"
        subscribeWithResult(from!=null&&(from.equals("【碎屏报修】入口")||from.equals("【更多服务】碎屏报修入口"))
                ? getService().getRepairText(applyCode,"2") : getService().getRepairTextByCode(applyCode),
                new HttpObserver<ApiResult<String>>("repair-apply/repair-text") {
            @Override
            protected void onFailure(ApiResult t) {
                repairTextLive.setValue(t);
            }

            @Override
            public void onNext(ApiResult<String> apiResult) {
                repairTextLive.setValue(apiResult);
            }
        });
        return repairTextLive;
    }

    /**
     * Replaces the field with a fresh LiveData on every call, so the dialog observer only gets
     * values posted after this request starts.
     */
    public MutableLiveData<ApiResult<List<RepairType>>> getRepairTypes(String serviceType, int category) {
        repairTypeLive = new MutableLiveData<>();
        subscribeWithResult(getService().getRepairType(serviceType, category), new HttpObserver<ApiResult<List<RepairType>>>("repair-service/repair-type") {
            @Override
            protected void onFailure(ApiResult t) {
                repairTypeLive.setValue(t);
            }

            @Override
            public void onNext(ApiResult<List<RepairType>> networkResult) {
                repairTypeLive.setValue(networkResult);
            }
        });
        return repairTypeLive;
    }

    /**
     * Unlike the other methods, this one takes an Activity, because ActivityRequestSubscriber is
     * built with it, along with the flag and the label.
     */
    public MutableLiveData<ApiResult> sendSmsCode(Activity activity, String sn) {
        smsCodeLive = new MutableLiveData<>();
        subscribeWithResult(getService().sendSmsCode(sn), new ActivityRequestSubscriber<ApiResult>(activity,true,"sms/code") {
            @Override
            protected void onFailure(ApiResult t) {
                smsCodeLive.setValue(t);
            }

            @Override
            public void onNext(ApiResult networkResult) {
                smsCodeLive.setValue(networkResult);
            }
        });
        return smsCodeLive;
    }

    /**
     * sn goes through Strings.identity before the request, and each call gets a new LiveData, so
     * every focus-loss check is observed separately.
     */
    public MutableLiveData<ApiResult<NeedVCode>> needVCode(String sn) {
        needVCodeLive=new MutableLiveData<>();
        subscribeWithResult(getService().getNeedVCode(Strings.identity(sn)), new HttpObserver<ApiResult<NeedVCode>>("vcode/need-vcode") {
            @Override
            protected void onFailure(ApiResult t) {
                needVCodeLive.setValue(t);
            }

            @Override
            public void onNext(ApiResult<NeedVCode> networkResult) {
                needVCodeLive.setValue(networkResult);
            }
        });
        return needVCodeLive;
    }
}
