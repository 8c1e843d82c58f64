/*
 * Lets the user look up repair orders either by device SN or by phone number plus SMS code, then
 * opens a result screen with the chosen inputs. The two mode buttons switch which input groups are
 * visible and set snQueryMode, which the query button reads to decide what to validate and which
 * result opener to call. The SN field can also be filled by picking a device on another screen,
 * returned through onActivityResult. Sending a code validates the phone, lazily creates a
 * RepairModel, handles one response and, on success, starts a timer held in countDownTimer, which
 * onDestroy cancels and detaches. The binding is set in onInitReady and used by the click and
 * result handlers afterwards.
 */
package com.meizu.mcare.ui.home.repair.order.query;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.meizu.mcare.R;
import com.meizu.mcare.base.OnHttpResultObserver;
import com.meizu.mcare.bean.Device;
import com.meizu.mcare.databinding.ActivityQueryOrderBinding;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.ui.home.repair.RepairModel;
import com.meizu.mcare.utils.ActivityNavigator;

import app.util.PhoneValidator;
import app.util.ToastUtils;
import app.util.VerifyCodeTimer;
import model.ApiResult;

public class QueryOrderActivity extends BaseActivity {

    private RepairModel repairModel;
    private ActivityQueryOrderBinding binding;
    /**
     * Starts false, so the query button takes the phone-and-code path until snQueryBtn is pressed;
     * only the two mode buttons change it.
     */
    private boolean snQueryMode = false;
    /**
     * Set only after a code is sent successfully, and kept so onDestroy can cancel it and detach
     * it from the view it was built with.
     */
    private VerifyCodeTimer countDownTimer;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_query_order;
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.query_services);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 333 must match the request code passed to openDeviceSelectForResult below; a cancelled
        // pick, a missing intent or a missing device leaves the SN field unchanged.
        if (requestCode == 333 && resultCode == Activity.RESULT_OK && data != null) {
            Device device = (Device) data.getSerializableExtra("DEVICE");
            if (device != null) {
                binding.etSn.setText(device.getSn());
            }
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phoneQueryBtn:
                snQueryMode = false;
                binding.snLayout.setVisibility(View.GONE);
                binding.snExtraLayout.setVisibility(View.GONE);
                binding.phoneLayout.setVisibility(View.VISIBLE);
                binding.verifyCodeLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.snQueryBtn:
                snQueryMode = true;
                binding.snLayout.setVisibility(View.VISIBLE);
                binding.snExtraLayout.setVisibility(View.VISIBLE);
                binding.phoneLayout.setVisibility(View.GONE);
                binding.verifyCodeLayout.setVisibility(View.GONE);
                break;
            case R.id.btnQueryBySN:
                // One button serves both modes; in SN mode only the SN is checked, so whatever is
                // left in the phone and code fields is ignored.
                if (this.snQueryMode) {
                    final String sn = binding.etSn.getText().toString().trim();
                    if (TextUtils.isEmpty(sn)) {
                        ToastUtils.makeToast(getApplicationContext(), "请输入SN号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ActivityNavigator.openQueryOrderResultBySn(getActivity(), sn);
                    return;
                }
                final String phone = binding.etPhone.getText().toString().trim();
                final String verifyCode = binding.etVerifyCode.getText().toString().trim();

                // The phone is checked before the code, and each check returns early, so at most
                // one toast shows per tap.
                if (TextUtils.isEmpty(phone) || !PhoneValidator.isValidPhone(phone)) {
                    ToastUtils.makeToast(getApplicationContext(), "请输入正确手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.makeToast(getApplicationContext(), "请输入短信验证码", Toast.LENGTH_SHORT).show();
                    return;
                }

                ActivityNavigator.openQueryOrderResultByPhone(getActivity(), phone, verifyCode);

                break;
            case R.id.btnSelDevice:
                ActivityNavigator.openDeviceSelectForResult(getActivity(), 333);
                break;
            case R.id.btnSendVerifyCode:
                // The raw field text is passed unvalidated; sendVerifyCode does its own empty and
                // format checks.
                sendVerifyCode(binding.etPhone.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no code was ever sent successfully, so there is nothing to stop.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer.detach();
            this.countDownTimer = null;
        }
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        binding = (ActivityQueryOrderBinding) getDataBinding();
    }

    public void sendVerifyCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.makeToast(getApplicationContext(), getString(R.string.phone_number_is_empty),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (!PhoneValidator.isValidPhone(phone)) {
            ToastUtils.makeToast(getApplicationContext(), getString(R.string.phone_number_is_invalid),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Created on the first send and reused for later sends.
        if (this.repairModel == null) {
            this.repairModel = newModel(RepairModel.class);
        }

        final MutableLiveData liveData = this.repairModel.sendSmsCode(getActivity(), phone);
        liveData.observe(this, new OnHttpResultObserver() {

            @Override
            public void onChanged(@Nullable ApiResult result) {
                super.onChanged(result);
                // Unregisters after the first value, so a later emission on the same LiveData does
                // not run onSuccess again or restart the timer.
                liveData.removeObserver(this);
            }

            @Override
            public void onSuccess(ApiResult result) {
                ToastUtils.makeToast(getApplicationContext(), getString(R.string.sms_code_is_send), Toast.LENGTH_SHORT).show();
                // The send-code view is handed to the timer together with 60 * 1000 = 60000 ms and
                // 1000 ms.
                countDownTimer = new VerifyCodeTimer(binding.tvSendCode, 60 * 1000, 1000);
                countDownTimer.start();
            }
        });
    }
}
