/*
 * Exposes the four display views of the device detail layout as final public fields for the screen
 * to fill. The subclass supplies them after locating them in the inflated tree, and they stay
 * fixed for the binding's lifetime.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * One device: picture, name, serial number and system version.
 */
public abstract class ActivityDeviceDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView snTv;

  @NonNull
  public final TextView versionTv;

  protected ActivityDeviceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconIv,
      TextView nameTv,
      TextView snTv,
      TextView versionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconIv = iconIv;
    this.nameTv = nameTv;
    this.snTv = snTv;
    this.versionTv = versionTv;
  }
}
