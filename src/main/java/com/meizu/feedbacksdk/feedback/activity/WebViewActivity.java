/*
 * Hosts one WebView that loads a URL and title taken from Intent extras. A type extra selects the
 * usage-stats page name and the options menu behaviour. onCreate shows a permission dialog through
 * BaseActivity, and doSomeThingNeedPermissionForCTA then runs the setup. That setup sets the
 * layout and builds the WebView only when NetWorkUtils reports the permission as OK. A custom
 * WebViewClient drives LoadingStatusView: it shows a delayed loading state while a page starts,
 * clears it when the page finishes, and switches to an error status on main-frame errors. From
 * that error status, onReloadData retries after a delay.
 */
package com.meizu.feedbacksdk.feedback.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.FeedbackLib;
import com.meizu.feedbacksdk.framework.base.activity.BaseActivity;
import com.meizu.feedbacksdk.framework.widget.LoadingStatusView;
import com.meizu.feedbacksdk.utils.HookUtils;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.http.NetWorkUtils;

public class WebViewActivity extends BaseActivity implements LoadingStatusView.OnReloadListener {
    private static final String SUB_TAG = "WebViewActivity";
    public static final String SECRET_PROTOCOL = "http://support-japi.feedback.example/v4/cooperation/protocol";
    private static final String EXP_LEVEL_URL = "http://support.feedback.example/app/about/level";
    private static final String CREDIT_RULE_URL = "http://support.feedback.example/app/about/credit";
    public static final int TYPE_CREDIT = 1;//公益值介绍
    public static final int TYPE_EXP = 2;//经验值介绍
    public static final int TYPE_BANNER = 3;//banner
    public static final int TYPE_USE_PROTOCOL = 4;//使用协议
    private LoadingStatusView mLoadingStatusView;
    private LinearLayout mParentView;
    private WebView mWebView;
    private String mTitle;
    private int mType;
    private String mUrl;
    /**
     * Set by onReceivedError and cleared by the next onPageFinished. This stops onPageFinished
     * from dismissing an error status that was just shown, since both callbacks fire for a failed
     * load.
     */
    private boolean mIsNetError = false;

    /**
     * Runs the setup that onCreate skips: it reads the extras, starts stats, builds the page,
     * records the page start, and sets the title from the title extra.
     */
    @Override
    public void doSomeThingNeedPermissionForCTA() {
        initVariables();
        UsageStatsUtils.initStats(getApplication());
        initAfterBaseActivityOnCreate();
        usageStatsPageOnStart();
        setPageTitle(mTitle);
    }

    /**
     * Only TYPE_CREDIT and TYPE_EXP receive a fixed URL here. For any other type, no web_url extra
     * is set, so mUrl stays null. No title extra is put either.
     */
    public static void actionStart(Context context, int type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("type", type);
        if (type == TYPE_CREDIT) {
            intent.putExtra("web_url", CREDIT_RULE_URL);
        } else if (type == TYPE_EXP) {
            intent.putExtra("web_url", EXP_LEVEL_URL);
        }
        context.startActivity(intent);
    }

    private void initVariables() {
        if (getIntent() != null) {
            // A missing type extra defaults to TYPE_BANNER, so launches through the actionStart
            // overloads without a type are counted as banner pages.
            mType = getIntent().getIntExtra("type", TYPE_BANNER);
            mTitle = getIntent().getStringExtra("title");
            mUrl = getIntent().getStringExtra("web_url");
        }
    }

