/*
 * Exposes sixteen views of the mail-in repair form as public final fields. They are assigned once
 * in the constructor in the order the subclass passes them, and the local field count goes to
 * ViewDataBinding unchanged. The fields are four EditTexts, three TextInputLayouts, two
 * CheckBoxes, five TextViews, one LinearLayout and one ObservableScrollView. There is no behaviour
 * beyond storing them.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.meizu.textinputlayout.TextInputLayout;

import com.meizu.mcare.widget.ObservableScrollView;

/**
 * Base for the mail-in repair form (SendRepairActivity). snEdit is the view with id edit_text_sn,
 * the serial field that BaseRepairActivity also fills; vcodeButton is the mcare_from_vcode_btn
 * button.
 */
public abstract class ActivitySendRepairBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout authorizedLinearLayout;
  @NonNull
  public final TextView deliveryModeText;
  @NonNull
  public final EditText faultEdit;
  @NonNull
  public final TextView fromAddressText;
  @NonNull
  public final EditText mobileEdit;
  @NonNull
  public final TextInputLayout mobileHint;
  @NonNull
  public final CheckBox policyCheckbox;
  @NonNull
  public final CheckBox privacyCheckbox;
  @NonNull
  public final TextView receiveAddressText;
  @NonNull
  public final TextView repairTypeText;
  @NonNull
  public final ObservableScrollView scrollView;
  @NonNull
  public final EditText snEdit;
  @NonNull
  public final TextInputLayout snHint;
  /**
   * The subclass gives this field a click listener in executeBindings; no other field here gets
   * one.
   */
  @NonNull
  public final TextView vcodeButton;
  @NonNull
  public final EditText vcodeEdit;
  @NonNull
  public final TextInputLayout vcodeHint;

  /**
   * Same-typed arguments are matched only by position. Swapping the two CheckBoxes, the three
   * TextInputLayouts or any two of the four EditTexts still compiles, but silently stores views
   * under the wrong names.
   */
  protected ActivitySendRepairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout authorizedLinearLayout,
      TextView deliveryModeText,
      EditText faultEdit,
      TextView fromAddressText,
      EditText mobileEdit,
      TextInputLayout mobileHint,
      CheckBox policyCheckbox,
      CheckBox privacyCheckbox,
      TextView receiveAddressText,
      TextView repairTypeText,
      ObservableScrollView scrollView,
      EditText snEdit,
      TextInputLayout snHint,
      TextView vcodeButton,
      EditText vcodeEdit,
      TextInputLayout vcodeHint) {
    // Passes the field count up before any view is stored; the fields are final, so each is
    // written only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.authorizedLinearLayout = authorizedLinearLayout;
    this.deliveryModeText = deliveryModeText;
    this.faultEdit = faultEdit;
    this.fromAddressText = fromAddressText;
    this.mobileEdit = mobileEdit;
    this.mobileHint = mobileHint;
    this.policyCheckbox = policyCheckbox;
    this.privacyCheckbox = privacyCheckbox;
    this.receiveAddressText = receiveAddressText;
    this.repairTypeText = repairTypeText;
    this.scrollView = scrollView;
    this.snEdit = snEdit;
    this.snHint = snHint;
    this.vcodeButton = vcodeButton;
    this.vcodeEdit = vcodeEdit;
    this.vcodeHint = vcodeHint;
  }
}
