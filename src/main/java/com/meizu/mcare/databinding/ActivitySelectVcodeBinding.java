/*
 * Holds the code list as a public final field, set once in the constructor from a view the
 * subclass has found and cast.
 */
package com.meizu.mcare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the V-code picker layout (SelectVCodeActivity): the code list.
 */
public abstract class ActivitySelectVcodeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView codeList;

  protected ActivitySelectVcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView codeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeList = codeList;
  }
}
