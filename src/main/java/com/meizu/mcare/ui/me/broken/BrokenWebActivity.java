/*
 * Shows the service-status web page. onInitReady builds the URL from the current user's uid and
 * token, remembers its host as baseHost and loads it. The WebViewClient records the host of each
 * page that starts, and the JsBridge exposed to page script as "mcare" opens activities or the
 * browser only while that host equals baseHost. The chrome client drives the progress bar, the
 * title, geolocation prompts and the file chooser, whose pick returns through onActivityResult
 * with request code 2. The theme is chosen from night mode before super.onCreate, and the WebView
 * is torn down in onDestroy.
 */
package com.meizu.mcare.ui.me.broken;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.mcare.R;
import com.meizu.mcare.bean.UserInfo;
import com.meizu.mcare.databinding.ActivityWebviewBinding;
import com.meizu.mcare.ui.base.StateActivity;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.utils.AppUtils;
import com.meizu.mcare.utils.DarkModeUtils;
import com.meizu.mcare.utils.ImagePicker;
import com.meizu.mcare.utils.UrlBuilder;

import app.main.UserManager;

import java.util.HashMap;

import app.util.AnalyticsUtils;

public class BrokenWebActivity extends StateActivity {
	/**
	 * Served by the request code 1 branch of onActivityResult, which answers it once and clears
	 * it.
	 */
	public ValueCallback<Uri> filePathCallback;
	/**
	 * Set by openFileChooser. It is answered exactly once with a pick or an empty array on request
	 * code 2, then nulled.
	 */
	public ValueCallback<Uri[]> filePathCallbacks;
	TextView titleView;
	ProgressBar progressBar;
	WebView webView;
	/**
	 * Cleared by any load error except ERROR_UNKNOWN, and reset to true when the user taps to
	 * retry.
	 */
	private boolean pageLoadSuccess = true;
	/**
	 * Gates onClick: a reload is allowed only after a page has finished, and the flag is cleared
	 * so repeated taps before the next finish do nothing.
	 */
	private boolean pageFinished = false;
	/**
	 * These hosts are written from UI-thread callbacks but read by JsBridge methods, which WebView
	 * invokes on its own background thread.
	 */
	private volatile String baseHost;
	private volatile String pageHost;

