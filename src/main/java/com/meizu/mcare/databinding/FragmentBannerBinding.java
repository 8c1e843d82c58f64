/*
 * Declares the two views a banner-layout binding exposes. The concrete subclass finds them in the
 * inflated tree and passes them up through the constructor, after which the final fields always
 * point at the same views.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import flyme.support.v4.view.BannerViewPager;

/**
 * Base for the banner layout (BannerFragment): the pager and the retry prompt.
 */
public abstract class FragmentBannerBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager bannerPager;
  @NonNull
  public final TextView titleText;

  protected FragmentBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bannerPager,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerPager = bannerPager;
    this.titleText = titleText;
  }
}
