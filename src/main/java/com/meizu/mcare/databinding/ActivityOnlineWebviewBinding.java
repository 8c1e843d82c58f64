package com.meizu.mcare.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the online web page layout (OnlineServiceActivity finds its views by id).
 */
public abstract class ActivityOnlineWebviewBinding extends ViewDataBinding {
  protected ActivityOnlineWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
