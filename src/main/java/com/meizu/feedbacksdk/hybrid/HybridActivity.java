/*
 * Hosts a web page in a WebView built in code and exposes a JavaScript bridge to it, with
 * subclasses supplying the URL through getLoadUrl and optional onActivityCreate and
 * onActivityDestory hooks. onCreate removes the action bar, inflates the layout, builds the
 * WebView and loads the page, then calls the subclass hook. Activity results, back presses and
 * teardown are all routed to the shared bridge.
 */
package com.meizu.feedbacksdk.hybrid;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.base.activity.BaseActivity;
import com.meizu.feedbacksdk.utils.HookUtils;
import com.meizu.feedbacksdk.utils.Utils;

import flyme.support.v7.app.ActionBar;

public abstract class HybridActivity extends BaseActivity {

  public static final String SUB_TAG = "HybridActivity";
  /**
   * Created in initView during onCreate; the result, back and destroy handlers use it without a
   * null check.
   */
  private JsAndroidBridge mBridge;
  private WebView mWebView;

  public static void actionStart(Activity activity) {
    activity.startActivity(new Intent(activity, HybridActivity.class));
  }

  private void initView() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      HookUtils.hookWebView();
    }

    // Built with the application context and added to the layout's container by hand, so onDestroy
    // detaches it from its parent before destroying it.
    mWebView = new WebView(getApplicationContext());
    FrameLayout container = findViewById(R.id.webview_container);
    container.addView(mWebView);
    mWebView.setWebViewClient(new WebViewClient());
    mBridge = new JsAndroidBridge(mWebView, this);
    // Page scripts reach the bridge under the name "androidJs"; JavaScript is enabled before the
    // first load.
    mWebView.addJavascriptInterface(mBridge, "androidJs");
    WebSettings settings = mWebView.getSettings();
    settings.setJavaScriptEnabled(true);
    String loadUrl = getLoadUrl();
    Utils.log(SUB_TAG, "getLoadUrl = " + loadUrl);
    mWebView.loadUrl(loadUrl);
  }

  private void removeActionBar() {
    ActionBar action = getSupportActionBar();
    if (action != null) {
      action.k();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Successful results stop here without reaching super: code 101 passes the returned intent to
    // the bridge, and code 100 asks the bridge for a token with true.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 101) {
        mBridge.handlePictureSelected(data);
      } else if (requestCode == 100) {
        mBridge.getToken(true);
      }
      return;
    }
    // A result for code 100 that is not OK closes the activity.
    if (requestCode == 100) {
      finish();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    // The bridge gets the first chance, and default back handling runs only when it returns false.
    if (!mBridge.handleBackPressed()) {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    removeActionBar();
    setContentView(R.layout.hybird_activity_layout);
    initView();
    onActivityCreate();
  }

  public void onActivityCreate() {

  }

  public void onActivityDestory() {

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    onActivityDestory();
    Utils.log(SUB_TAG, "onDestroy");
    if (mWebView != null) {
      if (mWebView.getParent() != null) {
        ((ViewGroup) mWebView.getParent()).removeView(mWebView);
      }
      mWebView.setWebViewClient(null);
      mWebView.clearCache(true);
      mWebView.freeMemory();
      mWebView.removeAllViews();
      mWebView.destroy();
    }
    mWebView = null;
    mBridge.stopWaiting("");

  }

  public abstract String getLoadUrl();

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Reloads the subclass URL in the existing WebView; the new intent is not read here.
    mWebView.loadUrl(getLoadUrl());
  }
}
