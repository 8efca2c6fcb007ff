/*
 * Butter Knife binding for FileHandleActivity. The constructor fills iv_screen and routes clicks
 * on three views to the activity's onViewClicked through DebouncingOnClickListener. It keeps the
 * clicked views in fields so unbind can later detach their listeners and drop every reference to
 * the activity.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FileHandleActivity_ViewBinding implements Unbinder {
  public FileHandleActivity target;

  public View viewBack;

  public View viewGetText;

  public View viewAddWater;

  @UiThread
  public FileHandleActivity_ViewBinding(final FileHandleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails fast when the id is missing from the inflated layout, so each of
    // these ids must exist there.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_get_text, "method 'onViewClicked'");
    viewGetText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_water, "method 'onViewClicked'");
    viewAddWater = view;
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
    FileHandleActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views so a later call hits the check above.
    this.target = null;

    target.iv_screen = null;

    // Removing each listener breaks the link from the views back to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGetText.setOnClickListener(null);
    viewGetText = null;
    viewAddWater.setOnClickListener(null);
    viewAddWater = null;
  }
}
