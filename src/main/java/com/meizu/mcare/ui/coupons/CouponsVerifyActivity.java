/*
 * Screen for claiming a coupon with an SMS code, which CouponsActivity opens when the user has no
 * phone number. The coupon id comes from the intent extra "id". The code button sends a code to
 * the number read from codeEdit and starts a 60-second countdown on titleView. The submit button
 * claims the coupon with the code read from amountEdit. A successful claim opens my coupons, sets
 * RESULT_OK and finishes the screen; onDestroy cancels any running countdown.
 */
package com.meizu.mcare.ui.coupons;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import app.util.PhoneValidator;
import app.util.ToastUtils;
import app.util.VerifyCodeTimer;
import com.meizu.common.widget.CompleteToast;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnHttpResultObserver;
import com.meizu.mcare.databinding.ActivityCouponsVerifyBinding;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.utils.ActivityNavigator;

import model.ApiResult;

public class CouponsVerifyActivity extends BaseActivity {

    private ActivityCouponsVerifyBinding binding;
    private CouponsModel viewModel;
    private VerifyCodeTimer countDownTimer;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_coupons_verify;
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Finishes this screen without claiming anything.
            case R.id.relogin:
                getActivity().finish();
                break;

            case R.id.btn_submit:
                // -1 is the default when the extra is missing, so a caller that passes no id gets
                // the error toast.
                int id = getIntent().getIntExtra("id", -1);
                if (id == -1) {
                    ToastUtils.showToast(getApplicationContext(), "获取优惠券ID失败,请重试");
                    return;
                }
                String amount = binding.amountEdit.getText().toString().trim();
                String phone = binding.codeEdit.getText().toString().trim();
                // The phone is only checked for being non-empty here; the claim itself sends only
                // the id and the code.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.makeToast(getApplicationContext(), getString(R.string.account_tip), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.showToast(getApplicationContext(), "请输入验证码");
                    return;
                }
                claimCoupon(id, amount);
                break;
            case R.id.codeBtn:
                sendVerifyCode(binding.codeEdit.getText().toString().trim());
                break;


        }
    }

    /**
     * Only success is handled here; this observer does not override onError.
     */
    private void claimCoupon(int id, String randomCode) {

        if (viewModel == null)
            viewModel = ViewModelProviders.of(this).get(CouponsModel.class);
        MutableLiveData<ApiResult> mutableLiveData = viewModel.claimCoupon(getActivity(), id, randomCode);
        mutableLiveData.observe(this, new OnHttpResultObserver() {
            @Override
            public void onSuccess(ApiResult data) {
                CompleteToast.makeText(getActivity(), "领取成功", Toast.LENGTH_SHORT).show();
                ActivityNavigator.openMyCoupons(getActivity());
                // The result is set before finish so that the calling activity receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        });




    }

    @Override
    public String getToolBarTitle() {
        return "优惠券";
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        binding = (ActivityCouponsVerifyBinding) getDataBinding();

    }

    @Override
    protected void onDestroy() {
        // Cancelled before the activity is destroyed so that the timer does not keep updating
        // titleView afterwards.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }


    public void sendVerifyCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.makeToast(getApplicationContext(), getString(R.string.account_tip), Toast.LENGTH_SHORT).show();
            return;
        }

        // Checked after the empty test, so an empty field shows account_tip rather than
        // phone_invalid_tip.
        if (!PhoneValidator.isValidPhone(phone)) {
            ToastUtils.makeToast(getApplicationContext(), getString(R.string.phone_invalid_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        if (viewModel == null) {
            viewModel = newModel(CouponsModel.class);
        }
        final MutableLiveData<ApiResult> smsResult = viewModel.sendSmsCode(getActivity(), phone);
        smsResult.observe(this, new OnHttpResultObserver() {
            @Override
            public void onSuccess(ApiResult data) {
                ToastUtils.makeToast(getApplicationContext(), getString(R.string.text_send_verify_code), Toast.LENGTH_SHORT).show();


                // A second send cancels the running countdown, so two timers never tick on the
                // same view.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // 60000 ms in steps of 1000 ms gives 60 ticks.
                countDownTimer = new VerifyCodeTimer(binding.titleView, 60000L, 1000L);
                countDownTimer.start();
            }

            @Override
            public void onChanged(@Nullable ApiResult data) {
                super.onChanged(data);
                smsResult.removeObserver(this);
            }
        });

    }
}
