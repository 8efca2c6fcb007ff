/*
 * Binds FirstActivity's two layouts and the clicks of the wifi row and the next button, then
 * clears them on unbind. Each lookup in source fails at once if the view is missing, and the two
 * clickable views are kept in fields so unbind can remove their listeners.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FirstActivity_ViewBinding implements Unbinder {
  public FirstActivity target;

  public View viewWifiDiscorrect;

  public View viewNext;

  @UiThread
  public FirstActivity_ViewBinding(final FirstActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click, so the view is found once.
    view = Utils.findRequiredView(source, R.id.rl_wifi_discorrect, "field 'rl_wifi_discorrect' and method 'onViewClicked'");
    // The cast checks the view really is a RelativeLayout and fails with the field's name if not.
    target.rl_wifi_discorrect = Utils.castView(view, R.id.rl_wifi_discorrect, "field 'rl_wifi_discorrect'", RelativeLayout.class);
    viewWifiDiscorrect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This layout is only a field; it has no click.
    target.rl_wifi_correct = Utils.findRequiredViewAsType(source, R.id.rl_wifi_correct, "field 'rl_wifi_correct'", ConstraintLayout.class);
    // The next button has a click but no field.
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstActivity target = this.target;
    // Unbinding works once; a second call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_wifi_discorrect = null;
    target.rl_wifi_correct = null;

    // Listeners are removed so the views no longer call into the cleared activity.
    viewWifiDiscorrect.setOnClickListener(null);
    viewWifiDiscorrect = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
