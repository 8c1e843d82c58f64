/*
 * Shows web content in a WebView that is created at run time and backed by a presenter.
 * initAfterBaseActivityOnCreate first checks network permission. If the check fails, it shows the
 * permission dialog and stops. Otherwise it sets up the action bar, calls initVariables, creates
 * the presenter, sets the layout, builds the views, asks the presenter for data and, unless
 * disabled, shows the loading view. Content arrives through updateByUrl or updateByHtml, and
 * updateUI toggles the empty view. Back presses go through the WebView history first, and
 * onDestroy detaches and destroys the WebView.
 */
package com.meizu.feedbacksdk.framework.base.activity;

import com.meizu.feedbacksdk.framework.base.presenter.WebViewPresenter;
import com.meizu.feedbacksdk.framework.base.view.DataCallback;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.utils.HookUtils;
import com.meizu.feedbacksdk.utils.HtmlUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.http.NetWorkUtils;

import flyme.support.v7.app.ActionBar;

public abstract class BaseWebViewActivity extends BaseActivity implements DataCallback {

    private static final String SUB_TAG = "BaseWebViewActivity";

    /**
     * Created in initView rather than inflated, and set to null in onDestroy. The update methods
     * check it for null.
     */
    private WebView mWebView;
    protected abstract void initVariables();
    public abstract WebViewPresenter createPresenter();
    /**
     * Null until initPresenter runs, which never happens when the permission check fails. onResume
     * guards against that.
     */
    public WebViewPresenter mBaseWebViewPresenter;
    private String mUrl;
    private LinearLayout mParentView;
    private View mEmptyView;
    /**
     * Requires initPresenter to have run. initData is called on the presenter before requestData.
     */
    private void initData() {
        mBaseWebViewPresenter.initData();
        mBaseWebViewPresenter.requestData();
    }

    public void initPresenter() {
        mBaseWebViewPresenter = createPresenter();
        // The same presenter is also registered with the base class.
        setBasePresenter(mBaseWebViewPresenter);
    }

    /**
     * The flag is read only at the end of initAfterBaseActivityOnCreate, so setting it later
     * leaves an already shown loading view in place.
     */
    private boolean mDisableLoadingView = false;
    public void disableLoadingView() {
        mDisableLoadingView = true;
    }

    @Override
    public void initAfterBaseActivityOnCreate() {
        // Without the permission nothing below runs, so the presenter, WebView and empty view stay
        // null.
        if (!NetWorkUtils.isPermissionOK(getApplicationContext())) {
            Utils.log(SUB_TAG, "isPermissionOK false,showPermissionDialog just return");
            showPermissionDialog();
            return;
        }
        super.initActionBar();
        initVariables();
        initPresenter();
        // An override of getWebLayoutContainerID must still provide web_parent_view as a
        // LinearLayout, plus ll_empty.
        setContentView(getWebLayoutContainerID());
        initView();
        initData();
        if(!mDisableLoadingView){
            initLoadingView();
        }
    }

    public int getWebLayoutContainerID() {
        return R.layout.base_list_view_container;
    }

    public WebViewPresenter getBaseWebViewPresenter() {
        return mBaseWebViewPresenter;
    }

    public void initView() {
        // On API 29 and above, HookUtils.hookWebView runs before the WebView is constructed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            HookUtils.hookWebView();
        }
        if (getApplicationContext().getTheme() != null) {
            // With force set to true, the WebView style replaces attributes already set on the
            // application theme.
            getApplicationContext().getTheme().applyStyle(R.style.AppTheme_WebView, true);
        }
        mParentView = (LinearLayout) findViewById(R.id.web_parent_view);
        // The WebView is built with the application context and attached to web_parent_view in
        // code.
        mWebView = new WebView(getApplicationContext());
        mParentView.addView(mWebView);
        setWebViewParams(mWebView);
        mWebView.setVerticalScrollBarEnabled(false);
        mEmptyView = findViewById(R.id.ll_empty);

        // View.setOnScrollChangeListener exists only from API 23, so older devices get no divider
        // change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {

                // True while the page is away from the top and the divider drawable has already
                // been passed to u().
                boolean scrolledToTop;

                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    ActionBar actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        // Example: scrolling from 0 to 40 passes the divider to u() once. Later
                        // scrolls do nothing until scrollY is back at 0, where u(null) runs and
                        // the flag resets.
                        if (scrollY == 0) {
                            actionBar.u(null);
                            scrolledToTop = false;
                        } else {
                            if (!scrolledToTop) {
                                scrolledToTop = true;
                                actionBar.u(getResources().getDrawable(R.drawable.mz_titlebar_background_bottom_divide_white));
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 设置WebView参数
     * @param webView
     */
    private void setWebViewParams(WebView webView) {
        // Called in initView and again before each HTML load. A scale of 100 means 100 percent,
        // overview mode with a wide viewport fits the page to the screen width, and JavaScript is
        // enabled.
        WebSettings webSetting = webView.getSettings();
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setInitialScale(100);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void updateByUrl(String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
        // cancelLoadingView runs whether or not a WebView exists.
        cancelLoadingView();
    }

    public void updateByHtml(String html) {
        if (mWebView == null) {
            Utils.log(SUB_TAG, "Error mWebView is null ");
            return;
        }
        // HtmlUtils wraps the raw HTML into the page source. The page is loaded as UTF-8 text/html
        // with a null base URL and a null history URL.
        StringBuilder src = HtmlUtils.getWebViewContent(mContext, html);
        Utils.log(SUB_TAG, "src = " + src);
        setWebViewParams(mWebView);
        mWebView.loadDataWithBaseURL(null, src.toString(), "text/html", "utf-8", null);
        cancelLoadingView();
    }

    @Override
    public void updateUI(DataSupportBase result) {
        // A null result shows the empty view and ends loading. A non-null result only hides the
        // empty view and leaves ending the loading view to the update methods.
        if (result == null) {
            mEmptyView.setVisibility(View.VISIBLE);
            cancelLoadingView();
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBaseWebViewPresenter != null) {
            // The title is read from the presenter on every resume, so a title it changes later
            // appears on the next resume.
            setTitle(mBaseWebViewPresenter.getTitle());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the WebView has no page to go back to.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.log(SUB_TAG, "onDestroy");
        // The WebView is removed from its parent before being cleared and destroyed, and nulling
        // the field makes later update calls skip it.
        if (mWebView != null) {
            if (mWebView.getParent() != null) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.clearHistory();
            mWebView.setWebViewClient(null);
            mWebView.clearCache(true);
            mWebView.freeMemory();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        mWebView = null;
    }
    
}
