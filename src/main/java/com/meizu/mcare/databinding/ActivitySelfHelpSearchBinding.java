/*
 * Exposes five views of the search screen as public final fields, set once in the constructor.
 * Among them are two separate RecyclerViews and a StateView.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.talmeno.library.common.widget.StateView;

/**
 * Base for the self-help search layout (SelfHelpSearchActivity).
 */
public abstract class ActivitySelfHelpSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;
  @NonNull
  public final LinearLayout headerLayout;
  @NonNull
  public final RecyclerView historyList;
  @NonNull
  public final RecyclerView resultList;
  @NonNull
  public final StateView stateView;

  /**
   * Both lists share the RecyclerView type. A caller that swaps historyList and resultList still
   * compiles but stores each list under the other's name.
   */
  protected ActivitySelfHelpSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText,
      LinearLayout headerLayout,
      RecyclerView historyList,
      RecyclerView resultList,
      StateView stateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.headerLayout = headerLayout;
    this.historyList = historyList;
    this.resultList = resultList;
    this.stateView = stateView;
  }
}
