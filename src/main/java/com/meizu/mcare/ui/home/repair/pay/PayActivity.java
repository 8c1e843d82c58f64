package com.meizu.mcare.ui.home.repair.pay;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.meizu.mcare.R;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.utils.AppUtils;

import app.util.ToastUtils;

/**
 * The pay page of a bill: loads the "URL" extra, the address the payment/pay request answered
 * with, and hands the page's WeChat or Alipay links to those apps. The app gets no confirmation
 * of a payment from them, so this screen never reports a bill as paid: it always finishes with
 * RESULT_CANCELED, and the bill stays unpaid until the server says otherwise.
 */
public class PayActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private boolean sslDialogShowing;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay;
    }

    @Override
    public String getToolBarTitle() {
        return "支付";
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        setResult(RESULT_CANCELED);
        progressBar = findViewById(R.id.pay_progress);
        webView = findViewById(R.id.pay_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        AppUtils.applyTextZoom(this, webView.getSettings());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showToast(getActivity(), url.startsWith("weixin") ? "没有安装微信 APP" : "没有安装支付宝 APP");
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                if (sslDialogShowing) {
                    AppUtils.handleSslError(handler, false);
                    return;
                }
                sslDialogShowing = true;
                AppUtils.showSslWarning(getActivity(),
                        (dialog, which) -> AppUtils.handleSslError(handler, true),
                        (dialog, which) -> AppUtils.handleSslError(handler, false),
                        dialog -> sslDialogShowing = false);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title)) {
                    getActionBarManager().setTitle(title);
                }
            }
        });
        String url = getIntent().getStringExtra("URL");
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(getApplicationContext(), "调起支付失败,请重试");
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