    private void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            HookUtils.hookWebView();
        }

        if (WebViewActivity.this.getApplicationContext().getTheme() != null) {
            // applyStyle with force true lets the WebView style override attributes already set on
            // the application theme.
            WebViewActivity.this.getApplicationContext().getTheme().applyStyle(R.style.AppTheme_WebView, true);
        }
        mParentView = findViewById(R.id.parent_view);
        // The WebView is built from the application context and added to the layout in code. That
        // is why onDestroy detaches it from its parent before destroying it.
        mWebView = new WebView(getApplicationContext());
        mWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setWebViewParams();
        mParentView.addView(mWebView);
        mLoadingStatusView = findViewById(R.id.loading_status_view);
        if (mLoadingStatusView != null) {
            mLoadingStatusView.setOnReloadListener(this);
        }
    }

    private void setWebViewParams() {
        WebSettings webSettings = mWebView.getSettings();
        // A colour value of 0 makes the WebView background transparent.
        mWebView.setBackgroundColor(0);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);

        // setWebViewClient keeps only the latest client, so the client set further down is the one
        // that handles the callbacks.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (view != null) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                Utils.log(SUB_TAG, "onPageFinished");

                /**
                 * onPageFinished() 和 onReceivedError() 都会被调用，当有网络错误时
                 * . 为了避免在onPageFinished() 进行错误页面显示，引入flag。
                 */
                if (mIsNetError) {
                    mIsNetError = false;
                } else {
                    // A normal finish clears the loading status and detaches the reload listener.
                    dismissLoadingDelay();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // showLoadingDelay attaches the reload listener again, because dismissLoadingDelay
                // removes it after every successful load.
                showLoadingDelay();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors from sub-resources such as images or scripts are ignored. Only a failed
                // main document hides the page and shows an error status. A null request is
                // treated as a main-frame error.
                if (request != null && !request.isForMainFrame()) {
                    return;
                }
                mIsNetError = true;
                mParentView.setVisibility(View.GONE);
                // The status chosen depends on whether the network is reachable at the moment the
                // error arrives.
                if (!NetWorkUtils.isNetworkAvailable(getApplicationContext())) {
                    mLoadingStatusView.setStatus(1);
                } else {
                    mLoadingStatusView.setStatus(4);
                }
            }
        });
    }

    private void updateUI() {
        Utils.log(SUB_TAG, "loadUrl mUrl =" + mUrl);
        if (mWebView != null) {
            // The null check covers the case where initView never ran.
            mWebView.loadUrl(mUrl);
        }
    }

    private void usageStatsPageOnStart() {
        // Types that are not listed record no page start.
        switch (mType) {
        case TYPE_CREDIT:
            UsageStatsUtils.onStart("page_credit_introduction");
            break;
        case TYPE_EXP:
            UsageStatsUtils.onStart("page_exp_introduction");
            break;
        case TYPE_BANNER:
            UsageStatsUtils.onStart("page_banner_web_page");
            break;
        case TYPE_USE_PROTOCOL:
            UsageStatsUtils.onStart("page_help_use_protocol");
            break;
        }

    }

    public void dismissLoadingDelay() {
        if (mLoadingStatusView != null) {
            mLoadingStatusView.setStatus(0);
            mLoadingStatusView.setOnReloadListener(null);
            mLoadingStatusView.cancelLoadingTimer();
        }

    }

    public int getLayoutId() {
        return R.layout.activity_web_view_container;
    }

    @Override
    public void initAfterBaseActivityOnCreate() {
        super.initAfterBaseActivityOnCreate();

        // Without the permission, the method returns before setContentView. The WebView, parent
        // view and loading view then stay null, and later code guards for that by checking
        // mWebView or mLoadingStatusView.
        if (!NetWorkUtils.isPermissionOK(getApplicationContext())) {
            Utils.log(SUB_TAG, "isPermissionOK false,just return");
            return;
        }

        setContentView(getLayoutId());
        super.initActionBar();
        // The extras are read again here, so mType and mUrl are set even when this method is
        // reached without doSomeThingNeedPermissionForCTA.
        initVariables();
        initView();
        updateUI();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the WebView history first. The activity only closes when there is no
        // earlier page to return to.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!NetWorkUtils.isPermissionOK(getApplicationContext())) {
            Utils.log(SUB_TAG, "isPermissionOK false,showPermissionDialog");
            // Without the permission, only the action bar and the app name title are shown until
            // the permission dialog is answered.
            super.initActionBar();
            setPageTitle(getString(R.string.app_sdk_name));
        }
        showPermissionDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // For the protocol and experience pages this returns true without calling super, so the
        // base menu items are not added. Other types get the base menu.
        return mType == TYPE_USE_PROTOCOL || mType == TYPE_EXP || super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent first, then has its client removed, cache
        // cleared and memory freed, and is destroyed last. The field is then set to null so the
        // null checks elsewhere skip it.
        super.onDestroy();
        Utils.log(SUB_TAG, "onDestroy");
        if (mWebView != null) {
            if (mWebView.getParent() != null)
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.setWebViewClient(null);
            mWebView.clearCache(true);
            mWebView.freeMemory();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        mWebView = null;
    }

    /**
     * Called from the error status. It shows a status right away, then waits 500 ms on the main
     * thread before checking the network. If the network is down, it shows the no-network status
     * again. If the network is up, it makes the page visible again and reloads mUrl, and
     * onPageStarted then takes over the loading display.
     */
    @Override
    public void onReloadData() {
        if (mLoadingStatusView != null) {
            mLoadingStatusView.setStatus(2);
            Runnable reloadTask = new Runnable() {
                @Override
                public void run() {
                    if (!NetWorkUtils.isNetworkAvailable(FeedbackLib.getContext())) {
                        mLoadingStatusView.setStatus(1);
                    } else {
                        if (mWebView != null) {
                            mParentView.setVisibility(View.VISIBLE);
                            mWebView.loadUrl(mUrl);
                        }
                    }
                }
            };
            Utils.getMainThreadHandler().postDelayed(reloadTask, 500);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // When no title extra was given, mTitle is null.
        setTitle(mTitle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        usageStatsPageOnStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Uses the same type-to-name mapping as usageStatsPageOnStart, so each recorded start has
        // a matching stop.
        switch (mType) {
        case TYPE_CREDIT:
            UsageStatsUtils.onStop("page_credit_introduction");
            break;
        case TYPE_EXP:
            UsageStatsUtils.onStop("page_exp_introduction");
            break;
        case TYPE_BANNER:
            UsageStatsUtils.onStop("page_banner_web_page");
            break;
        case TYPE_USE_PROTOCOL:
            UsageStatsUtils.onStop("page_help_use_protocol");
            break;
        }
    }

    public void showLoadingDelay() {
        if (mLoadingStatusView != null) {
            mLoadingStatusView.startLoadingWithDelay();
            mLoadingStatusView.setOnReloadListener(this);
        }
    }

    /**
     * Sets all three extras, so the type given here decides both the usage-stats page name and the
     * menu behaviour.
     */
    public static void actionStart(Context context, int type, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        Utils.log(SUB_TAG, "actionStart  type =" + type + " url =" + url + "  title =" + title);
        intent.putExtra("web_url", url);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        Utils.log(SUB_TAG, "actionStart url =" + url + "  title =" + title);
        intent.putExtra("web_url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
