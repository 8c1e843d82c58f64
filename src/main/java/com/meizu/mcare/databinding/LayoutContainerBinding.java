/*
 * Abstract base binding that exposes the layout's FrameLayout as the public container field;
 * subclasses pass that view in through the constructor after mapping it.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  protected LayoutContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
