package com.meizu.mcare.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Order status: the screen adds one row per status to the LinearLayout with id container.
 */
public abstract class ActivityOrderStatusBinding extends ViewDataBinding {
  protected ActivityOrderStatusBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
