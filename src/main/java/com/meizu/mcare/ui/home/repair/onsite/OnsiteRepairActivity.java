/*
 * Screen for booking an on-site repair. The user enters or picks an SN, then chooses fault types,
 * an address, a repair type and a warranty type before submitting. Picker screens are started with
 * request codes 333, 444 and 555, plus the address flow. onActivityResult copies their results
 * into the address, device and faultTypes fields and into the form views. When the SN field loses
 * focus or a device is picked, checkNeedVCode asks OnsiteRepairModel whether a V code is needed
 * and shows the answer in tvVcodeTip. submitOrder runs validateForm, builds the order from the
 * form and the stored picks, and finishes the screen on success.
 */
package com.meizu.mcare.ui.home.repair.onsite;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import app.main.UserManager;
import app.util.AnalyticsUtils;
import app.util.ToastUtils;

import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.Address;
import com.meizu.mcare.bean.CreateOrder;
import com.meizu.mcare.bean.Device;
import com.meizu.mcare.bean.NeedVCode;
import com.meizu.mcare.bean.OnsiteFaultType;
import com.meizu.mcare.bean.RepairType;
import com.meizu.mcare.bean.VCode;
import com.meizu.mcare.databinding.ActivityOnsiteRepairBinding;
import com.meizu.mcare.helper.UserPolicyHelper;
import com.meizu.mcare.ui.home.repair.BaseRepairActivity;
import com.meizu.mcare.utils.ActivityNavigator;

import model.ApiResult;

import flyme.support.v7.app.b_2;

import com.evernote.android.state.StateSaver;

import java.util.ArrayList;
import java.util.HashMap;

public class OnsiteRepairActivity extends BaseRepairActivity {

    private CheckBox agreeCheckBox;

    private ActivityOnsiteRepairBinding binding;
    /**
     * Created lazily through newModel by either checkNeedVCode or submitOrder, so it does not
     * matter which runs first.
     */
    private OnsiteRepairModel model;
    /**
     * Set only from a successful result in onActivityResult. submitOrder reads its phone as the
     * mobile and its name as the visit time, and validateForm makes sure it is non-null before
     * that.
     */
    public Address address;
    /**
     * Optional. When no device was picked it stays null, and submitOrder sends null snruleId and
     * color.
     */
    public Device device;
    private String lastSn = "";
    /**
     * Filled from the fault type picker (request 444) and handed back to that picker on the next
     * open. validateForm rejects it when null or empty.
     */
    private ArrayList<OnsiteFaultType> faultTypes;

    public void initDefaults() {
    }

    public void initHints() {
        bindHintOnFocus(binding.etSn, binding.tilSn, getString(R.string.sn_hint), getString(R.string.sn_hint));
        bindHintOnFocus(binding.etPhone, binding.tilPhone, "请先选择地址，号码自动获取", "验证手机号");
        bindHintOnFocus(binding.etSmsCode, binding.tilSmsCode, getString(R.string.imei_hint_level2), "验证码");
        bindHintOnFocus(binding.etVcode, binding.tilVcode, "输入 V 码（选填）", "V 码");
        // Set after the bindHintOnFocus calls for etSn. Losing focus runs checkNeedVCode, so the V
        // code tip follows whatever SN was typed. Focus or an empty field puts the SN hint back.
        binding.etSn.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                checkNeedVCode();
            }

