package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Fault type picker: the screen adds one block per fault group to container.
 */
public abstract class ActivityOnsiteFaultTypeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  protected ActivityOnsiteFaultTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
