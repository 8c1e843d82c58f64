/*
 * Exposes the parts-price screen's search header, its search container, the price list, the
 * StateView around it and the root SpringHeaderLayout as final public fields. The root is itself
 * one of the fields, so code holding this binding reaches the header layout through
 * springHeaderLayout as well as through getRoot(). The subclass fills every field through this
 * constructor.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.talmeno.library.common.widget.StateView;
import com.meizu.mcare.widget.SpringHeaderLayout;

/**
 * Parts prices: the root header layout holds the search header (frameLayout, with the search box
 * in divider) and the StateView around the price list.
 */
public abstract class ActivityMaterialPriceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SpringHeaderLayout springHeaderLayout;

  @NonNull
  public final StateView stateView;

  protected ActivityMaterialPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout divider,
      FrameLayout frameLayout,
      RecyclerView recyclerView,
      SpringHeaderLayout springHeaderLayout,
      StateView stateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.springHeaderLayout = springHeaderLayout;
    this.stateView = stateView;
  }
}
