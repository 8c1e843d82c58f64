package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.talmeno.library.common.widget.StateView;

/**
 * Base for the message list layout: the root StateView and the LinearLayout the items are added to.
 */
public abstract class LayoutMessageContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final StateView stateView;

  protected LayoutMessageContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container,
      StateView stateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.stateView = stateView;
  }
}
