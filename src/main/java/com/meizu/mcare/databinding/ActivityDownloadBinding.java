/*
 * Exposes the single InstallProgressBarLayout of the download layout as a final field, set once
 * through this constructor by the subclass after it locates the view.
 */
package com.meizu.mcare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.meizu.mcare.widget.InstallProgressBarLayout;

/**
 * Download screen: one progress button that starts the download and shows its progress.
 */
public abstract class ActivityDownloadBinding extends ViewDataBinding {
  @NonNull
  public final InstallProgressBarLayout installProgressBarLayout;

  protected ActivityDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InstallProgressBarLayout installProgressBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.installProgressBarLayout = installProgressBarLayout;
  }
}
