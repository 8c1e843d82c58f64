package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Address list. a is the list and d the add-address button (the names the screen reads).
 */
public abstract class ActivityAddressBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView a;

  @NonNull
  public final TextView d;

  protected ActivityAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView a,
      TextView d) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.d = d;
  }
}
