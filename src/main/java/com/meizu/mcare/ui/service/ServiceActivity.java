/*
 * Hosts the service-record web page in a WebView and bridges it to native features. onInitReady
 * binds the views, configures the WebView through setupWebView, then loads the page with the
 * device locale as a query parameter and records its host as the base host. The WebViewClient
 * intercepts order-completion, payment, phone and APK links and allows at most one SSL warning
 * dialog at a time. The WebChromeClient drives the progress bar and the title and hands file
 * uploads to an image picker, whose result comes back through onActivityResult. Pages call native
 * code through JsBridge under the name mcare, and its activity launch works only while the current
 * page host matches the base host.
 */
package com.meizu.mcare.ui.service;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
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
import com.meizu.mcare.databinding.ActivityWebviewBinding;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.ui.base.StateActivity;
import com.meizu.mcare.ui.me.setting.follow.FollowActivity;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.utils.AppUtils;
import com.meizu.mcare.utils.DarkModeUtils;
import com.meizu.mcare.utils.ImagePicker;

import manager.ActivityStack;
import app.util.AnalyticsUtils;
import app.util.ToastUtils;

import flyme.support.v7.app.b_2;

import java.util.HashMap;
import java.util.Locale;

public class ServiceActivity extends StateActivity {
    /**
     * Cleared when a load reports an error other than ERROR_UNKNOWN, and reset to true by onClick
     * before a reload.
     */
    private boolean noError = true;
    /**
     * Set when a page finishes; onClick reloads only while it is true and clears it, so a retry
     * tap during loading does nothing.
     */
    private boolean pageLoaded = false;
    private WebView webView;

    private TextView titleView;
    /**
     * Single-Uri upload callback, answered with the picked Uri or null and then cleared for
     * request code 1 in onActivityResult.
     */
    public ValueCallback<Uri> filePathCallback;
    /**
     * Holds the pending WebView file-chooser callback between openFileChooser and the
     * request-code-2 result.
     */
    public ValueCallback<Uri[]> filePathsCallback;
    private ProgressBar progressBar;
    private String url;
    /**
     * Host of the initially loaded URL; volatile because JsBridge methods run on a WebView
     * background thread while the WebView clients write on the main thread.
     */
    private volatile String baseHost;
    /**
     * Host of the page that most recently started loading, written by onPageStarted; null when
     * that URL was null.
     */
    private volatile String pageHost;

    /**
     * Case-insensitive host match that is false until the base URL is set; for example base host
     * "a.example" and page host "A.EXAMPLE" match.
     */
    private boolean isOnBaseHost() {
        String base = baseHost;
        return base != null && base.equalsIgnoreCase(pageHost);
    }

