package com.meizu.mcare.ui.home.repair.pay;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meizu.mcare.ui.WebViewActivity;

import app.util.ToastUtils;

/**
 * The pay page of a bill: loads the "URL" extra, the address the payment/pay request answered
 * with, and hands the page's WeChat or Alipay links to those apps. The app gets no confirmation
 * of a payment from them, so this screen never reports a bill as paid: it always finishes with
 * RESULT_CANCELED, and the bill stays unpaid until the server says otherwise.
 */
public class PayActivity extends WebViewActivity {

    @Override
    public String getToolBarTitle() {
        return "支付";
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        setResult(RESULT_CANCELED);
        if (TextUtils.isEmpty(getIntent().getStringExtra("URL"))) {
            ToastUtils.showToast(getApplicationContext(), "调起支付失败,请重试");
            finish();
            return;
        }
        super.onInitReady(savedInstanceState);
    }

    @Override
    protected boolean overrideUrl(Uri url, boolean userGesture) {
        String link = url.toString();
        if (link.startsWith("weixin://wap/pay?") || link.startsWith("alipays://")) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, url));
            } catch (ActivityNotFoundException e) {
                ToastUtils.showToast(getActivity(), link.startsWith("weixin") ? "没有安装微信 APP" : "没有安装支付宝 APP");
            }
            return true;
        }
        return false;
    }
}
