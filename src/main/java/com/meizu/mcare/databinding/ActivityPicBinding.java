package com.meizu.mcare.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the picture layout; it has no views besides its root.
 */
public abstract class ActivityPicBinding extends ViewDataBinding {
  protected ActivityPicBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
