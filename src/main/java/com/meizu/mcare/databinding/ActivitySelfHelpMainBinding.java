/*
 * Keeps the container and the list as public final fields, set once by the constructor from views
 * a subclass passes in. The observed-field count is forwarded to ViewDataBinding.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the self-help home layout (SelfHelpMainActivity): the self-service entry and the
 * hot-question list.
 */
public abstract class ActivitySelfHelpMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final RecyclerView list;

  protected ActivitySelfHelpMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.list = list;
  }
}
