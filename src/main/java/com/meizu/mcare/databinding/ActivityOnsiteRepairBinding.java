/*
 * Gives the on-site repair screen typed, final references to its form views: four input layouts
 * with their text fields, several text rows, the SMS send link, the V code tip, the agreement
 * check box and the scrolling container. A subclass finds these views and passes them through the
 * single constructor, so they are never looked up again.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.meizu.mcare.widget.ObservableScrollView;
import com.meizu.textinputlayout.TextInputLayout;

/**
 * On-site repair form: serial number, repair and warranty type, fault types, address, phone with
 * SMS code, V code and the agreement box, in a scroll view above the submit button.
 */
public abstract class ActivityOnsiteRepairBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final EditText etSn;

  @NonNull
  public final EditText etVcode;

  /**
   * The field is typed as ObservableScrollView, so callers can use that class's own methods
   * without casting.
   */
  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextInputLayout tilSmsCode;

  @NonNull
  public final TextInputLayout tilSn;

  @NonNull
  public final TextInputLayout tilVcode;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvFaultTypes;

  @NonNull
  public final TextView tvRepairType;

  @NonNull
  public final TextView tvSendSmsCode;

  @NonNull
  public final TextView tvVcodeTip;

  @NonNull
  public final TextView tvWarrantyType;

  /**
   * Parameters follow field-name order. With four EditTexts, four TextInputLayouts and six
   * TextViews, swapping two of the same type would still compile but point a field at the wrong
   * view.
   */
  protected ActivityOnsiteRepairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAgreement,
      EditText etPhone,
      EditText etSmsCode,
      EditText etSn,
      EditText etVcode,
      ObservableScrollView scrollView,
      TextInputLayout tilPhone,
      TextInputLayout tilSmsCode,
      TextInputLayout tilSn,
      TextInputLayout tilVcode,
      TextView tvAddress,
      TextView tvFaultTypes,
      TextView tvRepairType,
      TextView tvSendSmsCode,
      TextView tvVcodeTip,
      TextView tvWarrantyType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgreement = cbAgreement;
    this.etPhone = etPhone;
    this.etSmsCode = etSmsCode;
    this.etSn = etSn;
    this.etVcode = etVcode;
    this.scrollView = scrollView;
    this.tilPhone = tilPhone;
    this.tilSmsCode = tilSmsCode;
    this.tilSn = tilSn;
    this.tilVcode = tilVcode;
    this.tvAddress = tvAddress;
    this.tvFaultTypes = tvFaultTypes;
    this.tvRepairType = tvRepairType;
    this.tvSendSmsCode = tvSendSmsCode;
    this.tvVcodeTip = tvVcodeTip;
    this.tvWarrantyType = tvWarrantyType;
  }
}