	private boolean isOnBaseHost() {
		// Reads baseHost once so the check uses a single value. The comparison ignores case, so
		// "Example.com" matches "example.com", and a null base host never matches.
		String base = baseHost;
		return base != null && base.equalsIgnoreCase(pageHost);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// Dark rendering is configured only on API 33 and up. onConfigurationChanged repeats the
		// same two calls when the theme changes.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			settings.setAlgorithmicDarkeningAllowed(DarkModeUtils.isDarkMode());
			settings.setForceDark(DarkModeUtils.isDarkMode() ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
		}
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		settings.setGeolocationEnabled(true);
		// The bridge is visible to page script as window.mcare.
		webView.addJavascriptInterface(new JsBridge(), "mcare");
		// 设置WebViewClient
		webView.setWebViewClient(new WebViewClient() {
			// Keeps at most one SSL warning open at a time.
			private boolean sslDialogShowing = false;

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				updateTitle(view.getTitle());
				pageFinished = true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// The host is updated on every navigation start, including redirects and links. A
				// null URL clears it, which blocks the bridge checks.
				pageHost = url == null ? null : Uri.parse(url).getHost();
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				// Only errors with a known code mark the load as failed.
				if (error != null && error.getErrorCode() != ERROR_UNKNOWN) {
					pageLoadSuccess = false;
				}
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// While the warning is up, any further SSL error is refused at once instead of
				// stacking dialogs.
				if (sslDialogShowing) {
					AppUtils.handleSslError(handler, false);
					return;
				}
				sslDialogShowing = true;
				AppUtils.showSslWarning(
						getActivity(),
						(dialog, which) -> {
							//继续加载. 如果服务器证书有效,则不会打开此对话框.
							AppUtils.handleSslError(handler, true);
							sslDialogShowing = false;
						},
						(dialog, which) -> {
							//取消
							AppUtils.handleSslError(handler, false);
							sslDialogShowing = false;
						},
						dialog -> sslDialogShowing = false
				);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("tel")) {
					String phoneNumber = url.substring(Math.max(url.lastIndexOf("/"), url.indexOf(":")) + 1);
					AppUtils.showCallDialog(getActivity(), phoneNumber);
					return true;
				}
				// APK links are handed to the system through ACTION_VIEW instead of loading inside
				// the WebView.
				if (url.endsWith(".apk")) {
					Intent intent = new Intent();
					intent.setData(Uri.parse(url));//Url 就是你要打开的网址
					intent.setAction(Intent.ACTION_VIEW);
					BrokenWebActivity.this.startActivity(intent); //启动浏览器
					return true;
				}
				// Every other URL follows the default WebView handling.
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
		// 设置setWebChromeClient对象
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
				AppUtils.showGeolocationPrompt(BrokenWebActivity.this, origin, callback);
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar hides; any lower value makes it visible again and shows the
				// progress.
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

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				updateTitle(title);
			}

			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				BrokenWebActivity.this.openFileChooser(filePathCallback);
				return true;
			}
		});
	}

	private void openFileChooser(ValueCallback<Uri[]> filePathCallback) {
		this.filePathCallbacks = filePathCallback;
		// Request code 2 must match the branch in onActivityResult that answers filePathCallbacks.
		ImagePicker.openGallery(getActivity(), 2);
	}

	private void updateTitle(String title) {
		// The toolbar title follows the page only while the WebView is visible.
		if (webView.getVisibility() == View.VISIBLE) {
			getActionBarManager().setTitle(title);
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
			// A cancelled pick or missing data yields null.
			Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
			filePathCallback.onReceiveValue(result);
			filePathCallback = null;
		} else if (requestCode == 2) {
			if (filePathCallbacks == null) {
				return;
			}
			Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
			// A cancel still answers with an empty array, since the chooser callback has to
			// receive a value before another chooser can open.
			if (result != null) {
				filePathCallbacks.onReceiveValue(new Uri[]{result});
			} else {
				filePathCallbacks.onReceiveValue(new Uri[0]);
			}
			filePathCallbacks = null;
		}
	}

	@Override
	public void onClick(View v) {
		// The retry tap reloads only once the current load has finished, and it resets the error
		// flag for the new attempt.
		if (pageFinished) {
			pageFinished = false;
			pageLoadSuccess = true;
			webView.reload();
		}
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			webView.getSettings().setAlgorithmicDarkeningAllowed(DarkModeUtils.isDarkMode());
			webView.getSettings().setForceDark(DarkModeUtils.isDarkMode() ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// The theme has to be applied before super.onCreate inflates any views, so it is picked
		// from the night-mode bits first.
		final int flag = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
		if (Configuration.UI_MODE_NIGHT_YES == flag) {
			setTheme(R.style.Theme);
		} else {
			setTheme(R.style.MaterialTheme);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			// The WebView is detached from its parent before being stopped and destroyed.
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
		ActivityWebviewBinding dataBinding = (ActivityWebviewBinding) getDataBinding();
		titleView = dataBinding.tvTitle;
		progressBar = dataBinding.progressBar;
		webView = dataBinding.webView;
		progressBar.setVisibility(View.VISIBLE);
		initWebView();
		// 获取uid和token
		UserInfo userInfo = UserManager.getInstance().getUserInfo();
		// When no user is signed in, the URL is built with uid -1 and an empty token.
		long uid = -1;
		String token = "";
		if (userInfo != null) {
			uid = userInfo.getUid();
			token = userInfo.getAccessToken();
		}
		String pageUrl = UrlBuilder.buildBrokenPageUrl(uid, token);
		// baseHost comes only from the initial URL; every later page is compared against it.
		baseHost = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
		webView.loadUrl(pageUrl);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the web history first and leaves the activity only when there is
		// nothing to go back to.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public class JsBridge {
		@JavascriptInterface
		public void backServiceHome() {
			getActivity().finish();
		}

		@JavascriptInterface
		public void goToActivity(String name) {
			// Empty names and calls made from pages off the base host are ignored.
			if (TextUtils.isEmpty(name) || !isOnBaseHost()) {
				return;
			}
			ActivityNavigator.openActivityByClassName(getActivity(), name);
		}

		@JavascriptInterface
		public void onEvent(String eventId, String eventKey, String eventValue) {
			// Only the event id is required. A key and value are attached only when both are
			// non-empty, otherwise a plain page event is sent. This method has no host check.
			if (TextUtils.isEmpty(eventId)) {
				return;
			}
			if (TextUtils.isEmpty(eventValue) || TextUtils.isEmpty(eventKey)) {
				AnalyticsUtils.trackPage(eventId);
			} else {
				HashMap<String, String> map = new HashMap<>();
				map.put(eventKey, eventValue);
				AnalyticsUtils.trackPageWithParams(eventId, map);
			}
		}

		@JavascriptInterface
		public void openBrowser(String url) {
			// Same host check as goToActivity; a URL with no app to handle it is caught and only
			// logged.
			if (TextUtils.isEmpty(url) || !isOnBaseHost()) {
				return;
			}
			Intent _url = new Intent();
			_url.setData(Uri.parse(url));//Url 就是你要打开的网址
			_url.setAction(Intent.ACTION_VIEW);
			//调用系统内置的浏览器打开网页
			try {
				startActivity(_url); //启动浏览器
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
}
