package com.meizu.mcare.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Order detail: the root FrameLayout (id container) receives the detail fragment.
 */
public abstract class ActivityOrderDetailBinding extends ViewDataBinding {
  protected ActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
