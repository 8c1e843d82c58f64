/*
 * Declares the mine-tab views a binding exposes and the abstract handler setter. The concrete
 * binding passes the six views in once through the constructor. Its clickable buttons stay private
 * there, so they are not reachable as fields of this type.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meizu.mcare.ui.main.MineFragment;

/**
 * Base for the mine tab layout (MineFragment): the profile header views and the feedback entry.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;
  @NonNull
  public final LinearLayout llFeedback;
  @NonNull
  public final TextView tvExpire;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvPhone;
  @NonNull
  public final TextView tvVip;

  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar,
      LinearLayout llFeedback,
      TextView tvExpire,
      TextView tvName,
      TextView tvPhone,
      TextView tvVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.llFeedback = llFeedback;
    this.tvExpire = tvExpire;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvVip = tvVip;
  }

  /**
   * Takes effect on the next binding pass; null removes the listeners.
   */
  public abstract void setClickHandler(@Nullable MineFragment.MineClickHandler clickHandler);
}
