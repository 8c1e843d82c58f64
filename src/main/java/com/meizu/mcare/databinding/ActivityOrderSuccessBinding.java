package com.meizu.mcare.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Order submitted: a message with links to the order list and back to the main screen.
 */
public abstract class ActivityOrderSuccessBinding extends ViewDataBinding {
  protected ActivityOrderSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
