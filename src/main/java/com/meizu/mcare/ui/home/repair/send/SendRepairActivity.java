/*
 * Screen for creating a mail-in or home-pickup repair order. The SN can be typed, scanned or
 * supplied through onSnAdded; repair type, fault types, addresses, phone and SMS code are also
 * collected. Address pickers started in onClick report back through onActivityResult. A pickup
 * address result sets deliveryMode to 1 and cancelling that picker sets it to 0. The phone field
 * is filled from the pickup address, or from the receive address when not in pickup mode.
 * submitOrder checks everything with checkInput, then hands it to SendRepairModel. On success it
 * opens the order success page and finishes.
 */
package com.meizu.mcare.ui.home.repair.send;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.Address;
import com.meizu.mcare.bean.CreateOrder;
import com.meizu.mcare.bean.Device;
import com.meizu.mcare.bean.RepairType;
import com.meizu.mcare.databinding.ActivitySendRepairBinding;
import com.meizu.mcare.helper.UserPolicyHelper;
import com.meizu.mcare.ui.home.repair.BaseRepairActivity;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.utils.AppUtils;

import model.ApiResult;

import app.main.UserManager;

import java.util.HashMap;

import app.util.PhoneValidator;
import app.util.AnalyticsUtils;
import app.util.ToastUtils;

import com.evernote.android.state.StateSaver;

public class SendRepairActivity extends BaseRepairActivity {
    /**
     * Created on first submit through newModel and reused for later submits.
     */
    public SendRepairModel sendRepairModel;
    private ActivitySendRepairBinding binding;

    /**
     * Set from the result of request code 1. Cancelling that picker does not clear it.
     */
    public Address pickupAddress;
    public Address receiveAddress;
    //0 寄修 1上门
    public int deliveryMode = -1;
    public Device device;
    private CheckBox policyCheckBox;
    private CheckBox privacyCheckBox;


