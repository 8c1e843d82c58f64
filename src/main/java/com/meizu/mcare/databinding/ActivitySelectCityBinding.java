/*
 * Holds the three views of the city picker as public final fields. They are assigned once in the
 * constructor from views a subclass has already found and cast, and the local field count goes
 * straight to ViewDataBinding.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.meizu.common.fastscrollletter.FastScrollLetter;

import com.meizu.mcare.widget.MyFastScrollLetterRecyclerView;

/**
 * Base for the city picker layout (SelectCityActivity): the city list, its letter bar and the
 * empty view.
 */
public abstract class ActivitySelectCityBinding extends ViewDataBinding {
  @NonNull
  public final MyFastScrollLetterRecyclerView cityList;
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final FastScrollLetter fastScrollLetter;

  protected ActivitySelectCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyFastScrollLetterRecyclerView cityList,
      FrameLayout container,
      FastScrollLetter fastScrollLetter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityList = cityList;
    this.container = container;
    this.fastScrollLetter = fastScrollLetter;
  }
}
