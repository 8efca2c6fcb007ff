/*
 * Connects a FileFragment to its inflated layout. The constructor looks up each required view by
 * id and stores it in the fragment's fields. It wires two views to the fragment's onViewClicked
 * and loads the search_type string array. The clicked views are also kept here so that unbind can
 * detach their listeners later. unbind undoes the view work once, and a second call throws.
 */
package com.vr9.cv62.tvl.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vr9.cv62.tvl.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class FileFragment_ViewBinding implements Unbinder {
  public FileFragment target;
  /**
   * These are saved only for unbind. tvSearchType is both a fragment field and a click source,
   * while rl_file_search is only a click source.
   */
  public View viewSearchType;
  public View viewFileSearch;
  
  @UiThread
  public FileFragment_ViewBinding(final FileFragment fileFragment, View view) {
    this.target = fileFragment;
    // Each findRequired call throws IllegalStateException, quoting the given description, when the
    // id is missing or the view has another type. A layout change therefore fails here at bind
    // time rather than later.
    fileFragment.rc_pdf = Utils.findRequiredViewAsType(view, R.id.rc_pdf, "field 'rc_pdf'", SwipeRecyclerView.class);
    fileFragment.tv_no_data = Utils.findRequiredViewAsType(view, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    fileFragment.viewDiv2 = Utils.findRequiredView(view, R.id.viewDiv2, "field 'viewDiv2'");
    viewSearchType = Utils.findRequiredView(view, R.id.tvSearchType, "field 'tvSearchType' and method 'onViewClicked'");
    fileFragment.tvSearchType = Utils.castView(viewSearchType, R.id.tvSearchType, "field 'tvSearchType'", TextView.class);
    // Both click sources reach the same onViewClicked, which must tell them apart by view id. The
    // debouncing base drops a click that arrives before the previous one has been handled on the
    // main thread.
    viewSearchType.setOnClickListener(new DebouncingOnClickListener() {
      @Override // butterknife.internal.DebouncingOnClickListener
      public void doClick(View view2) {
        fileFragment.onViewClicked(view2);
      }
    });
    fileFragment.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    fileFragment.ll_specification_top = Utils.findRequiredViewAsType(view, R.id.ll_specification_top, "field 'll_specification_top'", LinearLayout.class);
    fileFragment.viewMask = Utils.findRequiredView(view, R.id.viewMask, "field 'viewMask'");
    fileFragment.iv_back = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewFileSearch = Utils.findRequiredView(view, R.id.rl_file_search, "method 'onViewClicked'");
    viewFileSearch.setOnClickListener(new DebouncingOnClickListener() {
      @Override // butterknife.internal.DebouncingOnClickListener
      public void doClick(View view2) {
        fileFragment.onViewClicked(view2);
      }
    });
    Context context = view.getContext();
    // Read through the root view's context, so no attached activity is needed. unbind leaves this
    // array in place because it is not a view.
    fileFragment.search_type = context.getResources().getStringArray(R.array.search_type);
  }
  
  @Override // butterknife.Unbinder
  @CallSuper
  public void unbind() {
    FileFragment fileFragment = this.target;
    // target doubles as the bound flag. It is set to null first, so a second unbind finds null and
    // reaches the exception below.
    if (fileFragment != null) {
      this.target = null;
      fileFragment.rc_pdf = null;
      fileFragment.tv_no_data = null;
      fileFragment.viewDiv2 = null;
      fileFragment.tvSearchType = null;
      fileFragment.refreshLayout = null;
      fileFragment.ll_specification_top = null;
      fileFragment.viewMask = null;
      fileFragment.iv_back = null;
      // Removing the listener, not just dropping the reference, stops a view that outlives the
      // fragment from calling back into it.
      this.viewSearchType.setOnClickListener(null);
      this.viewSearchType = null;
      this.viewFileSearch.setOnClickListener(null);
      this.viewFileSearch = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
