/*
 * Generated ButterKnife binder for MainActivity. It finds the banner pager and the recycler by id
 * and casts them into the activity's fields, then gives the two text buttons debounced listeners
 * that forward to the activity's onClick. findRequiredView fails if an id is absent from the
 * layout, and the quoted string names the field or method in that error. unbind clears only the
 * two fields; the listeners stay on their views.
 */
package com.meizu.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meizu.mcare.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.zixun_tv, "method 'onClick'");
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.weixiu_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears only the view fields; click listeners are not removed.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.mRecyclerView = null;
  }
}
