package com.meizu.mcare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the activty_video_list layout (the spelling is the layout's). No code reads a view of it.
 */
public abstract class ActivtyVideoListBinding extends ViewDataBinding {

  protected ActivtyVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
