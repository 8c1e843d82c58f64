/*
 * Shows the shopping-mall web page in a WebView inside a fragment and links it to native screens.
 * initView binds the views and registers the fragment with its host activity for back handling.
 * onLazyLoad then sets up the WebView and loads the start URL with the logged-in user's token
 * appended. The WebViewClient records each page's host in pageHost, and the JavaScript bridge
 * compares it with baseHost (set when the start URL is built) before it opens an activity by class
 * name. Special URLs (the order-center page, payment-app schemes, tel links and .apk files) become
 * native actions instead of being loaded.
 */
package com.meizu.mcare.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.mcare.R;
import com.meizu.mcare.bean.UserInfo;
import com.meizu.mcare.databinding.ActivityWebviewBinding;
import com.meizu.mcare.ui.base.BaseFragment;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.utils.AppUtils;
import com.meizu.mcare.utils.DarkModeUtils;

import app.main.UserManager;

import java.util.HashMap;

import app.util.AnalyticsUtils;
import app.util.CacheUtils;
import app.util.ToastUtils;

public class ShoppingMallFragment extends BaseFragment {
    /**
     * Host activity, set in initView, to which this fragment hands itself so that back presses can
     * reach handleBackPress.
     */
    protected ShoppingMallFragment.BackHandledInterface backHandler;
    private WebView webView;
    private TextView titleView;
    private ProgressBar progressBar;
    /**
     * Cleared by onReceivedError for errors whose code is not -1, and set back to true when
     * onClick reloads.
     */
    private boolean loadSuccess = true;
    /**
     * Set when a page finishes loading; onClick reloads only while this is true and then clears
     * it, so repeated taps during a load do nothing.
     */
    private boolean pageFinished = false;
    /**
     * Host of the start URL built in loadPageWithToken. It is volatile because the JsBridge
     * methods read it, and WebView calls JavascriptInterface methods on its own background thread,
     * not the UI thread.
     */
    private volatile String baseHost;
    /**
     * Host of the page most recently started, written by onPageStarted and read from the bridge
     * thread through isOnBaseHost.
     */
    private volatile String pageHost;

