/*
 * Gives the coupon screen its coupon image, code text, title and use button as public final
 * fields. The subclass fills them from slots 1 to 4 of its located views.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the coupon code layout (UseCouponsActivity).
 */
public abstract class ActivityUseCouponsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView couponImage;
  @NonNull
  public final TextView couponText;
  @NonNull
  public final TextView couponTitle;
  @NonNull
  public final TextView useButton;

  /**
   * Stores each view once; the subclass passes them in slot order.
   */
  protected ActivityUseCouponsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView couponImage,
      TextView couponText,
      TextView couponTitle,
      TextView useButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponImage = couponImage;
    this.couponText = couponText;
    this.couponTitle = couponTitle;
    this.useButton = useButton;
  }
}
