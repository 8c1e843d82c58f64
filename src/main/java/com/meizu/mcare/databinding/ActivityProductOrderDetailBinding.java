/*
 * Holds the detail screen's views as public final fields, so calling code can fill texts and
 * containers directly; the layout binds no data to them. The subclass passes each view in through
 * the constructor, which only stores it.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Detail of a product order: status or amount due, the product cards, the sum and the order and
 * payment texts.
 */
public abstract class ActivityProductOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutOrderStatus;

  @NonNull
  public final LinearLayout layoutPay;

  @NonNull
  public final LinearLayout layoutProducts;

  @NonNull
  public final TextView tvOrderInfo;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvPayInfo;

  @NonNull
  public final TextView tvPayStatusDescr;

  @NonNull
  public final TextView tvStatusDescr;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final TextView tvTotal;

  /**
   * Parameters come in alphabetical field order, not slot order, so the subclass must map each one
   * to its own bindings slot; for example, tvTotal arrives from slot 5 and tvOrderStatus from slot
   * 2.
   */
  protected ActivityProductOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutOrderStatus,
      LinearLayout layoutPay,
      LinearLayout layoutProducts,
      TextView tvOrderInfo,
      TextView tvOrderStatus,
      TextView tvPayInfo,
      TextView tvPayStatusDescr,
      TextView tvStatusDescr,
      TextView tvSum,
      TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutOrderStatus = layoutOrderStatus;
    this.layoutPay = layoutPay;
    this.layoutProducts = layoutProducts;
    this.tvOrderInfo = tvOrderInfo;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPayInfo = tvPayInfo;
    this.tvPayStatusDescr = tvPayStatusDescr;
    this.tvStatusDescr = tvStatusDescr;
    this.tvSum = tvSum;
    this.tvTotal = tvTotal;
  }
}
