/*
 * Wires ConsultingActivity's list and title layout fields to views from the layout and routes taps
 * on the hotline and chat layouts to its onClick through debouncing listeners. The description
 * strings name the member in the error ButterKnife raises when a required view is missing. unbind
 * clears only the two field references.
 */
package com.meizu.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.applibrary.ui.pulltorefresh.PullToRefreshListView;
import com.meizu.mcare.R;

public class ConsultingActivity$$ViewBinder<T extends ConsultingActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_consu, "field 'listview'");
    target.listview = finder.castView(view, R.id.lv_consu, "field 'listview'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    // Only a listener is attached here; this view gets no field on the activity.
    view = finder.findRequiredView(source, R.id.rexian_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.wenda_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * The click listeners stay on their views; only the fields are nulled.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.titleLayout = null;
  }
}
