package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * "Me" screen. The field names are the ones the screen reads: c avatar, n name, o phone, q member
 * level, g feedback entry, m the scroll view, r and s the two header images (children of the root
 * FrameLayout).
 */
public abstract class ActivityMeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView c;

  @NonNull
  public final TextView g;

  @NonNull
  public final ScrollView m;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView o;

  @NonNull
  public final TextView q;

  @NonNull
  public final ImageView r;

  @NonNull
  public final ImageView s;

  protected ActivityMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView c,
      TextView g,
      ScrollView m,
      TextView n,
      TextView o,
      TextView q,
      ImageView r,
      ImageView s) {
    super(_bindingComponent, _root, _localFieldCount);
    this.c = c;
    this.g = g;
    this.m = m;
    this.n = n;
    this.o = o;
    this.q = q;
    this.r = r;
    this.s = s;
  }
}