    /**
     * Runs when the SN field loses focus with non-empty text, passing the untrimmed text to
     * checkNeedVCode. Several click handlers call clearFocus on the SN field first, which fires
     * this check.
     */
    private void onSnFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus && !binding.snEdit.getText().toString().isEmpty()) {
            checkNeedVCode(binding.snEdit.getText().toString());
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is reported as a toast. For example,
     * a logged-in user with an empty SN sees please_input_sn and nothing after it is checked. The
     * phone is validated only after all earlier fields pass. An invalid phone returns at once with
     * a toast on the activity context; the other failures use the application context.
     */
    private boolean checkInput() {
        String mobile = binding.mobileEdit.getText().toString().trim();
        String sn = binding.snEdit.getText().toString().trim();
        String vCode = binding.vcodeEdit.getText().toString().trim();
        String msg = null;
        if (!UserManager.getInstance().isLoggedIn()) {
            msg = getString(R.string.please_login_first);
        } else if (TextUtils.isEmpty(sn)) {
            msg = getString(R.string.please_input_sn);
        } else if (deliveryMode == 1 && pickupAddress == null) {
            msg = getString(R.string.please_select_pickup_address);
        } else if (receiveAddress == null) {
            msg = getString(R.string.please_select_receive_address);
        } else if (TextUtils.isEmpty(binding.repairTypeText.getText().toString())) {
            msg = getString(R.string.please_select_repair_type);
        } else if (!hasFaultTypes()) {
            msg = getString(R.string.please_select_fault_type);
        } else if (hasSpecialFault() && TextUtils.isEmpty(binding.faultEdit.getText().toString().trim())) {
            msg = getString(R.string.please_input_fault_desc);
        } else {
            if (!PhoneValidator.isValidPhone(mobile)) {
                ToastUtils.makeToast(getActivity(), getString(R.string.please_input_valid_phone), Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(vCode)) {
                msg = getString(R.string.please_input_vcode);
            } else if (!policyCheckBox.isChecked() ||!privacyCheckBox.isChecked()) {
                msg = "请勾选底部内容";
            }
        }
        if (msg != null) {
            ToastUtils.makeToast(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onSnAdded(String code) {
        binding.snEdit.setText(code);
    }

    public void submitOrder() {
        if (!checkInput()) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        // mFrom comes from the intent's "From" extra and may be null.
        params.put("source_block_name", mFrom);
        AnalyticsUtils.trackPageWithParams("click_send_order", params);

        String mobile = binding.mobileEdit.getText().toString().trim();
        String vCode = binding.vcodeEdit.getText().toString().trim();
        String sn = binding.snEdit.getText().toString().trim();
        // The contact name comes from the pickup address in pickup mode and from the receive
        // address otherwise. checkInput has already rejected a null address in both cases.
        Address fromAddr = deliveryMode == 1 ? pickupAddress : receiveAddress;
        String username = fromAddr.getName();
        // Anything other than home pickup, including the initial -1, is sent as mail-in (0).
        int isTake = deliveryMode == 1 ? 1 : 0;
        String fault = joinFaultTypeNames();
        String faultRemark = binding.faultEdit.getText().toString().trim();
        int applyCode = 1;
        // The code is read from the RepairType object stored as the repair type view's tag.
        String repairCode = ((RepairType) binding.repairTypeText.getTag()).getCode();

        if (sendRepairModel == null) {
            sendRepairModel = newModel(SendRepairModel.class);
        }

        // pickupAddress is passed as the send address whatever the mode; the model treats null as
        // a blank address.
        MutableLiveData<ApiResult<CreateOrder>> resultLiveData = sendRepairModel.submitSendRepair(mobile, vCode, sn, username, isTake,
                pickupAddress, receiveAddress, fault, faultRemark, applyCode, repairCode);

        resultLiveData.observe(this, new OnLiveObserver<CreateOrder>() {
            @Override
            public void onChanged(@Nullable ApiResult<CreateOrder> apiResult) {
                super.onChanged(apiResult);
                // After the first result has been handled, the observer removes itself, so a later
                // submit does not leave old observers reacting to new values.
                resultLiveData.removeObserver(this);
            }

            @Override
            public void onSuccess(CreateOrder createOrder) {
                ToastUtils.makeToast(getApplicationContext(), getString(R.string.submit_success), Toast.LENGTH_SHORT).show();
                ActivityNavigator.openOrderSuccess(getActivity());
                getActivity().finish();
            }

            @Override
            public void onError(int code, String text) {


            }
        });
    }

    /**
     * Each field gets two hint texts through bindHintOnFocus. The mobile hint tells the user the
     * number is filled in from the chosen address.
     */
    public void initHints() {
        //SN
        bindHintOnFocus(binding.snEdit, binding.snHint,
                getString(R.string.please_input_sn), getString(R.string.please_input_sn));
        //手机
        bindHintOnFocus(binding.mobileEdit, binding.mobileHint,
                "请先选择地址，号码自动获取", "验证手机号");
        //验证码
        bindHintOnFocus(binding.vcodeEdit, binding.vcodeHint,
                getString(R.string.please_input_sms_code), "验证码");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_send_repair;
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.title_send_repair);
    }

    /**
     * Request codes: 333 is the scanner, 1 the pickup address, 2 the receive address. A
     * RESULT_CANCELED from the pickup address request is handled before the address branches, so
     * cancelling it falls back to mail-in (mode 0) and hides the authorization section.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 333 && resultCode == Activity.RESULT_OK && data != null) {
            //扫码
            Device device = (Device) data.getSerializableExtra("DEVICE");
            this.device = device;
            if (device != null) {
                binding.snEdit.setText(device.getSn());
            }
        }else if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
            //取消
            deliveryMode = 0;
            binding.deliveryModeText.setText("自行邮寄");
            if(deliveryMode == 1){
                binding.authorizedLinearLayout.setVisibility(View.VISIBLE);
            }else{
                binding.authorizedLinearLayout.setVisibility(View.GONE);
            }
        } else if (requestCode == 1 && data != null) {
            //取件地址
            deliveryMode = 1;
            binding.deliveryModeText.setText("上门取件");
            if(deliveryMode == 1){
                binding.authorizedLinearLayout.setVisibility(View.VISIBLE);
            }else{
                binding.authorizedLinearLayout.setVisibility(View.GONE);
            }
            // If the ADDRESS extra is missing, the mode is still 1 but pickupAddress becomes null,
            // and checkInput then asks for a pickup address.
            Address address = (Address) data.getSerializableExtra("ADDRESS");
            pickupAddress = address;
            if (pickupAddress != null) {
                binding.fromAddressText.setText(pickupAddress.getAddressExtra());
                binding.mobileEdit.setText(pickupAddress.getPhone());
            }
        } else if (requestCode == 2 && data != null) {
            //收货地址
            Address address = (Address) data.getSerializableExtra("ADDRESS");
            receiveAddress = address;
            if (receiveAddress != null) {
                binding.receiveAddressText.setText(receiveAddress.getAddressExtra());
                // In pickup mode the receive address does not overwrite the phone, so the pickup
                // address's number is kept.
                if (deliveryMode != 1) {
                    //非上门取件
                    binding.mobileEdit.setText(receiveAddress.getPhone());
                }
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.mcare_from_vcode_btn:
                // The SMS code is requested for the mobile text exactly as typed, without
                // trimming.
                sendSmsCode(binding.mobileEdit.getText().toString(),binding.vcodeButton,false);
                break;
            case R.id.mcare_receive_address_layout:
                // Clearing focus fires the SN check in onSnFocusChanged before the receive address
                // picker opens with request code 2.
                binding.snEdit.clearFocus();
                //选择邮寄地址
                ActivityNavigator.openAddressList(getActivity(), 2, 2);
                break;
            case R.id.mcare_scan:
                //扫码
                ActivityNavigator.openScanner(getActivity(), 333);
                break;
            case R.id.mcare_submit_btn:
                //提交订单
                submitOrder();
                break;
            case R.id.mcare_policy_link:
                UserPolicyHelper.openOnlinePolicy(this, "pp", getString(R.string.policy_link_title));
                break;
            case R.id.mcare_h4_btn:
                ActivityNavigator.openWebView(getActivity(),"https://help-pages.example/ONSITE.html");
                break;
            case R.id.mcare_repair_type:
                binding.snEdit.clearFocus();
                String _sn = binding.snEdit.getText().toString();
                // The repair type dialog gets the current SN and writes the choice into the repair
                // type view, whose tag submitOrder later reads.
                showRepairTypeDialog(1, binding.repairTypeText, _sn);
                break;
            // The pickup picker needs the SN and repair type first, because both are passed to
            // openAddressForCheck. It uses request code 1, so its result lands in the pickup
            // branch of onActivityResult.
            case R.id.mcare_from_address_layout:
                binding.snEdit.clearFocus();
                if (binding.snEdit.getText().toString().trim().length() == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.please_input_sn));
                    return;
                }
                if (binding.repairTypeText.getTag() == null) {
                    ToastUtils.showToast(getActivity(), getString(R.string.please_select_repair_type));
                    return;
                }

                RepairType type = (RepairType) binding.repairTypeText.getTag();

                String repair_code = type.getCode();
                String device_sn = binding.snEdit.getText().toString().trim();
                ActivityNavigator.openAddressForCheck(getActivity(), 1, 1, repair_code, device_sn);
                break;
        }
    }


    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        // Saved state is restored before the base setup runs, matching onSaveInstanceState, which
        // saves before calling super.
        StateSaver.restoreInstanceState(this,savedInstanceState);
        super.onInitReady(savedInstanceState);
        binding = (ActivitySendRepairBinding) getDataBinding();

        binding.scrollView.setOnScrollListener(getScrollListenerForScrollView());
        policyCheckBox = binding.policyCheckbox;
        privacyCheckBox = binding.privacyCheckbox;

        loadFaultTypes();
        initHints();

        // When the fault text overflows its box, the listener stops the parent scroll view from
        // taking the touch so the text itself scrolls, and gives the touch back on ACTION_UP. It
        // returns false so the edit view still handles the event normally.
        binding.faultEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int id = v.getId();
                if (id == R.id.mcare_fault_ed) {
                    if (AppUtils.isTextOverflowing(binding.faultEdit)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);

                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });

       binding.snEdit.setOnFocusChangeListener((v, hasFocus) -> onSnFocusChanged(v, hasFocus));

        // mFrom is tracked here as the page's source and again in submitOrder when an order is
        // sent.
        if (getIntent() != null) {
            mFrom = getIntent().getStringExtra("From");

            HashMap<String, String> params = new HashMap<>();
            params.put("source_block_name", mFrom);
            AnalyticsUtils.trackPageWithParams("page_send_repair", params);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        StateSaver.saveInstanceState(this,outState);
        super.onSaveInstanceState(outState);
    }

}
