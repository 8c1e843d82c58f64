/*
 * Abstract binding base that exposes one view of its layout, the LinearLayout container, to screen
 * code; a generated subclass finds and supplies it.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * More recommendations: the screen adds one section per group to contentLayout.
 */
public abstract class ActivityRecommendMoreBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Subclasses pass in the LinearLayout they found while mapping the inflated layout.
   */
  protected ActivityRecommendMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
  }
}
