/*
 * Butter Knife binding for HolidayActivity. It assigns iv_screen and routes back-button clicks to
 * onViewClicked through a debouncing listener. unbind clears those references again.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HolidayActivity_ViewBinding implements Unbinder {
  public HolidayActivity target;

  public View viewBack;

  @UiThread
  public HolidayActivity_ViewBinding(final HolidayActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no iv_screen, so the binding cannot leave the field null.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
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
    HolidayActivity target = this.target;
    // A repeated unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;

    // Detaching the listener releases the listener's reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
