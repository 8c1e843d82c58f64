package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the in-store order detail layout (StoreOrderDetailFragment). The fragment reads the
 * views under these letter names: a status block (opens the status list), g bill code, i outlet,
 * k/l/m status name, tips and time, the others the repair record's detail lines.
 */
public abstract class FragmentOrderDetailStoreBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout a;
  @NonNull
  public final TextView b;
  @NonNull
  public final TextView c;
  @NonNull
  public final TextView d;
  @NonNull
  public final TextView e;
  @NonNull
  public final TextView f;
  @NonNull
  public final TextView g;
  @NonNull
  public final TextView h;
  @NonNull
  public final TextView i;
  @NonNull
  public final TextView j;
  @NonNull
  public final TextView k;
  @NonNull
  public final TextView l;
  @NonNull
  public final TextView m;

  protected FragmentOrderDetailStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout a,
      TextView b,
      TextView c,
      TextView d,
      TextView e,
      TextView f,
      TextView g,
      TextView h,
      TextView i,
      TextView j,
      TextView k,
      TextView l,
      TextView m) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
  }
}
