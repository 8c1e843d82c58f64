/*
 * Wires HotLineActivity's sipPhoneTv field to its view and routes taps on that view and on the
 * call view to the activity's onClick through debouncing listeners; unbind clears only the field.
 */
package com.meizu.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.meizu.mcare.R;

public class HotLineActivity$$ViewBinder<T extends HotLineActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the listener, so the description names both members.
    view = finder.findRequiredView(source, R.id.sip_phone_tv, "field 'sipPhoneTv' and method 'onClick'");
    target.sipPhoneTv = finder.castView(view, R.id.sip_phone_tv, "field 'sipPhoneTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    // The call view gets only a listener and no field on the activity.
    view = finder.findRequiredView(source, R.id.call_phone_tv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  @Override public void unbind(T target) {
    target.sipPhoneTv = null;
  }
}