            if (hasFocus) {
                binding.tilSn.setHint(getString(R.string.sn_hint));
            } else {
                String sn = binding.etSn.getText().toString().trim();
                if (sn.length() == 0) {
                    binding.tilSn.setHint(getString(R.string.sn_hint));
                }
            }
        });
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Clearing focus first fires the SN focus-lost listener when etSn held focus, so the V
        // code check runs on the latest SN before any action below.
        binding.etSn.clearFocus();
        binding.etSmsCode.clearFocus();
        binding.etPhone.clearFocus();
        binding.etVcode.clearFocus();
        switch (v.getId()) {
            case R.id.bt_submit_visit://立即提交
                submitOrder();
                break;
            case R.id.tv_send_sms_code://发送短信到手机
                sendSmsCode(binding.etPhone.getText().toString(), binding.tvSendSmsCode, false);
                break;
            case R.id.tv_visit_problem_tip:
                ActivityNavigator.openWebView(getActivity(), "https://pages.example/ONSITE.html");
                break;
            case R.id.tv_select_scan_machine://选择设备
                // The codes 333, 444 and 555 are the ones onActivityResult matches to read back
                // the device, the fault types and the V code.
                ActivityNavigator.openSelectDevice(getActivity(), 333);
                break;
            case R.id.tv_visit_reason:
                binding.etSn.clearFocus();
                ActivityNavigator.openOnsiteFaultTypes(getActivity(), 444, faultTypes);
                break;
            case R.id.tv_select_time:
                // A visit slot needs both an SN and a chosen repair type, because the repair type
                // code and the SN are passed to the address check screen.
                if (binding.etSn.getText().toString().trim().length() == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.sn_hint));
                    return;
                }

                if (binding.tvRepairType.getTag() == null) {
                    ToastUtils.showToast(getActivity(), getString(R.string.repair_select_type_tip));
                    return;
                }
                // The tag holds the RepairType object, so a null tag means no type was chosen even
                // if the view shows text.
                String code = ((RepairType) binding.tvRepairType.getTag()).getCode();
                ActivityNavigator.openAddressForCheck(getActivity(), 2, 3, code, binding.etSn.getText().toString().trim());
                break;
            case R.id.txt_price_tip:
                UserPolicyHelper.openOnlinePolicy(this, "pp", getString(R.string.repair_business_text1));
                break;
            // A default placed in the middle does not change which case matches, so the cases
            // after it still run for their ids.
            default:
                break;
            case R.id.tv_select_vcode:
                String sn = binding.etSn.getText().toString().trim();
                if (TextUtils.isEmpty(sn)) {
                    ToastUtils.showToast(getApplicationContext(), "SN 不能为空");
                    return;
                }
                ActivityNavigator.openSelectVCode(getActivity(), sn, 555);
                break;
            case R.id.tvType://选择保修类型
                binding.etSn.clearFocus();
                showWarrantyTypeDialog();
                break;
            case R.id.tv_repair_type_select:
                binding.etSn.clearFocus();
                String deviceSn = binding.etSn.getText().toString();
                showRepairTypeDialog(3, binding.tvRepairType, deviceSn);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_onsite_repair;
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.onsite_repair_title);
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        // State is restored before super and before any view is read, so restored fields are in
        // place when the form is set up.
        StateSaver.restoreInstanceState(this, savedInstanceState);
        super.onInitReady(savedInstanceState);
        binding = (ActivityOnsiteRepairBinding) getDataBinding();
        binding.scrollView.setOnScrollListener(getScrollListenerForScrollView());
        agreeCheckBox = binding.cbAgreement;
        initHints();
        initDefaults();
        // At startup the SN is usually empty, and then this returns without a request.
        checkNeedVCode();
        if (getIntent() != null) {
            // mFrom is sent again by submitOrder as source_block_name when tracking the order
            // click.
            mFrom = getIntent().getStringExtra("From");
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("source_block_name", mFrom);
            AnalyticsUtils.trackPageWithParams("page_visit_repair", hashMap);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        StateSaver.saveInstanceState(this, outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked device overwrites the SN text. The V code check is called directly because etSn
        // never lost focus here.
        if (requestCode == 333 && resultCode == RESULT_OK && data != null) {
            device = (Device) data.getSerializableExtra("DEVICE");
            if (device != null) {
                binding.etSn.setText(device.getSn());
            }
            checkNeedVCode();
        } else if (requestCode == 444 && resultCode == RESULT_OK && data != null) {
            faultTypes = (ArrayList<OnsiteFaultType>) data.getSerializableExtra("SELECT_ONSITE_FAULT_TYPES");
            if (faultTypes != null) {
                // Names are joined with "、" and the last separator is cut off. For example, faults
                // "A" and "B" give "A、B".
                StringBuilder sb = new StringBuilder();
                for (OnsiteFaultType faultType: faultTypes) {
                    sb.append(String.format("%s、", faultType.getName()));
                }
                String orderDesc = sb.toString();
                orderDesc = orderDesc.substring(0, orderDesc.length() - 1);
                binding.tvFaultTypes.setText(orderDesc);
            }
        } else if (requestCode == 555 && resultCode == RESULT_OK && data != null) {
            VCode vCode = (VCode) data.getSerializableExtra("VCODE");
            if (vCode != null) {
                binding.etVcode.setText(vCode.getCode());
            }
        } else if (resultCode == RESULT_OK && data != null) {
            address = (Address) data.getSerializableExtra("ADDRESS");
            if (address != null) {
                binding.tvAddress.setText(address.getAddressExtra());
                binding.etPhone.setText(address.getPhone());
            }
        }
    }

    private boolean validateForm() {
        String code = binding.etSmsCode.getText().toString().trim();
        String tip = null;
        boolean isOk = false;
        // do/while(false) lets each check break out with its own tip, so only the first failing
        // check is reported. The order is login, SN, address, fault types, repair type, warranty
        // type, SMS code, agreement. For example, a logged-in user with an empty SN sees only the
        // SN hint.
        do {
            if (!UserManager.getInstance().isLoggedIn()) {
                tip = getString(R.string.not_login);
                break;
            }
            if (TextUtils.isEmpty(binding.etSn.getText().toString().trim())) {
                tip = getString(R.string.sn_hint);
                break;
            }
            if (address == null) {
                tip = getString(R.string.select_address_tips);
                break;
            }
            if (faultTypes == null || faultTypes.size() == 0) {
                tip = getString(R.string.fault_desc_hint);
                break;
            }
            // Only the displayed text is checked here, not the RepairType tag that submitOrder
            // casts.
            if (TextUtils.isEmpty(binding.tvRepairType.getText().toString())) {
                tip = getString(R.string.repair_select_type_tip);
                break;
            }
            if (TextUtils.isEmpty(binding.tvWarrantyType.getText().toString().trim())) {
                tip = "请选择保修类型";
                break;
            }
            if (TextUtils.isEmpty(code)) {
                tip = getString(R.string.vcode_hint);
                break;
            }
            if (!agreeCheckBox.isChecked()) {
                tip = "请勾选底部内容";
                break;
            }
            isOk = true;
        } while (false);
        // Exactly one toast is shown for a failed form, carrying the tip of the first failing
        // check.
        if (!isOk) {
            ToastUtils.makeToast(getApplicationContext(), tip, Toast.LENGTH_SHORT).show();
        }
        return isOk;
    }

    @Override
    protected void onSnAdded(String sn) {
        binding.etSn.setText(sn);
    }

    /**
     * Sends the trimmed SN to the model and shows the reply in tvVcodeTip. It returns early on an
     * empty SN, so focus changes on an empty field cost nothing.
     */
    public void checkNeedVCode() {

        if (model == null) {
            model = newModel(OnsiteRepairModel.class);
        }
        String sn = binding.etSn.getText().toString().trim();
        if (TextUtils.isEmpty(sn)) {
            return;
        }
        lastSn = sn;
        // Each call gets a fresh LiveData from the model, so replies to earlier SNs arrive on
        // their own objects.
        final MutableLiveData<ApiResult<NeedVCode>> liveData = model.fetchNeedVCode(sn);
        liveData.observe(this, new OnLiveObserver<NeedVCode>() {

            @Override
            public void onChanged(@Nullable ApiResult<NeedVCode> apiResult) {
                super.onChanged(apiResult);
                // The observer detaches after handing the first result to super, so repeated
                // checks do not pile up observers on this activity.
                liveData.removeObserver(this);
            }

            @Override
            public void onError(int resCode, String desc) {
                binding.tvVcodeTip.setVisibility(View.VISIBLE);
                binding.tvVcodeTip.setText(desc);
            }

            @Override
            public void onSuccess(NeedVCode data) {
                if (data != null) {
                    binding.tvVcodeTip.setVisibility(View.VISIBLE);
                    // A value of 1 means a V code is required. Any other value shows the one-time
                    // free service note.
                    if (data.getIsNeedVcode() == 1) {
                        binding.tvVcodeTip.setText("当前需使用 V 码下单，请点击“选择 V 码”进行选择或购买");
                    } else {
                        binding.tvVcodeTip.setText("当前机型享受一次免 V 码上门服务");
                    }
                }
            }
        });
    }

    /**
     * Does nothing unless validateForm passes, so address, the repair type text and the warranty
     * text are present below.
     */
    public void submitOrder() {
        if (!validateForm()) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("source_block_name", mFrom);
        AnalyticsUtils.trackPageWithParams("click_visit_order", hashMap);
        // The mobile comes from the chosen address, not from etPhone, although onActivityResult
        // fills etPhone from the same address.
        String mobile = address.getPhone();
        String code = binding.etSmsCode.getText().toString().trim();
        String sn = binding.etSn.getText().toString().trim();
        String snruleId = null;
        String color = null;
        if (device != null) {
            snruleId = device.getSnruleId();
            color = device.getColor();
        }
        // The visit time argument is taken from the address name as returned by the address
        // picker.
        String visitTime = address.getName();

        StringBuilder nameBuilder = new StringBuilder();
        StringBuilder keyBuilder = new StringBuilder();
        String name = "";
        String key = "";
        // Fault names and ids are joined with commas and the trailing comma is cut off. For
        // example, faults A (fid 1) and B (fid 2) give name "A,B" and key "1,2".
        if (faultTypes != null && faultTypes.size() > 0) {
            for (OnsiteFaultType faultType: faultTypes) {
                nameBuilder.append(faultType.getName());
                nameBuilder.append(",");
                keyBuilder.append(faultType.getFid());
                keyBuilder.append(",");
            }
            if (!TextUtils.isEmpty(nameBuilder.toString())) {
                name = nameBuilder.substring(0, nameBuilder.length() - 1);
            }
            if (!TextUtils.isEmpty(keyBuilder.toString())) {
                key = keyBuilder.substring(0, keyBuilder.length() - 1);
            }
        }

        String vcode = binding.etVcode.getText().toString().trim();
        // Repair type 3 matches the 3 passed to showRepairTypeDialog and openAddressForCheck for
        // this screen.
        int repairType = 3;
        String code1 = ((RepairType) binding.tvRepairType.getTag()).getCode();
        // The tag is the Integer 1 or 0 stored by showWarrantyTypeDialog and is unboxed here.
        // validateForm only checks that the warranty text is non-empty.
        int isOutSale = (Integer) binding.tvWarrantyType.getTag();
        if (model == null) {
            model = newModel(OnsiteRepairModel.class);
        }
        MutableLiveData<ApiResult<CreateOrder>> result = model.createOrder(mobile, code, sn, snruleId, color,
                visitTime, address, name, key, vcode, repairType, code1, isOutSale);
        result.observe(this, new OnLiveObserver<CreateOrder>() {
            @Override
            public void onChanged(@Nullable ApiResult<CreateOrder> createOrderApiResult) {
                super.onChanged(createOrderApiResult);
                // Detaches after the first delivery, so a later submit's LiveData is the only one
                // still observed.
                result.removeObserver(this);
            }

            @Override
            public void onError(int resCode, String desc) {

            }

            @Override
            public void onSuccess(CreateOrder data) {
                ToastUtils.makeToast(getApplicationContext(), getString(R.string.create_order_success), Toast.LENGTH_SHORT).show();
                ActivityNavigator.openOrderSuccess(getActivity());
                // Finishing the screen after opening the success page means going back does not
                // return to the filled form.
                getActivity().finish();
            }
        });
    }

    /**
     * The chosen item's text is shown in tvWarrantyType and its code is stored as the tag, which
     * submitOrder sends as isOutSale.
     */
    public void showWarrantyTypeDialog() {
        String[] showItem = {"保内", "保外"};
        b_2.a_2 builder = new b_2.a_2(getActivity(), R.style.flymeAlertStyle).z("请选择保修类型");
        builder.m(showItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //保内为 1，保外为 0
                binding.tvWarrantyType.setTag(which == 0 ? 1 : 0);
                binding.tvWarrantyType.setText(showItem[which]);
            }
        });

        builder.c().show();
    }
}
