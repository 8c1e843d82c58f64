/*
 * Holds the query screen's input fields, the send-code text and the layouts that group them as
 * public final fields, each stored once by the constructor from views the subclass supplies.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Order query by phone and SMS code or by serial number. The screen shows one group of fields at a
 * time.
 */
public abstract class ActivityQueryOrderBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSn;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final LinearLayout snExtraLayout;

  @NonNull
  public final LinearLayout snLayout;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final LinearLayout verifyCodeLayout;

  /**
   * Parameters are in alphabetical field order, and the subclass feeds them from non-sequential
   * slots: for example, etPhone comes from slot 8, etSn from slot 4 and verifyCodeLayout from slot
   * 9.
   */
  protected ActivityQueryOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPhone,
      EditText etSn,
      EditText etVerifyCode,
      LinearLayout phoneLayout,
      LinearLayout snExtraLayout,
      LinearLayout snLayout,
      TextView tvSendCode,
      LinearLayout verifyCodeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.etSn = etSn;
    this.etVerifyCode = etVerifyCode;
    this.phoneLayout = phoneLayout;
    this.snExtraLayout = snExtraLayout;
    this.snLayout = snLayout;
    this.tvSendCode = tvSendCode;
    this.verifyCodeLayout = verifyCodeLayout;
  }
}
