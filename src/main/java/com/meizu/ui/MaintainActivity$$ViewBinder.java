/*
 * Generated ButterKnife binder for MaintainActivity. It finds the three repair-option layouts by
 * id and gives each a debounced click listener that forwards to the activity's onClick, which
 * tells the layouts apart by view id. findRequiredView fails if any of the three ids is absent
 * from the inflated layout. No fields are bound.
 */
package com.meizu.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meizu.mcare.R;

public class MaintainActivity$$ViewBinder<T extends MaintainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jisong_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.yuyue_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.shangmen_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * There are no bound fields to clear, and the listeners stay on their views.
   */
  @Override public void unbind(T target) {
  }
}
