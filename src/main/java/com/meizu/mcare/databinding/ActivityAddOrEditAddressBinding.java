package com.meizu.mcare.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Address form. Its views are looked up by id, so it exposes no fields.
 */
public abstract class ActivityAddOrEditAddressBinding extends ViewDataBinding {
  protected ActivityAddOrEditAddressBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
