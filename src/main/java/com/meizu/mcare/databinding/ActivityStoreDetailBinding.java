/*
 * Exposes eight views of the store detail layout as public final fields for the screen to fill:
 * two titled containers, the service entry row, and the address, phone and working-hours texts.
 * The subclass finds them in the inflated layout and passes them to the constructor in slot order
 * 1 to 8.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the store detail layout (StoreDetailActivity).
 */
public abstract class ActivityStoreDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activeContainer;
  @NonNull
  public final TextView activeTitle;
  @NonNull
  public final LinearLayout serviceCatContainer;
  @NonNull
  public final TextView serviceCatTitle;
  @NonNull
  public final LinearLayout serviceEntryLayout;
  @NonNull
  public final TextView tvAddress;
  @NonNull
  public final TextView tvTel;
  @NonNull
  public final TextView tvWorkTime;

  /**
   * Arguments arrive in the order of slots 1 to 8 in the subclass's id map; each is stored once
   * and never reassigned.
   */
  protected ActivityStoreDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activeContainer,
      TextView activeTitle,
      LinearLayout serviceCatContainer,
      TextView serviceCatTitle,
      LinearLayout serviceEntryLayout,
      TextView tvAddress,
      TextView tvTel,
      TextView tvWorkTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeContainer = activeContainer;
    this.activeTitle = activeTitle;
    this.serviceCatContainer = serviceCatContainer;
    this.serviceCatTitle = serviceCatTitle;
    this.serviceEntryLayout = serviceEntryLayout;
    this.tvAddress = tvAddress;
    this.tvTel = tvTel;
    this.tvWorkTime = tvWorkTime;
  }
}
