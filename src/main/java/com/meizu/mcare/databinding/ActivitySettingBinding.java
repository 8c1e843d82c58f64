/*
 * Holds the two views the settings screen reads directly, the push switch and the version text.
 * The subclass's constructor passes them in once the layout's views have been located.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the settings layout (SettingActivity): the push switch and the version text.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final Switch switchSettingPush;
  @NonNull
  public final TextView tvSettingVersion;

  /**
   * Takes views the subclass has already found and cast, and passes _localFieldCount straight on
   * to ViewDataBinding.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch switchSettingPush,
      TextView tvSettingVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchSettingPush = switchSettingPush;
    this.tvSettingVersion = tvSettingVersion;
  }
}
