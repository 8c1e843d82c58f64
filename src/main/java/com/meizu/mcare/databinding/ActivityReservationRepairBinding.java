/*
 * Abstract binding base exposing nineteen views of the reservation repair form to screen code: one
 * CheckBox, five EditTexts, four TextInputLayouts, a RecyclerView, a LinearLayout, the
 * ObservableScrollView and several TextViews. The generated subclass finds each one by id and
 * passes it in; every field is final and assigned once in the constructor.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.textinputlayout.TextInputLayout;

import com.meizu.mcare.widget.ObservableScrollView;

/**
 * Base for the reservation repair form (ReservationRepairActivity). editSn is the view with id
 * edit_text_sn, the serial field that BaseRepairActivity also fills.
 */
public abstract class ActivityReservationRepairBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAgree;
  @NonNull
  public final EditText editInput;
  @NonNull
  public final EditText editName;
  @NonNull
  public final EditText editPhone;
  @NonNull
  public final EditText editSmsCode;
  @NonNull
  public final EditText editSn;
  @NonNull
  public final LinearLayout loadingView;
  @NonNull
  public final RecyclerView recyclerView;
  /**
   * scrollView uses the app's ObservableScrollView type, so this class depends on
   * com.meizu.mcare.widget.
   */
  @NonNull
  public final ObservableScrollView scrollView;
  @NonNull
  public final TextView tvDate;
  @NonNull
  public final TextView tvEmpty;
  @NonNull
  public final TextView tvFaultType;
  /**
   * tvGetSms and tvSelectedRegion are also given the click handler by the subclass.
   */
  @NonNull
  public final TextView tvGetSms;
  /**
   * The hint fields are TextInputLayouts from com.meizu.textinputlayout, not TextViews, despite
   * the tv prefix.
   */
  @NonNull
  public final TextInputLayout tvNameHint;
  @NonNull
  public final TextInputLayout tvPhoneHint;
  @NonNull
  public final TextView tvSelectedRegion;
  @NonNull
  public final TextInputLayout tvSmsCodeHint;
  @NonNull
  public final TextInputLayout tvSnHint;
  @NonNull
  public final TextView tvTime;

  /**
   * Nineteen parameters in alphabetical field order; the EditTexts, the TextInputLayouts and the
   * TextViews each share a type, so a swapped argument in a subclass binds the wrong view without
   * any compile error.
   */
  protected ActivityReservationRepairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAgree,
      EditText editInput,
      EditText editName,
      EditText editPhone,
      EditText editSmsCode,
      EditText editSn,
      LinearLayout loadingView,
      RecyclerView recyclerView,
      ObservableScrollView scrollView,
      TextView tvDate,
      TextView tvEmpty,
      TextView tvFaultType,
      TextView tvGetSms,
      TextInputLayout tvNameHint,
      TextInputLayout tvPhoneHint,
      TextView tvSelectedRegion,
      TextInputLayout tvSmsCodeHint,
      TextInputLayout tvSnHint,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgree = cbAgree;
    this.editInput = editInput;
    this.editName = editName;
    this.editPhone = editPhone;
    this.editSmsCode = editSmsCode;
    this.editSn = editSn;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tvDate = tvDate;
    this.tvEmpty = tvEmpty;
    this.tvFaultType = tvFaultType;
    this.tvGetSms = tvGetSms;
    this.tvNameHint = tvNameHint;
    this.tvPhoneHint = tvPhoneHint;
    this.tvSelectedRegion = tvSelectedRegion;
    this.tvSmsCodeHint = tvSmsCodeHint;
    this.tvSnHint = tvSnHint;
    this.tvTime = tvTime;
  }
}
