package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Coupon claim form. codeEdit holds the phone number, amountEdit the SMS code, and titleView is
 * the send-code label that the countdown rewrites.
 */
public abstract class ActivityCouponsVerifyBinding extends ViewDataBinding {
  @NonNull
  public final EditText amountEdit;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final TextView titleView;

  protected ActivityCouponsVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText amountEdit,
      EditText codeEdit,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountEdit = amountEdit;
    this.codeEdit = codeEdit;
    this.titleView = titleView;
  }
}
