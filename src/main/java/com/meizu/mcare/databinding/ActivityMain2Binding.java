/*
 * Exposes the page container, the bottom bar and its five tab views as final public fields, so the
 * screen can swap pages in the container and reach each tab. The parameters arrive in alphabetical
 * order, which differs from the layout's index order. The subclass does the reordering, so any new
 * view must be added to both this constructor and that call in matching positions.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Main screen: the page container above a bottom bar of five tabs. The screen sets the tab
 * listeners itself.
 */
public abstract class ActivityMain2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView tabDiscover;

  @NonNull
  public final TextView tabMall;

  @NonNull
  public final TextView tabMine;

  @NonNull
  public final TextView tabSelected;

  @NonNull
  public final TextView tabService;

  protected ActivityMain2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomBar,
      FrameLayout fragmentContainer,
      TextView tabDiscover,
      TextView tabMall,
      TextView tabMine,
      TextView tabSelected,
      TextView tabService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.fragmentContainer = fragmentContainer;
    this.tabDiscover = tabDiscover;
    this.tabMall = tabMall;
    this.tabMine = tabMine;
    this.tabSelected = tabSelected;
    this.tabService = tabService;
  }
}
