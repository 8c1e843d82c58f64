package com.meizu.mcare.ui.service.web;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.meizu.mcare.R;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.utils.AppUtils;

import app.util.ToastUtils;

/**
 * The online customer service and self-service pages: loads the "URL" extra. With
 * "NEW_WINDOWS" a link the user taps opens in a new window of this screen, so back returns to
 * the page it was tapped on.
 */
public class OnlineServiceActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private boolean newWindows;
    private boolean sslDialogShowing;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_online_webview;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        mFrom = getIntent().getStringExtra("From");
        newWindows = getIntent().getBooleanExtra("NEW_WINDOWS", false);

        // The layout is only a container: the progress bar and the page go into it here.
        ViewGroup container = findViewById(android.R.id.content);
        if (getDataBinding() != null && getDataBinding().getRoot() instanceof ViewGroup) {
            container = (ViewGroup) getDataBinding().getRoot();
        }
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        column.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density)));
        webView = new WebView(this);
        column.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        AppUtils.applyTextZoom(this, webView.getSettings());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url.startsWith("tel:")) {
                    AppUtils.showCallDialog(getActivity(), request.getUrl().getSchemeSpecificPart());
                    return true;
                }
                if (!url.startsWith("http")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showToast(getActivity(), "无法打开该链接");
                    }
                    return true;
                }
                if (newWindows && request.hasGesture() && request.isForMainFrame()) {
                    ActivityNavigator.openOnlineService(getActivity(), url, true, mFrom);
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
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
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
