/*
 * Declares the views a discover-tab binding exposes and the handler setter its subclass
 * implements. The subclass fills the fields once from the inflated tree, and the scrollView field
 * receives the layout root itself. The handler does not touch any view when set; it is applied
 * during the next binding pass.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.mcare.ui.main.DiscoverFragment;
import com.meizu.mcare.widget.SpringScrollView;

/**
 * Base for the discover tab layout (DiscoverFragment). The root is the SpringScrollView whose
 * bottom event pages the gathers grid.
 */
public abstract class FragmentDiscoverBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBanner;
  @NonNull
  public final LinearLayout llShopping;
  @NonNull
  public final RecyclerView rvGathers;
  @NonNull
  public final RecyclerView rvShopping;
  @NonNull
  public final SpringScrollView scrollView;

  protected FragmentDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBanner,
      LinearLayout llShopping,
      RecyclerView rvGathers,
      RecyclerView rvShopping,
      SpringScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
    this.llShopping = llShopping;
    this.rvGathers = rvGathers;
    this.rvShopping = rvShopping;
    this.scrollView = scrollView;
  }

  /**
   * A null handler removes the click listeners from the wired views on the next binding pass.
   */
  public abstract void setClickHandler(@Nullable DiscoverFragment.DiscoverClickHandler clickHandler);
}
