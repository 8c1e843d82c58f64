/*
 * Holds the six views of the broken-screen order detail layout as public final fields, so a screen
 * reads them without looking them up. The implementation class finds the views and passes them
 * through this constructor. ViewDataBinding keeps the binding component, root view and
 * observed-field count, and none of the fields can change afterwards.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Detail of a broken-screen payment order: amount due, order, damage and payment texts.
 */
public abstract class ActivityBrokenOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutPay;

  @NonNull
  public final LinearLayout layoutPayButton;

  @NonNull
  public final TextView tvBrokenInfo;

  @NonNull
  public final TextView tvOrderInfo;

  @NonNull
  public final TextView tvPayInfo;

  @NonNull
  public final TextView tvTotal;

  protected ActivityBrokenOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutPay,
      LinearLayout layoutPayButton,
      TextView tvBrokenInfo,
      TextView tvOrderInfo,
      TextView tvPayInfo,
      TextView tvTotal) {
    // _localFieldCount is the number of observable fields the subclass watches; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPay = layoutPay;
    this.layoutPayButton = layoutPayButton;
    this.tvBrokenInfo = tvBrokenInfo;
    this.tvOrderInfo = tvOrderInfo;
    this.tvPayInfo = tvPayInfo;
    this.tvTotal = tvTotal;
  }
}
