/*
 * Gives the route screen direct references to the tracking-number text and the route list. The
 * subclass passes them in after mapping the layout, and the base ViewDataBinding holds the
 * component, root and observed-field count.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Courier route: the tracking-number line above the list of route steps, inside the StateView.
 */
public abstract class ActivityDistributionRouteBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  protected ActivityDistributionRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.textView = textView;
  }
}
