/*
 * Gives the V-code order detail screen its order info, status, payment info and status description
 * texts as public final fields. The subclass takes them from slots 1 to 4 of its located views.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the V-code order detail layout (VCodeOrderDetail).
 */
public abstract class ActivityVcodeOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvOrderInfo;
  @NonNull
  public final TextView tvOrderStatus;
  @NonNull
  public final TextView tvPayInfo;
  @NonNull
  public final TextView tvStatusDescr;

  /**
   * Each view is stored once; no view here is bound to data.
   */
  protected ActivityVcodeOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvOrderInfo,
      TextView tvOrderStatus,
      TextView tvPayInfo,
      TextView tvStatusDescr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOrderInfo = tvOrderInfo;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPayInfo = tvPayInfo;
    this.tvStatusDescr = tvStatusDescr;
  }
}
