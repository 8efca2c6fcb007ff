/*
 * Butter Knife binding for FileMangerActivity. The constructor sets iv_screen and sends clicks on
 * back, compress-word and change-pdf to the single onViewClicked, each through a debouncing
 * listener. It keeps those views in fields so unbind can remove the listeners and release the
 * activity.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FileMangerActivity_ViewBinding implements Unbinder {
  public FileMangerActivity target;

  public View viewBack;

  public View viewCompressWord;

  public View viewChangePdf;

  @UiThread
  public FileMangerActivity_ViewBinding(final FileMangerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks that id, so the layout must define all four.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The order these views are wired in does not matter, since all share one handler that
    // switches on view id.
    view = Utils.findRequiredView(source, R.id.iv_compress_word, "method 'onViewClicked'");
    viewCompressWord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_pdf, "method 'onViewClicked'");
    viewChangePdf = view;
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
    FileMangerActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;

    // Clearing listeners stops the views from holding the activity after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCompressWord.setOnClickListener(null);
    viewCompressWord = null;
    viewChangePdf.setOnClickListener(null);
    viewChangePdf = null;
  }
}
