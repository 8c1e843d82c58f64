package com.meizu.mcare.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the online web page layout; it has no views besides its root.
 */
public abstract class ActivityOnlineWebviewBinding extends ViewDataBinding {
  protected ActivityOnlineWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
