/*
 * Abstract binding base that exposes four TextViews of the remote assistance layout to screen
 * code; the generated subclass finds and passes them in.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Remote assistance offer: a close button, the tip text and the two action buttons.
 */
public abstract class ActivityRemoteAssistanceBinding extends ViewDataBinding {
  @NonNull
  public final TextView assistanceButton;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView hotlineButton;

  @NonNull
  public final TextView tipsText;

  /**
   * Parameters come in alphabetical field order, not layout order; all four share the type
   * TextView, so a subclass that swaps two arguments still compiles.
   */
  protected ActivityRemoteAssistanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView assistanceButton,
      TextView closeButton,
      TextView hotlineButton,
      TextView tipsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assistanceButton = assistanceButton;
    this.closeButton = closeButton;
    this.hotlineButton = hotlineButton;
    this.tipsText = tipsText;
  }
}
