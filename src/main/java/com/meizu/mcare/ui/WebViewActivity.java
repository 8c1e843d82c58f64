/*
 * Shows a web page inside the app. onInitReady sets up the WebView, its clients and the progress
 * bar, then loads the URL extra. Main-frame navigations are first offered to overrideUrl, so
 * subclasses can take over links. sslDialogShowing is shared between the SSL callback and the
 * dialog's dismiss listener, so only one warning shows at a time. Back steps through the page
 * history before it closes the screen, and onDestroy releases the WebView.
 */
package com.meizu.mcare.ui;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.meizu.mcare.R;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.utils.AppUtils;

/**
 * The app's web page screen: it loads the "URL" extra, shows the page's title and load progress,
 * asks before going on past a certificate error, and goes back in the page's history first.
 * Screens with their own rules for links override overrideUrl.
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;
    /**
     * True while a certificate warning is on screen. Further SSL errors arriving meanwhile get no
     * dialog of their own.
     */
    private boolean sslDialogShowing;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }

    /**
     * True when the screen handled the link itself instead of loading it.
     */
    protected boolean overrideUrl(Uri url, boolean userGesture) {
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        final ProgressBar progressBar = findViewById(R.id.progress_bar);
        webView = findViewById(R.id.web_view);
        // Scripts and DOM storage are enabled for the pages shown here.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        AppUtils.applyTextZoom(this, webView.getSettings());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Sub-frame navigations always return false, so the WebView loads them itself.
                // Only top-level links reach overrideUrl.
                return request.isForMainFrame() && overrideUrl(request.getUrl(), request.hasGesture());
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // A second error that comes while the dialog is up is answered with false at once,
                // instead of stacking another dialog.
                if (sslDialogShowing) {
                    AppUtils.handleSslError(handler, false);
                    return;
                }
                // Set before the dialog is shown. The dismiss listener clears it, whichever button
                // closed the dialog.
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
                // Progress below 100 keeps the bar visible; for example 40 shows it and 100 hides
                // it.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // An empty title leaves the current action bar title in place.
                if (!TextUtils.isEmpty(title)) {
                    getActionBarManager().setTitle(title);
                }
            }
        });
        String url = getIntent().getStringExtra("URL");
        // With no URL the screen stays on a blank WebView.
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
            // Nulling the field makes a later onBackPressed skip the WebView and fall through to
            // super.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
