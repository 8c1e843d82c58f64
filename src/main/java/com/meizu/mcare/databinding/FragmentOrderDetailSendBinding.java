package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the mail-in order detail layout (SendOrderDetailFragment). The fragment reads the views
 * under these letter names: a take-express block (i company, k number, e route link), b express
 * block (h company, j number, w route link), c send contact block (y, z, A), d status block,
 * C/D/E status name, tips and time, the others the order's detail lines.
 */
public abstract class FragmentOrderDetailSendBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout a;
  @NonNull
  public final LinearLayout b;
  @NonNull
  public final LinearLayout c;
  @NonNull
  public final LinearLayout d;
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
  @NonNull
  public final TextView n;
  @NonNull
  public final TextView o;
  @NonNull
  public final TextView p;
  @NonNull
  public final TextView q;
  @NonNull
  public final TextView r;
  @NonNull
  public final TextView s;
  @NonNull
  public final TextView t;
  @NonNull
  public final TextView u;
  @NonNull
  public final TextView v;
  @NonNull
  public final TextView w;
  @NonNull
  public final TextView x;
  @NonNull
  public final TextView y;
  @NonNull
  public final TextView z;
  @NonNull
  public final TextView A;
  @NonNull
  public final TextView B;
  @NonNull
  public final TextView C;
  @NonNull
  public final TextView D;
  @NonNull
  public final TextView E;

  protected FragmentOrderDetailSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout a,
      LinearLayout b,
      LinearLayout c,
      LinearLayout d,
      TextView e,
      TextView f,
      TextView g,
      TextView h,
      TextView i,
      TextView j,
      TextView k,
      TextView l,
      TextView m,
      TextView n,
      TextView o,
      TextView p,
      TextView q,
      TextView r,
      TextView s,
      TextView t,
      TextView u,
      TextView v,
      TextView w,
      TextView x,
      TextView y,
      TextView z,
      TextView A,
      TextView B,
      TextView C,
      TextView D,
      TextView E) {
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
    this.n = n;
    this.o = o;
    this.p = p;
    this.q = q;
    this.r = r;
    this.s = s;
    this.t = t;
    this.u = u;
    this.v = v;
    this.w = w;
    this.x = x;
    this.y = y;
    this.z = z;
    this.A = A;
    this.B = B;
    this.C = C;
    this.D = D;
    this.E = E;
  }
}
