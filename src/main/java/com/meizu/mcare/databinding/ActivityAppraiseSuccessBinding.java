package com.meizu.mcare.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Confirmation after an appraisal. No view is read by the screen.
 */
public abstract class ActivityAppraiseSuccessBinding extends ViewDataBinding {
  protected ActivityAppraiseSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
