/*
 * Abstract binding base exposing twenty-seven views of the screen repair form: the get-code
 * TextView, three CheckBoxes, seven EditTexts, two ImageViews, a pickup address LinearLayout, the
 * ObservableScrollView, and further TextViews and TextInputLayouts. The generated subclass locates
 * each one by id and hands it to the constructor, which stores it in a final field; the class
 * itself binds no data and sets no listeners.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.meizu.textinputlayout.TextInputLayout;

import com.meizu.mcare.widget.ObservableScrollView;

/**
 * Base for the screen-break repair form (ScreenSafetyRepairActivity). etSn is the view with id
 * edit_text_sn, the serial field that BaseRepairActivity also fills; btnGetCode is the
 * e_screen_btn_getsecode button.
 */
public abstract class ActivityScreenSafetyRepairBinding extends ViewDataBinding {
  /**
   * btnGetCode is typed TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView btnGetCode;
  /**
   * Three separate CheckBox fields; nothing in this class ties their states together.
   */
  @NonNull
  public final CheckBox cbAgreeFirst;
  @NonNull
  public final CheckBox cbAgreeSecond;
  @NonNull
  public final CheckBox cbAgreeThird;
  @NonNull
  public final EditText etContactPhone;
  @NonNull
  public final EditText etIdCard;
  @NonNull
  public final EditText etName;
  @NonNull
  public final EditText etPhone;
  @NonNull
  public final EditText etProblemDesc;
  @NonNull
  public final EditText etSn;
  @NonNull
  public final EditText etVerifyCode;
  /**
   * ivPicBack and ivPicFront are plain ImageViews; this class sets no image on them.
   */
  @NonNull
  public final ImageView ivPicBack;
  @NonNull
  public final ImageView ivPicFront;
  /**
   * layoutPickupAddress is the single LinearLayout exposed, separate from the tvPickupAddress
   * text.
   */
  @NonNull
  public final LinearLayout layoutPickupAddress;
  /**
   * scrollView is the app's ObservableScrollView, the same widget type the reservation form
   * exposes.
   */
  @NonNull
  public final ObservableScrollView scrollView;
  /**
   * The six Label fields are TextInputLayouts, not TextViews, despite the tv prefix.
   */
  @NonNull
  public final TextInputLayout tvContactPhoneLabel;
  @NonNull
  public final TextInputLayout tvIdCardLabel;
  @NonNull
  public final TextView tvInsureTip;
  @NonNull
  public final TextInputLayout tvNameLabel;
  @NonNull
  public final TextInputLayout tvPhoneLabel;
  @NonNull
  public final TextView tvPickupAddress;
  @NonNull
  public final TextView tvRepairType;
  @NonNull
  public final TextView tvSendAddress;
  @NonNull
  public final TextView tvServiceMode;
  @NonNull
  public final TextInputLayout tvSnLabel;
  @NonNull
  public final TextView tvTip;
  @NonNull
  public final TextInputLayout tvVerifyCodeLabel;

  /**
   * Twenty-seven parameters in alphabetical field order; seven EditTexts, seven TextViews and six
   * TextInputLayouts share types, so two swapped arguments of one type compile and bind the wrong
   * views.
   */
  protected ActivityScreenSafetyRepairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnGetCode,
      CheckBox cbAgreeFirst,
      CheckBox cbAgreeSecond,
      CheckBox cbAgreeThird,
      EditText etContactPhone,
      EditText etIdCard,
      EditText etName,
      EditText etPhone,
      EditText etProblemDesc,
      EditText etSn,
      EditText etVerifyCode,
      ImageView ivPicBack,
      ImageView ivPicFront,
      LinearLayout layoutPickupAddress,
      ObservableScrollView scrollView,
      TextInputLayout tvContactPhoneLabel,
      TextInputLayout tvIdCardLabel,
      TextView tvInsureTip,
      TextInputLayout tvNameLabel,
      TextInputLayout tvPhoneLabel,
      TextView tvPickupAddress,
      TextView tvRepairType,
      TextView tvSendAddress,
      TextView tvServiceMode,
      TextInputLayout tvSnLabel,
      TextView tvTip,
      TextInputLayout tvVerifyCodeLabel) {
    // _localFieldCount is handed to ViewDataBinding before the fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetCode = btnGetCode;
    this.cbAgreeFirst = cbAgreeFirst;
    this.cbAgreeSecond = cbAgreeSecond;
    this.cbAgreeThird = cbAgreeThird;
    this.etContactPhone = etContactPhone;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etProblemDesc = etProblemDesc;
    this.etSn = etSn;
    this.etVerifyCode = etVerifyCode;
    this.ivPicBack = ivPicBack;
    this.ivPicFront = ivPicFront;
    this.layoutPickupAddress = layoutPickupAddress;
    this.scrollView = scrollView;
    this.tvContactPhoneLabel = tvContactPhoneLabel;
    this.tvIdCardLabel = tvIdCardLabel;
    this.tvInsureTip = tvInsureTip;
    this.tvNameLabel = tvNameLabel;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvPickupAddress = tvPickupAddress;
    this.tvRepairType = tvRepairType;
    this.tvSendAddress = tvSendAddress;
    this.tvServiceMode = tvServiceMode;
    this.tvSnLabel = tvSnLabel;
    this.tvTip = tvTip;
    this.tvVerifyCodeLabel = tvVerifyCodeLabel;
  }
}
