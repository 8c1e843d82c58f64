/*
 * Displays one coupon from the launching intent: the "code" extra becomes a 400x400 QR image and a
 * "券码：" label, and the "detail" extra fills the description. A click copies the code to the
 * clipboard and switches the button to a yellow "已复制" copied state. onInitReady must run before
 * any click, since it sets both binding and couponCode.
 */
package com.meizu.mcare.ui.coupons;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.meizu.mcare.R;
import com.meizu.mcare.databinding.ActivityUseCouponsBinding;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.utils.QrCodeUtils;

public class UseCouponsActivity extends BaseActivity {

    private String couponCode;
    private ActivityUseCouponsBinding binding;

    @Override
    public String getToolBarTitle() {
        return "使用优惠券";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_use_coupons;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label and carries the raw code from the intent.
        cmb.setPrimaryClip(ClipData.newPlainText(null, couponCode));
        if (cmb.hasPrimaryClip()) {
            cmb.getPrimaryClip().getItemAt(0).getText();
        }

        // Nothing in this class resets the button, so it stays in the copied state for the rest of
        // the screen's life.
        binding.useButton.setText("已复制");
        binding.useButton.setTextColor(Color.parseColor("#FFF49F02"));
        binding.useButton.setBackgroundResource(R.drawable.bg_button_yellow_stroke);
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        // With no intent there is nothing to show, so the screen closes at once.
        if (getIntent() == null) {
            finish();
            return;
        }
        binding = (ActivityUseCouponsBinding) getDataBinding();
        couponCode = getIntent().getStringExtra("code");
        String couponDetail = getIntent().getStringExtra("detail");
        // The code string is encoded at 400x400 pixels; the null last argument is passed straight
        // through to QrCodeUtils.
        Bitmap qrBitmap = QrCodeUtils.createQrCode(couponCode, 400, 400, null);
        binding.couponImage.setImageBitmap(qrBitmap);
        binding.couponTitle.setText("券码：" + couponCode);
        binding.couponText.setText(couponDetail);
    }
}
