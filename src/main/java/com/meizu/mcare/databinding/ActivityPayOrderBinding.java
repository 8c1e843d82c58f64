/*
 * Exposes the layout's ViewPager as a public final field that the generated subclass supplies.
 */
package com.meizu.mcare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Pager of order (or coupon) tabs.
 */
public abstract class ActivityPayOrderBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the subclass's bindings array, the view with id view_pager.
   */
  @NonNull
  public final ViewPager viewPager;

  protected ActivityPayOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }
}
