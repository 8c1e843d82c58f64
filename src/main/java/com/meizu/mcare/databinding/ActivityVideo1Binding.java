/*
 * Exposes the product card of the video player layout as public final fields the screen reads
 * directly. These are the buy, name and price texts, the close and cover images, and the commodity
 * and control containers. The subclass supplies them from slots 1 to 7 of its located views.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the video player layout (VideoActivityNew): the product card views.
 */
public abstract class ActivityVideo1Binding extends ViewDataBinding {
  @NonNull
  public final TextView buyView;
  @NonNull
  public final ImageView closeView;
  @NonNull
  public final LinearLayout commodityLayout;
  @NonNull
  public final LinearLayout controlView;
  @NonNull
  public final ImageView coverView;
  @NonNull
  public final TextView nameView;
  @NonNull
  public final TextView priceView;

  /**
   * Parameters follow slot order 1 to 7; each is stored once.
   */
  protected ActivityVideo1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buyView,
      ImageView closeView,
      LinearLayout commodityLayout,
      LinearLayout controlView,
      ImageView coverView,
      TextView nameView,
      TextView priceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyView = buyView;
    this.closeView = closeView;
    this.commodityLayout = commodityLayout;
    this.controlView = controlView;
    this.coverView = coverView;
    this.nameView = nameView;
    this.priceView = priceView;
  }
}
