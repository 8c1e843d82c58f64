package com.meizu.mcare.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Service-mode choice: two rows, each holding a check box that the screen looks up by id.
 */
public abstract class ActivityAppServiceModeBinding extends ViewDataBinding {
  protected ActivityAppServiceModeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
