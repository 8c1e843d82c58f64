/*
 * Abstract binding base exposing the two insurance TextViews of the repair layout; the clickable
 * views stay private to the generated subclass.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the repair home layout (RepairActivity): the insurance texts.
 */
public abstract class ActivityRepairBinding extends ViewDataBinding {
  @NonNull
  public final TextView textInsuranceDetail;
  @NonNull
  public final TextView textInsuranceTitle;

  /**
   * textInsuranceDetail comes before textInsuranceTitle; both are TextViews, so their order is
   * checked only by the subclass's slot indices.
   */
  protected ActivityRepairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textInsuranceDetail,
      TextView textInsuranceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textInsuranceDetail = textInsuranceDetail;
    this.textInsuranceTitle = textInsuranceTitle;
  }
}
