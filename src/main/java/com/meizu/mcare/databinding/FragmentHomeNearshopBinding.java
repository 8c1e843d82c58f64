package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the nearby-store layout (HomeNearStoreFragment). The field names are the ones the fragment
 * reads: a open-location button, b loading row, c retry block, d location hint block, e store list,
 * f message text, g location hint text.
 */
public abstract class FragmentHomeNearshopBinding extends ViewDataBinding {
  @NonNull
  public final TextView a;
  @NonNull
  public final LinearLayout b;
  @NonNull
  public final LinearLayout c;
  @NonNull
  public final LinearLayout d;
  @NonNull
  public final RecyclerView e;
  @NonNull
  public final TextView f;
  @NonNull
  public final TextView g;

  protected FragmentHomeNearshopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView a,
      LinearLayout b,
      LinearLayout c,
      LinearLayout d,
      RecyclerView e,
      TextView f,
      TextView g) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
  }
}
