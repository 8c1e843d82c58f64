/*
 * Shows the link of a Message passed by intent inside a WebView, with a progress bar and an action
 * bar title that follows the page title. onCreate picks a light or dark theme before super, and
 * onInitReady binds the views, records the start time, reads the Message and the "From" source,
 * configures the WebView and loads the link. The WebView clients route tel links to a call dialog,
 * track page completion and errors, drive the progress bar and forward geolocation prompts. Page
 * JavaScript can reach JsBridge as "mcare" to close the screen or open another web view. onDestroy
 * reports view time to analytics and tears the WebView down, while the back key walks web history
 * first.
 */
package com.meizu.mcare.ui.home.message;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.mcare.R;
import com.meizu.mcare.bean.Message;
import com.meizu.mcare.databinding.ActivityMessageWebviewBinding;
import com.meizu.mcare.ui.base.StateActivity;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.utils.AppUtils;
import com.meizu.mcare.utils.DarkModeUtils;

import java.util.HashMap;

import app.util.AnalyticsUtils;

public class MessageViewActivity extends StateActivity {

    /**
     * These three views are bound in onInitReady and stay null until then.
     */
    TextView titleView;

    WebView webView;

    ProgressBar progressBar;


    /**
     * Taken from the intent; when null no page is loaded and no detail analytics is sent.
     */
    private Message message;

    /**
     * Set false by onReceivedError for any error other than ERROR_UNKNOWN, and set back to true
     * when onClick reloads.
     */
    private boolean loadOk = true;
    /**
     * Gates onClick: a reload happens only after the last load finished, and clearing it ignores
     * further clicks until the next finish.
     */
    private boolean pageFinished = false;
    /**
     * Stays -1 until onInitReady, and onDestroy sends analytics only when it is positive.
     */
    private long startTime = -1;
    /**
     * Created in onInitReady only when a Message was passed.
     */
    private MessageModel messageModel;

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // On API 33 and above, algorithmic darkening and force dark follow the app's dark mode;
        // onConfigurationChanged re-applies the same pair.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            settings.setAlgorithmicDarkeningAllowed(DarkModeUtils.isDarkMode());
            settings.setForceDark(DarkModeUtils.isDarkMode() ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
        }
        AppUtils.applyTextZoom(this, settings);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Wide viewport with overview mode lays pages out at their viewport width and zooms out to
        // fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        webView.getSettings().setGeolocationEnabled(true);
        // Exposes JsBridge to page scripts as the global object mcare; only its
        // @JavascriptInterface methods are callable.
        webView.addJavascriptInterface(new JsBridge(), "mcare");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //拦截拨打电话请求
                if (url.startsWith("tel")) {
                    String phone = url.substring(Math.max(url.lastIndexOf("/"), url.indexOf(":")) + 1);
                    AppUtils.showCallDialog(getActivity(), phone);
                    // Returning true keeps the WebView from navigating to the tel URL.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The title is also refreshed at page finish, alongside onReceivedTitle.
                updateTitle(view.getTitle());
                pageFinished = true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // ERROR_UNKNOWN errors leave loadOk unchanged.
                if (error != null && error.getErrorCode() != ERROR_UNKNOWN) {
                    loadOk = false;
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                updateTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it again if hidden, so a reload
                // after completion brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE)
                        progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                AppUtils.showGeolocationPrompt(MessageViewActivity.this, origin, callback);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

        // Runs after all WebView setup, making the navigation bar transparent.
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
    }

    private void updateTitle(String title) {
        // The action bar title changes only while the WebView is visible.
        if (webView.getVisibility() == View.VISIBLE) {
            getActionBarManager().setTitle(title);
        }
    }

    public class JsBridge {
        @JavascriptInterface
        public void backServiceHome() {
            // Called from page JavaScript to close this activity.
            getActivity().finish();
        }

        @JavascriptInterface
        public void openNewWindow(String url) {
            // Null or empty URLs are ignored.
            if (!TextUtils.isEmpty(url)) {
                ActivityNavigator.openWebView(getActivity(), url);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message_webview;
    }

    @Override
    public boolean isFitsSystem() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Reloads only once the previous load has finished, resetting both flags first.
        if (pageFinished) {
            pageFinished = false;
            loadOk = true;
            webView.reload();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Configuration changes can arrive before onInitReady binds the WebView, hence the
            // null check.
            if (webView == null) {
                return;
            }
            webView.getSettings().setAlgorithmicDarkeningAllowed(DarkModeUtils.isDarkMode());
            webView.getSettings().setForceDark(DarkModeUtils.isDarkMode() ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        int themId;
        // Night mode is read from the uiMode night bits, and the theme must be set before
        // super.onCreate so inflated views use it.
        if (Configuration.UI_MODE_NIGHT_YES == (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)) {
            themId = R.style.AppTheme_Dark;
        } else {
            themId = R.style.AppTheme;
        }
        setTheme(themId);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        long endTime = System.currentTimeMillis();
        // Sends the detail event only when a source, a start time and a message all exist; launch
        // and terminate are epoch milliseconds.
        if (!TextUtils.isEmpty(mFrom) && startTime > 0 && message != null) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("source_block_name", mFrom);
            hashMap.put("content_id", message.getMid());
            hashMap.put("launch", String.valueOf(startTime));
            hashMap.put("terminate", String.valueOf(endTime));
            AnalyticsUtils.trackPageWithParams("page_information_details", hashMap);
        }
        if (webView != null) {
            // The WebView is detached from its parent, stopped, stripped of JavaScript, history
            // and children, then destroyed.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        startTime = System.currentTimeMillis();
        showContent();
        titleView = ((ActivityMessageWebviewBinding) getDataBinding()).textView;
        progressBar = ((ActivityMessageWebviewBinding) getDataBinding()).progressBar;
        webView = ((ActivityMessageWebviewBinding) getDataBinding()).webView;
        progressBar.setVisibility(View.VISIBLE);
        // The Message arrives as a Serializable extra under the key "MESSAGE".
        message = (Message) getActivity().getIntent().getSerializableExtra("MESSAGE");
        // The WebView is configured before loadUrl so the clients and the bridge are in place for
        // the first load.
        setupWebView();
        if (message != null) {
            webView.loadUrl(message.getLink());
            if (messageModel == null) {
                messageModel = newModel(MessageModel.class);
            }
        }
        // The source label read here is what onDestroy reports as source_block_name.
        if (getIntent() != null)
            mFrom = getIntent().getStringExtra("From");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through web history; only with no history left does the key go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
