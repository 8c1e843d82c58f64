/*
 * Abstract binding base exposing the payment order layout's two LinearLayout containers and seven
 * TextViews to screen code; the two buttons stay private to the generated subclass.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the repair payment order layout (RepairOrderDetail): status, info texts and the pay rows.
 */
public abstract class ActivityRepairOrderDetailBinding extends ViewDataBinding {
  /**
   * layoutPay and layoutPayButton are the only containers exposed; every other field here is a
   * TextView.
   */
  @NonNull
  public final LinearLayout layoutPay;
  @NonNull
  public final LinearLayout layoutPayButton;
  @NonNull
  public final TextView tvAcceptInfo;
  @NonNull
  public final TextView tvDealInfo;
  @NonNull
  public final TextView tvRepairInfo;
  @NonNull
  public final TextView tvStatusName;
  @NonNull
  public final TextView tvStatusTime;
  @NonNull
  public final TextView tvStatusTips;
  @NonNull
  public final TextView tvTotal;

  /**
   * Nine views in alphabetical field order; the seven TextViews share one type, so only the
   * subclass's slot indices keep each one pointing at the right view.
   */
  protected ActivityRepairOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutPay,
      LinearLayout layoutPayButton,
      TextView tvAcceptInfo,
      TextView tvDealInfo,
      TextView tvRepairInfo,
      TextView tvStatusName,
      TextView tvStatusTime,
      TextView tvStatusTips,
      TextView tvTotal) {
    // _localFieldCount goes to ViewDataBinding; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPay = layoutPay;
    this.layoutPayButton = layoutPayButton;
    this.tvAcceptInfo = tvAcceptInfo;
    this.tvDealInfo = tvDealInfo;
    this.tvRepairInfo = tvRepairInfo;
    this.tvStatusName = tvStatusName;
    this.tvStatusTime = tvStatusTime;
    this.tvStatusTips = tvStatusTips;
    this.tvTotal = tvTotal;
  }
}