    /**
     * Reads baseHost into a local so that the null check and the comparison see the same value.
     * The result is false before any start URL is built, and false when pageHost is null. For
     * example, base "Shop.Example" and page "shop.example" match because the case is ignored.
     */
    private boolean isOnBaseHost() {
        String base = baseHost;
        return base != null && base.equalsIgnoreCase(pageHost);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onLazyLoad() {
        // The clients and the "mcare" bridge must be installed before loadUrl, or the first page
        // would load without URL interception or the bridge.
        setupWebView();
        loadPageWithToken();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ActivityWebviewBinding binding = (ActivityWebviewBinding) getDataBinding();
        titleView = binding.d;
        progressBar = binding.b;
        webView = binding.e;
        progressBar.setVisibility(View.VISIBLE);
        
        // The host activity must implement BackHandledInterface; any other host fails fast here,
        // before the fragment is used.
        if (getActivity() instanceof BackHandledInterface) {
            this.backHandler = (ShoppingMallFragment.BackHandledInterface) getActivity();
        } else {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        }
        
        this.backHandler.setBackHandler(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        AppUtils.applyTextZoom(getActivity(), webSettings);
        webSettings.setDomStorageEnabled(true);
        // The WebView may not read local files; pages can still use DOM storage and JavaScript.
        webSettings.setAllowFileAccess(false);

        // The darkening settings are applied only on API 33 and above, and they follow the app's
        // current dark-mode state; onConfigurationChanged repeats this when the theme changes.
        if (Build.VERSION.SDK_INT >= 33) {
            webSettings.setAlgorithmicDarkeningAllowed(DarkModeUtils.isDarkMode());
            webSettings.setForceDark(DarkModeUtils.isDarkMode() ? 2 : 0); // 2 = FORCE_DARK_ON, 0 = FORCE_DARK_OFF
        }

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setGeolocationEnabled(true);
        
        // Exposes JsBridge to page scripts as the global object "mcare", so every page loaded
        // here, from any host, can call its methods.
        webView.addJavascriptInterface(new JsBridge(), "mcare");
        webView.setWebViewClient(new WebViewClient() {
            // Prevents stacking SSL warnings: while one dialog is open, further SSL errors are
            // answered with false straight away instead of opening a second dialog.
            private boolean sslDialogShowing = false;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Stores the host of every page that starts, including redirects and in-page
                // navigations, so the bridge checks against the page now loading.
                pageHost = url == null ? null : Uri.parse(url).getHost();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageFinished = true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (error != null && error.getErrorCode() != -1) {
                    loadSuccess = false;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // A second error arriving while the dialog is up is answered at once, so its
                // handler is never left waiting.
                if (sslDialogShowing) {
                    AppUtils.handleSslError(handler, false);
                    return;
                }
                sslDialogShowing = true;
                AppUtils.showSslWarning(getActivity(),
                        (DialogInterface dialog, int which) -> onSslAllow(handler, dialog, which),
                        (DialogInterface dialog, int which) -> onSslDeny(handler, dialog, which),
                        (DialogInterface dialog) -> onSslDismiss(dialog));
            }

            private void onSslAllow(SslErrorHandler handler, DialogInterface dialog, int which) {
                AppUtils.handleSslError(handler, true);
                sslDialogShowing = false;
            }

            private void onSslDeny(SslErrorHandler handler, DialogInterface dialog, int which) {
                AppUtils.handleSslError(handler, false);
                sslDialogShowing = false;
            }

            // Dismissing only resets the flag; the handler is resolved only by the allow or deny
            // buttons.
            private void onSslDismiss(DialogInterface dialog) {
                sslDialogShowing = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Reaching this exact order-center URL ends the host activity with RESULT_OK
                // instead of loading the page.
                if ("https://ordercenter.mall.vendor.example/mall/order/init.html".equals(url)) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                    return true;
                } else {
                    // The two payment-app schemes are handed to the system through ACTION_VIEW. If
                    // no app can handle them, startActivity throws, and the URL is still reported
                    // as handled so the WebView does not try to load a non-http scheme.
                    if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://")) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            if (url.startsWith("weixin://wap/pay?")) {
                                ToastUtils.makeToast(getActivity(), "没有安装微信 APP", Toast.LENGTH_SHORT).show();
                                return true;
                            }
                            return true;
                        }
                    }

                    if (url.startsWith("tel")) {
                        String tel = url.substring(Math.max(url.lastIndexOf("/"), url.indexOf(":")) + 1);
                        AppUtils.showCallDialog(getActivity(), tel);
                        return true;
                    }
                    // Links ending in .apk are passed to the system viewer rather than loaded in
                    // the WebView.
                    if (url.endsWith(".apk")) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        intent.setAction(Intent.ACTION_VIEW);
                        startActivity(intent);
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The prompt helper receives the callback and answers the origin's location
                // request; the super call follows it.
                AppUtils.showGeolocationPrompt(getActivity(), origin, callback);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows it again if a new load started
                // after it was hidden.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        
        webView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Focus is requested on press and on release so that page input fields can bring
                // up the keyboard. Returning false lets the WebView still handle the touch itself.
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                    if (!webView.hasFocus()) {
                        v.requestFocusFromTouch();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Retries the page, for example from an error view. It acts only after the last load has
     * finished, and it resets both flags before reloading.
     */
    public void onClick(View v) {
        if (pageFinished) {
            pageFinished = false;
            loadSuccess = true;
            webView.reload();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (Build.VERSION.SDK_INT >= 33) {
            webView.getSettings().setAlgorithmicDarkeningAllowed(DarkModeUtils.isDarkMode());
            webView.getSettings().setForceDark(DarkModeUtils.isDarkMode() ? 2 : 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent before destroy, and its loading and scripts are
        // stopped before it is cleared and destroyed.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public void loadPageWithToken() {
        Bundle args = getArguments();
        if (args != null) {
            String url = args.getString("URL");
            boolean isChecked = CacheUtils.getCached("isCheckShoppingMall", Boolean.TRUE).booleanValue();
            if (!TextUtils.isEmpty(url) && UserManager.getInstance().isLoggedIn() && !isChecked) {
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                int versionCode = AppUtils.getAppVersionCode(getActivity());
                if (userInfo != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(url)
                            .append("?")
                            .append("access_token=")
                            .append(userInfo.getAccessToken())
                            .append("&")
                            .append("flyme_uid=")
                            .append(userInfo.getUid())
                            .append("&")
                            .append("version=")
                            .append(versionCode);
                    String finalUrl = sb.toString();
                    baseHost = Uri.parse(finalUrl).getHost();
                    webView.loadUrl(finalUrl);
                }
            }
        }
    }

    /**
     * Returns false when the WebView moved back one page in its own history, and true when it has
     * no history left (or no WebView) so the caller can handle the back press itself.
     */
    public boolean handleBackPress() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return false;
        }
        return true;
    }

    /**
     * Methods that page scripts call through the "mcare" object. They run on the WebView's bridge
     * thread and get their context from getActivity().
     */
    public class JsBridge {
        @JavascriptInterface
        public void share(String title, String content, String url) {
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
                if (!TextUtils.isEmpty(url)) {
                }

            }
        }

        @JavascriptInterface
        public void openLink(String type) {
            if ("broken".equals(type)) {
                ActivityNavigator.startBrokenScreenInsureActivity(getActivity());
            } else if ("insurance".equals(type)) {
                ActivityNavigator.startphoneExtendedActivity(getActivity());
            } else if ("change_new".equals(type)) {
                ActivityNavigator.openWebView(getActivity(), "https://mcycle.mall.vendor.example");
            } else if ("coupon".equals(type)) {
                AnalyticsUtils.trackEvent(getActivity(), "HOME_COUPON");
                ActivityNavigator.openCoupons(getActivity());
            }
        }

        @JavascriptInterface
        public void openBrowser(String url) {
            AppUtils.openBrowser(getActivity(), url);
        }

        @JavascriptInterface
        public void openNewWindow(String url) {
            if (!TextUtils.isEmpty(url)) {
                ActivityNavigator.openWebView(getActivity(), url);
            }
        }

        @JavascriptInterface
        public void goToActivity(String activity) {
            if (!TextUtils.isEmpty(activity) && isOnBaseHost()) {
                ActivityNavigator.openActivityByClassName(getActivity(), activity);
            }
        }

        @JavascriptInterface
        public void onEvent(String control, String key, String value) {
            if (!TextUtils.isEmpty(control)) {
                if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(key)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put(key, value);
                    AnalyticsUtils.trackPageWithParams(control, map);
                } else {
                    AnalyticsUtils.trackPage(control);
                }
            }
        }
    }

    /**
     * Must be implemented by any activity hosting this fragment; initView calls setBackHandler
     * with the fragment.
     */
    public interface BackHandledInterface {
        void setBackHandler(ShoppingMallFragment fragment);
    }
}
