/*
 * Exposes the message page's progress bar, title text and web view as final fields, so screen code
 * can drive loading and content without looking views up. A subclass supplies the views it has
 * already located through the constructor.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Message page: a title line, the loading bar and the WebView, inside the StateView.
 */
public abstract class ActivityMessageWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final WebView webView;

  protected ActivityMessageWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar,
      TextView textView,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.textView = textView;
    this.webView = webView;
  }
}
