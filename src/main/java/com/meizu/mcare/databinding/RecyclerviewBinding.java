/*
 * Exposes two final views, the MzRecyclerView list and the StateView around it, each set once by
 * the constructor after ViewDataBinding takes the root view and local field count. Callers get the
 * list as an MzRecyclerView, not a plain RecyclerView.
 */
package com.meizu.mcare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.talmeno.library.common.widget.StateView;
import flyme.support.v7.widget.MzRecyclerView;

/**
 * Base for the plain list layout: the root StateView and the list inside it.
 */
public abstract class RecyclerviewBinding extends ViewDataBinding {
  @NonNull
  public final MzRecyclerView recyclerView;
  @NonNull
  public final StateView stateView;

  protected RecyclerviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MzRecyclerView recyclerView,
      StateView stateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.stateView = stateView;
  }
}