    /**
     * Confirmation dialog for a number the page asks to call; dialing happens only when the user
     * picks the dial button, which also records the click_hotline page event.
     */
    private void showCallDialog(final String phone) {
        b_2.a_2 alert = new b_2.a_2(this);
        alert.o(phone)
                .w(getString(R.string.dial), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        AnalyticsUtils.trackPage("click_hotline");
                    }
                })
                .q(getString(sdk.meizu.account.factor.authentication.sdk.R.string.cancel), null)
                .c()
                .show();
    }

    private void openWeChat() {
        try {
            // Explicit launcher component plus FLAG_ACTIVITY_NEW_TASK; if the app is not
            // installed, startActivity throws ActivityNotFoundException and a toast is shown
            // instead.
            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.setComponent(cmp);
            startActivity(launchIntent);
        } catch (ActivityNotFoundException notFound) {
            ToastUtils.showToast(getActivity(), "检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on both for the page itself and for its calls into JsBridge.
        webSettings.setJavaScriptEnabled(true);

        // 在Android 13及更高版本上启用WebView的深色模式支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 启用算法深色模式(WebView内容层面)
            webSettings.setAlgorithmicDarkeningAllowed(DarkModeUtils.isDarkMode());

            // Both settings follow the current system theme; onConfigurationChanged reapplies them
            // when the theme changes.
            webSettings.setForceDark(DarkModeUtils.isDarkMode() ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
        }


        // 启用 DOM 存储(localStorage、sessionStorage)
        webSettings.setDomStorageEnabled(true);
        getActivity().getCacheDir().getAbsolutePath();
        // 禁用文件访问
        webSettings.setAllowFileAccess(false);
        AppUtils.applyTextZoom(this, webSettings);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Wide viewport with overview mode fits wide page layouts to the screen; zoom stays
        // available while the on-screen zoom buttons are hidden.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Location requests from the page still go through the prompt in
        // onGeolocationPermissionsShowPrompt.
        webSettings.setGeolocationEnabled(true);

        // Registered before any page loads, so the first page can already reach JsBridge as
        // window.mcare.
        webView.addJavascriptInterface(new JsBridge(), "mcare");
        webView.setWebViewClient(new WebViewClient() {
            // 标记是否已显示SSL警告对话框,避免短时间内重复弹窗
            private boolean sslWarningShown = false;

            /**
             * 用户选择继续访问
             */
            private void proceedSsl(SslErrorHandler handler, DialogInterface dialog, int which) {
                // Either dialog choice resolves the handler and clears the flag, so a later SSL
                // error can show a new dialog.
                AppUtils.handleSslError(handler, true);
                sslWarningShown = false;
            }

            /**
             * 用户选择取消访问
             */
            private void cancelSsl(SslErrorHandler handler, DialogInterface dialog, int which) {
                AppUtils.handleSslError(handler, false);
                sslWarningShown = false;
            }

            /**
             * 对话框被关闭/取消
             */
            private void dismissSsl(DialogInterface dialog) {
                sslWarningShown = false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // The title is refreshed both here and in onReceivedTitle; updateTitle ignores it
                // while the WebView is hidden.
                updateTitle(webView.getTitle());
                pageLoaded = true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                // Records each page's host as it starts, for isOnBaseHost to compare; after
                // navigating to another host, JsBridge.startActivityByPkg does nothing until a
                // page on the base host starts.
                pageHost = url == null ? null : Uri.parse(url).getHost();
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // ERROR_UNKNOWN is ignored; any other error code marks the load as failed.
                if (webResourceError != null && webResourceError.getErrorCode() != WebViewClient.ERROR_UNKNOWN) {
                    noError = false;
                }
            }

            /**
             * SSL证书错误处理
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 防止短时间内重复弹窗
                if (sslWarningShown) {
                    // 如果已经显示过,直接拒绝(避免循环)
                    AppUtils.handleSslError(handler, false);
                    // This rejection leaves the flag set; it is cleared only when the open dialog
                    // is answered or dismissed.
                    return;
                }

                // Set before showing the dialog, so errors arriving while it is open are rejected
                // by the branch above.
                sslWarningShown = true;
                WebViewClient client = this;
                AppUtils.showSslWarning(getActivity(),
                        (dialog, which) -> proceedSsl(handler, dialog, which),
                        (dialog, which) -> cancelSsl(handler, dialog, which),
                        dialog -> dismissSsl(dialog));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Checked first: reaching the order-init page ends this screen with RESULT_OK
                // instead of loading it. Returning true here and in the branches below tells the
                // WebView not to load the URL itself.
                if ("https://ordercenter.mall.company.example/mall/order/init.html".equals(url)) {
                    getActivity().setResult(RESULT_OK);
                    getActivity().finish();
                    return true;
                }
                // Payment schemes are handed to whichever app handles them. If none does, the
                // exception is caught, a toast appears only for the weixin scheme, and true is
                // still returned so the WebView never tries to load the custom scheme.
                if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception startFailed) {
                        if (url.startsWith("weixin://wap/pay?")) {
                            ToastUtils.makeToast(getActivity(), "没有安装微信 APP", Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    }
                }

                if (url.startsWith("tel")) {
                    String phone = url.substring(Math.max(url.lastIndexOf("/"), url.indexOf(":")) + 1);
                    AppUtils.showCallDialog(getActivity(), phone);
                    return true;
                } else if (url.endsWith(".apk")) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
                    return true;
                } else {
                    // All other links keep the default WebView handling.
                    return super.shouldOverrideUrlLoading(webView, url);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The permission decision is delegated to AppUtils.showGeolocationPrompt with the
                // page origin and callback.
                AppUtils.showGeolocationPrompt(ServiceActivity.this, origin, callback);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // At 100 the bar is hidden; any lower value makes it visible again, so a reload or
                // new navigation brings it back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(webView, newProgress);
            }


            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                updateTitle(title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // Returning true claims the chooser, so the callback must be answered later, which
                // onActivityResult does for request code 2.
                ServiceActivity.this.openFileChooser(callback);
                return true;
            }

        });
    }

    private void openFileChooser(ValueCallback<Uri[]> uploadMsg) {
        filePathsCallback = uploadMsg;
        // Request code 2 routes the picked image to filePathsCallback in onActivityResult.
        ImagePicker.pickImage(getActivity(), 2);
    }

    private void updateTitle(String newTitle) {
        // Titles are applied only while the WebView is visible.
        if (webView.getVisibility() == View.VISIBLE) {
            getActionBarManager().setTitle(newTitle);
        }
    }

    private void openWeibo(String userId) {
        openWeiboProfile(getActivity(), userId);
    }

    private void copyAndSearch(String key) {
        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(CLIPBOARD_SERVICE);
        // A plain-text clip with no label, holding only the key.
        ClipData clipData = ClipData.newPlainText(null, key);
        clipboardManager.setPrimaryClip(clipData);
        if (clipboardManager.hasPrimaryClip()) {
            ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
            CharSequence content = item.getText();
        }
        // After copying, a dialog offers to cancel or to open WeChat, where the user can paste the
        // key into search.
        new b_2.a_2(getActivity())
                .z("“" + key + "”已复制，去粘贴搜索")
                .q("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .w("去微信", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openWeChat();
                    }
                })
                .c().show();
    }

    public void openWeiboProfile(Context context, String userId) {
        // With the app installed, the profile opens through the app's own URI scheme; otherwise
        // the same user id opens a web profile page through whatever handles the http link.
        if (FollowActivity.AppInstallChecker.isWeiboInstalled(context)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            Uri uri = Uri.parse("sinaweibo://userinfo?uid=" + userId);
            intent.setData(uri);
            startActivity(intent);
        } else {
            //访问web页
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.addCategory(Intent.CATEGORY_DEFAULT);
            i.addCategory(Intent.CATEGORY_BROWSABLE);
            Uri content_url = Uri.parse("http://weibo.cn/qr/userinfo?uid=" + userId);
            i.setData(content_url);
            context.startActivity(i);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (filePathCallback == null) {
                return;
            }
            // A cancelled pick or missing data delivers null.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        } else if (requestCode == 2) {
            if (filePathsCallback == null) {
                return;
            }
            // A picked image yields a one-element array, and a cancel or no data yields an empty
            // array. Either way the callback is answered once and cleared, so the WebView can open
            // another chooser later.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (result != null) {
                filePathsCallback.onReceiveValue(new Uri[]{result});
            } else {
                filePathsCallback.onReceiveValue(new Uri[]{});
            }
            filePathsCallback = null;
        }
    }


    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the screen only when there is no history;
        // onKeyDown applies the same rule to the back key.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Reloads only once a page has finished loading, and resets both flags so the new load
        // tracks its own result.
        if (pageLoaded) {
            pageLoaded = false;
            noError = true;
            webView.reload();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 更新WebView的深色模式设置以响应系统主题变化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            webView.getSettings().setAlgorithmicDarkeningAllowed(DarkModeUtils.isDarkMode());
            webView.getSettings().setForceDark(DarkModeUtils.isDarkMode() ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent and stopped before destroy is called on it.
        if (webView != null) {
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
        showContent();
        ActivityWebviewBinding binding = (ActivityWebviewBinding) getDataBinding();
        titleView = binding.titleText;
        progressBar = binding.progressBar;
        webView = binding.webView;
        progressBar.setVisibility(View.VISIBLE);
        setupWebView();
        // Without intent extras no page is loaded; the WebView stays configured but empty.
        if (getIntent().getExtras() == null) return;
        Locale saveLauguage = getResources().getConfiguration().getLocales().get(0);
        // Language and country form the lang parameter; for example an en-US locale gives "en_US".
        String language = saveLauguage.getLanguage() + "_" + saveLauguage.getCountry();
        url = "https://service.company.example/service-record.html?lang=" + language;
        // Recorded before loading so isOnBaseHost already holds for the first page.
        baseHost = Uri.parse(url).getHost();
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public class JsBridge {
        @JavascriptInterface
        public void backServiceHome() {
            // Lets the page close this screen.
            getActivity().finish();
        }


        @JavascriptInterface
        public void onEvent(String id, String label, String value) {
            // An empty id sends nothing. Label and value must both be present to be sent as a
            // one-entry map keyed by label; otherwise only the id is tracked.
            if (!TextUtils.isEmpty(id)) {
                if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(label)) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put(label, value);
                    AnalyticsUtils.trackPageWithParams(id, params);
                } else {
                    AnalyticsUtils.trackPage(id);
                }
            }
        }

        @JavascriptInterface
        public void call(String phone) {
            // Empty numbers are ignored; others go to the confirmation dialog.
            if (TextUtils.isEmpty(phone)) {
                return;
            }
            showCallDialog(phone);
        }

        @JavascriptInterface
        public void weibo(String userId) {
            // Records the follow event before opening the profile.
            AnalyticsUtils.trackEvent(getApplicationContext(), "ME_SETTING_FOLLOW_WEIBO");
            openWeibo(userId);
        }

        @JavascriptInterface
        public void weixin(String key) {
            AnalyticsUtils.trackEvent(getApplicationContext(), "ME_SETTING_FOLLOW_WECHAT");
            copyAndSearch(key);
        }

        @JavascriptInterface
        public void reOpenMCare() {
            // Finishes every activity in the stack, then starts the app again through its launcher
            // intent.
            ActivityStack.getInstance().finishAll();
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.meizu.mcare");
            startActivity(launchIntent);
        }

        @JavascriptInterface
        public void startActivityByPkg(final String pkg) {

            // Acts only for a non-empty name while the page is on the base host. A name containing
            // OnlineServiceActivity opens the online-service page directly, with no login check.
            // Any other name is opened by class name only after checkLogin succeeds, and a failed
            // login shows its message.
            if (!TextUtils.isEmpty(pkg) && isOnBaseHost()) {
                if (pkg.contains("OnlineServiceActivity")) {
                    String url = "https://wx-api.company.example/self-service/go";
                    ActivityNavigator.openOnlineService(getActivity(), url, true, "");
                    return;
                }
                checkLogin(new BaseActivity.LoginCallback() {
                    @Override
                    public void onLoginFail(int code, String message) {
                        ToastUtils.showToast(getActivity(), message);
                    }

                    @Override
                    public void onLoginSuccess() {
                        ActivityNavigator.openActivityByClassName(getActivity(), pkg);
                    }
                });
            }
        }

        @JavascriptInterface
        public void openBrowser(String url) {
            // External URLs go through AppUtils.openBrowser, while openNewWindow below opens an
            // in-app web view and ignores empty URLs.
            AppUtils.openBrowser(getActivity(), url);
        }

        @JavascriptInterface
        public void openNewWindow(String url) {
            if (!TextUtils.isEmpty(url)) {
                ActivityNavigator.openWebView(getActivity(), url);
            }
        }
    }
}
