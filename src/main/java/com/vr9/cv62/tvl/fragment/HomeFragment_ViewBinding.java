/*
 * Binds a HomeFragment to its inflated layout. The constructor fills the fragment's six view
 * fields by id and attaches a debouncing click listener to five views, each forwarding to the
 * fragment's onViewClicked. Every clicked view is also saved here so unbind can detach its
 * listener. iv_home_vip and tv_file are both fields and click sources, while the three cl_ views
 * are click sources only. unbind must run once, after the fragment is done with its views, and
 * throws on a second call.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;
  /**
   * These are saved only so unbind can reach the clicked views after the fragment's own fields are
   * nulled.
   */
  public View viewHomeVip;
  public View viewFileHandle;
  public View viewHomeSearch;
  public View viewFileManger;
  public View viewFile;
  
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment homeFragment, View view) {
    this.target = homeFragment;
    // A missing id or a view of the wrong type throws IllegalStateException naming the described
    // field, which stops binding at the first mismatch.
    homeFragment.tv_no_pdf = Utils.findRequiredViewAsType(view, R.id.tv_no_pdf, "field 'tv_no_pdf'", TextView.class);
    homeFragment.rc_home_nearby = Utils.findRequiredViewAsType(view, R.id.rc_home_nearby, "field 'rc_home_nearby'", SwipeRecyclerView.class);
    viewHomeVip = Utils.findRequiredView(view, R.id.iv_home_vip, "field 'iv_home_vip' and method 'onViewClicked'");
    homeFragment.iv_home_vip = Utils.castView(viewHomeVip, R.id.iv_home_vip, "field 'iv_home_vip'", ImageView.class);
    // All five listeners call one method, so onViewClicked must switch on the view id. The
    // debouncing base drops a click that arrives before the previous one has been handled on the
    // main thread.
    viewHomeVip.setOnClickListener(new DebouncingOnClickListener() {
      @Override // butterknife.internal.DebouncingOnClickListener
      public void doClick(View view2) {
        homeFragment.onViewClicked(view2);
      }
    });
    homeFragment.ll_specification_top = Utils.findRequiredViewAsType(view, R.id.ll_specification_top, "field 'll_specification_top'", LinearLayout.class);
    homeFragment.tv_home_title = Utils.findRequiredViewAsType(view, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
    viewFile = Utils.findRequiredView(view, R.id.tv_file, "field 'tv_file' and method 'onViewClicked'");
    homeFragment.tv_file = Utils.castView(viewFile, R.id.tv_file, "field 'tv_file'", TextView.class);
    viewFile.setOnClickListener(new DebouncingOnClickListener() {
      @Override // butterknife.internal.DebouncingOnClickListener
      public void doClick(View view2) {
        homeFragment.onViewClicked(view2);
      }
    });
    // The cl_ views have no fragment field, so this binding's saved reference is the only one
    // kept.
    viewHomeSearch = Utils.findRequiredView(view, R.id.cl_home_search, "method 'onViewClicked'");
    viewHomeSearch.setOnClickListener(new DebouncingOnClickListener() {
      @Override // butterknife.internal.DebouncingOnClickListener
      public void doClick(View view2) {
        homeFragment.onViewClicked(view2);
      }
    });
    viewFileManger = Utils.findRequiredView(view, R.id.cl_file_manger, "method 'onViewClicked'");
    viewFileManger.setOnClickListener(new DebouncingOnClickListener() {
      @Override // butterknife.internal.DebouncingOnClickListener
      public void doClick(View view2) {
        homeFragment.onViewClicked(view2);
      }
    });
    viewFileHandle = Utils.findRequiredView(view, R.id.cl_file_handle, "method 'onViewClicked'");
    viewFileHandle.setOnClickListener(new DebouncingOnClickListener() {
      @Override // butterknife.internal.DebouncingOnClickListener
      public void doClick(View view2) {
        homeFragment.onViewClicked(view2);
      }
    });
  }
  
  @Override // butterknife.Unbinder
  @CallSuper
  public void unbind() {
    HomeFragment homeFragment = this.target;
    // Clearing target first marks the binding as spent, so a repeated call finds null and throws
    // below.
    if (homeFragment != null) {
      this.target = null;
      homeFragment.tv_no_pdf = null;
      homeFragment.rc_home_nearby = null;
      homeFragment.iv_home_vip = null;
      homeFragment.ll_specification_top = null;
      homeFragment.tv_home_title = null;
      homeFragment.tv_file = null;
      // Listener removal uses the saved views because the fragment's fields are already null here
      // and the cl_ views never had fields.
      this.viewHomeVip.setOnClickListener(null);
      this.viewHomeVip = null;
      this.viewFile.setOnClickListener(null);
      this.viewFile = null;
      this.viewHomeSearch.setOnClickListener(null);
      this.viewHomeSearch = null;
      this.viewFileManger.setOnClickListener(null);
      this.viewFileManger = null;
      this.viewFileHandle.setOnClickListener(null);
      this.viewFileHandle = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
