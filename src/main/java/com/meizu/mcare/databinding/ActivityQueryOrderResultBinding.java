/*
 * Exposes the result list as a public final RecyclerView, which the subclass takes from bindings
 * slot 1 and passes to the constructor; the StateView root stays private to the subclass.
 */
package com.meizu.mcare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Orders found by a query, inside the StateView.
 */
public abstract class ActivityQueryOrderResultBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected ActivityQueryOrderResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
