/*
 * Declares the profile screen's bound views as final, non-null fields, so screen code can read
 * them directly. A subclass finds the views and fills these fields once through the constructor.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Profile rows: avatar, name, sex, birthday and phone.
 */
public abstract class ActivityMeInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageUserAvatar;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSex;

  /**
   * Views arrive in field-name order. Four of them share the TextView type, so swapping two would
   * still compile but point a field at the wrong row.
   */
  protected ActivityMeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageUserAvatar,
      TextView tvBirthday,
      TextView tvName,
      TextView tvPhone,
      TextView tvSex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageUserAvatar = imageUserAvatar;
    this.tvBirthday = tvBirthday;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvSex = tvSex;
  }
}
