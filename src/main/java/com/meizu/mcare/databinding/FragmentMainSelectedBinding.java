package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the selected tab layout (SelectedFragment). contentLayout is the row that the news
 * categories are added to.
 */
public abstract class FragmentMainSelectedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  protected FragmentMainSelectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
  }
}
