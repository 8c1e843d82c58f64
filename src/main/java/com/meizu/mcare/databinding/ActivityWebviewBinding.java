package com.meizu.mcare.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the web page layout. Its three users read the same views under different names:
 * ServiceActivity titleText/progressBar/webView, BrokenWebActivity tvTitle/progressBar/webView and
 * ShoppingMallFragment d/b/e, so each view is exposed under all of them.
 */
public abstract class ActivityWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar b;
  @NonNull
  public final TextView d;
  @NonNull
  public final WebView e;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final WebView webView;

  protected ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar b,
      TextView d,
      WebView e,
      ProgressBar progressBar,
      TextView titleText,
      TextView tvTitle,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.b = b;
    this.d = d;
    this.e = e;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }
}
