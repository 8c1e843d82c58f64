/*
 * Declares the service-tab views a binding exposes and the abstract setter for its click handler.
 * The concrete binding casts each view out of its slot array and passes all ten through the
 * constructor once. The fields are final and hold the same views for the binding's life. The root
 * SpringScrollView arrives as scrollView rather than as a separate root field.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meizu.mcare.ui.main.ServiceFragment;
import com.meizu.mcare.utils.VerticalTextview;
import com.meizu.mcare.widget.SpringScrollView;

/**
 * Base for the service tab layout (ServiceFragment). The root is the SpringScrollView; the
 * recommendation ticker, care banners and service entries are exposed for the fragment to fill.
 */
public abstract class FragmentMainServiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFeedback;
  @NonNull
  public final ImageView ivRecommendClose;
  @NonNull
  public final ImageView ivRemoteAssistance;
  @NonNull
  public final LinearLayout layoutCare;
  @NonNull
  public final LinearLayout layoutRecommend;
  @NonNull
  public final VerticalTextview recommendTextview;
  @NonNull
  public final SpringScrollView scrollView;
  @NonNull
  public final TextView tvFeedback;
  @NonNull
  public final TextView tvFlymeTips;
  @NonNull
  public final TextView tvRemoteAssistance;

  /**
   * Parameters come in alphabetical order of field name, not layout order, so the subclass must
   * hand each slot to the matching position.
   */
  protected FragmentMainServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFeedback,
      ImageView ivRecommendClose,
      ImageView ivRemoteAssistance,
      LinearLayout layoutCare,
      LinearLayout layoutRecommend,
      VerticalTextview recommendTextview,
      SpringScrollView scrollView,
      TextView tvFeedback,
      TextView tvFlymeTips,
      TextView tvRemoteAssistance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFeedback = ivFeedback;
    this.ivRecommendClose = ivRecommendClose;
    this.ivRemoteAssistance = ivRemoteAssistance;
    this.layoutCare = layoutCare;
    this.layoutRecommend = layoutRecommend;
    this.recommendTextview = recommendTextview;
    this.scrollView = scrollView;
    this.tvFeedback = tvFeedback;
    this.tvFlymeTips = tvFlymeTips;
    this.tvRemoteAssistance = tvRemoteAssistance;
  }

  /**
   * The handler reaches views only on the next binding pass; null clears their listeners.
   */
  public abstract void setClickHandler(@Nullable ServiceFragment.ViewClickHandler clickHandler);
}
