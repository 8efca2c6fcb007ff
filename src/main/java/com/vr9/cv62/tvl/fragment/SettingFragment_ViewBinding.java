/*
 * Binds a SettingFragment to its inflated layout. The constructor fills five fragment fields by id
 * and attaches debouncing click listeners to eight views, all forwarding to the fragment's
 * onViewClicked. rly_moreapp and csl_setting_pro are both fields and click sources, banner_more,
 * ll_specification_top and viewTag are fields only, and the other six are click sources only. Each
 * click source is saved in this object because the fragment keeps no reference to most of them.
 * unbind clears the fields, then detaches every listener through the saved views, and throws if
 * called a second time.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.vr9.cv62.tvl.R;

public class SettingFragment_ViewBinding implements Unbinder {
  public SettingFragment target;
  /**
   * These are saved only for unbind, one per click source. Six of them exist nowhere else.
   */
  public View viewMoreTool;
  public View viewKnowledge;
  public View viewSettingPro;
  public View viewFeedback;
  public View viewAbout;
  public View viewMoreApp;
  public View viewShare;
  public View viewScore;
  
  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment settingFragment, View view) {
    this.target = settingFragment;
    // The first view that fails lookup or the type check throws IllegalStateException with its
    // description, so the views after it are never bound.
    viewMoreApp = Utils.findRequiredView(view, R.id.rly_moreapp, "field 'rly_moreapp' and method 'onViewClicked'");
    settingFragment.rly_moreapp = Utils.castView(viewMoreApp, R.id.rly_moreapp, "field 'rly_moreapp'", ConstraintLayout.class);
    // Eight listeners forward to one onViewClicked that switches on the id. The debouncing base
    // drops a click arriving before the previous one was processed, independent of the fragment's
    // own lastClickTime throttle.
    viewMoreApp.setOnClickListener(new DebouncingOnClickListener() {
      @Override // butterknife.internal.DebouncingOnClickListener
      public void doClick(View view2) {
        settingFragment.onViewClicked(view2);
      }
    });
    viewSettingPro = Utils.findRequiredView(view, R.id.csl_setting_pro, "field 'csl_setting_pro' and method 'onViewClicked'");
    settingFragment.csl_setting_pro = Utils.castView(viewSettingPro, R.id.csl_setting_pro, "field 'csl_setting_pro'", ConstraintLayout.class);
    viewSettingPro.setOnClickListener(new DebouncingOnClickListener() {
      @Override // butterknife.internal.DebouncingOnClickListener
      public void doClick(View view2) {
        settingFragment.onViewClicked(view2);
      }
    });
    settingFragment.banner_more = Utils.findRequiredViewAsType(view, R.id.banner_more, "field 'banner_more'", Banner.class);
    settingFragment.ll_specification_top = Utils.findRequiredViewAsType(view, R.id.ll_specification_top, "field 'll_specification_top'", LinearLayout.class);
    // Bound as a plain View with no type check, since the fragment only changes its visibility.
    settingFragment.viewTag = Utils.findRequiredView(view, R.id.viewTag, "field 'viewTag'");
    viewKnowledge = Utils.findRequiredView(view, R.id.iv_knowledge, "method 'onViewClicked'");
    viewKnowledge.setOnClickListener(new DebouncingOnClickListener() {
      @Override // butterknife.internal.DebouncingOnClickListener
      public void doClick(View view2) {
        settingFragment.onViewClicked(view2);
      }
    });
    viewAbout = Utils.findRequiredView(view, R.id.rly_l_about, "method 'onViewClicked'");
    viewAbout.setOnClickListener(new DebouncingOnClickListener() {
      @Override // butterknife.internal.DebouncingOnClickListener
      public void doClick(View view2) {
        settingFragment.onViewClicked(view2);
      }
    });
    viewFeedback = Utils.findRequiredView(view, R.id.rly_feedback, "method 'onViewClicked'");
    viewFeedback.setOnClickListener(new DebouncingOnClickListener() {
      @Override // butterknife.internal.DebouncingOnClickListener
      public void doClick(View view2) {
        settingFragment.onViewClicked(view2);
      }
    });
    viewScore = Utils.findRequiredView(view, R.id.rly_score, "method 'onViewClicked'");
    viewScore.setOnClickListener(new DebouncingOnClickListener() {
      @Override // butterknife.internal.DebouncingOnClickListener
      public void doClick(View view2) {
        settingFragment.onViewClicked(view2);
      }
    });
    viewShare = Utils.findRequiredView(view, R.id.rly_share, "method 'onViewClicked'");
    viewShare.setOnClickListener(new DebouncingOnClickListener() {
      @Override // butterknife.internal.DebouncingOnClickListener
      public void doClick(View view2) {
        settingFragment.onViewClicked(view2);
      }
    });
    viewMoreTool = Utils.findRequiredView(view, R.id.cl_more_tool, "method 'onViewClicked'");
    viewMoreTool.setOnClickListener(new DebouncingOnClickListener() {
      @Override // butterknife.internal.DebouncingOnClickListener
      public void doClick(View view2) {
        settingFragment.onViewClicked(view2);
      }
    });
  }
  
  @Override // butterknife.Unbinder
  @CallSuper
  public void unbind() {
    SettingFragment settingFragment = this.target;
    // Clearing target first marks the binding as spent, so a second call sees null and throws
    // below.
    if (settingFragment != null) {
      this.target = null;
      settingFragment.rly_moreapp = null;
      settingFragment.csl_setting_pro = null;
      settingFragment.banner_more = null;
      settingFragment.ll_specification_top = null;
      settingFragment.viewTag = null;
      // Each listener is removed before its saved reference is dropped, so a view that outlives
      // the fragment cannot call back into it.
      this.viewMoreApp.setOnClickListener(null);
      this.viewMoreApp = null;
      this.viewSettingPro.setOnClickListener(null);
      this.viewSettingPro = null;
      this.viewKnowledge.setOnClickListener(null);
      this.viewKnowledge = null;
      this.viewAbout.setOnClickListener(null);
      this.viewAbout = null;
      this.viewFeedback.setOnClickListener(null);
      this.viewFeedback = null;
      this.viewScore.setOnClickListener(null);
      this.viewScore = null;
      this.viewShare.setOnClickListener(null);
      this.viewShare = null;
      this.viewMoreTool.setOnClickListener(null);
      this.viewMoreTool = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
