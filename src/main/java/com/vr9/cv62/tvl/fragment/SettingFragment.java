/*
 * Runs the settings screen. finishCreateView fits the top bar to the status bar, always hides the
 * more-apps row, and hides the pro entry for pro users or when payment is off. Each onResume shows
 * or hides viewTag by comparing a remote PrivacyPolicy parameter with the stored one.
 * onViewClicked sends taps to library feedback, score, share and more-app actions, to the about,
 * more-tool and knowledge screens, or to the VIP dialog of the hosting MainActivity. Most of these
 * taps are throttled by the shared lastClickTime.
 */
package com.vr9.cv62.tvl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum.UrlType;
import com.ms.banner.Banner;
import com.vr9.cv62.tvl.AboutActivity;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.more.MoreToolActivity;
import com.vr9.cv62.tvl.only_watch.OnlyWatchActivity;

import lib.app.base.common.util.CommonUtil;
import lib.app.base.common.util.PreferenceUtil;

public class SettingFragment extends BaseFragment {
  @BindView(R.id.banner_more)
  public Banner banner_more;
  @BindView(R.id.csl_setting_pro)
  public ConstraintLayout csl_setting_pro;
  /**
   * Shared by every throttled case, so a tap on one row also blocks the other throttled rows for
   * the window. Starting at 0 lets the first tap through.
   */
  public long lastClickTime = 0L;
  @BindView(R.id.ll_specification_top)
  public LinearLayout ll_specification_top;
  @BindView(R.id.rly_moreapp)
  public ConstraintLayout rly_moreapp;
  @BindView(R.id.viewTag)
  public View viewTag;
  
  /**
   * unbind sets csl_setting_pro to null, so after the view is gone this call does nothing.
   */
  public void hideProEntry() {
    if (csl_setting_pro != null) {
      csl_setting_pro.setVisibility(View.GONE);
    }
  }
  
  @Override
  public void finishCreateView(Bundle bundle) {
    setStatusHeight(ll_specification_top);
    // Hidden unconditionally, so the rly_moreapp click case only runs if something else makes the
    // row visible.
    rly_moreapp.setVisibility(View.GONE);
    if (PreferenceUtil.getBoolean("isPro", false) || !CommonUtil.isPayEnabled()) {
      csl_setting_pro.setVisibility(View.GONE);
    }
  }
  
  @Override
  public int getLayoutId() {
    return R.layout.fragment_setting;
  }
  
  @Override
  public void onResume() {
    super.onResume();
    // Equal values give View.GONE and different values give View.VISIBLE. Rechecking on every
    // resume picks up a change in either value when the user returns.
    viewTag.setVisibility(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "").equals(PreferenceUtil.getString("PrivacyPolicy", "")) ? View.GONE : View.VISIBLE);
  }
  
  @OnClick({R.id.iv_knowledge, R.id.csl_setting_pro, R.id.rly_l_about, R.id.rly_feedback, R.id.rly_score, R.id.rly_share, R.id.rly_moreapp, R.id.cl_more_tool})
  public void onViewClicked(View view) {
    int id = view.getId();
    switch (id) {
      case R.id.rly_feedback:
        // Example: a feedback tap at t=5000 sets lastClickTime. A share tap at 5600 is dropped
        // (600 < 1000), but a more-tool tap at 5900 passes (900 >= 800), since that case uses the
        // shorter 800 ms window.
        if (System.currentTimeMillis() - this.lastClickTime < 1000) {
          return;
        }
        this.lastClickTime = System.currentTimeMillis();
        BFYMethod.openUrl((BFYBaseActivity) requireActivity(), UrlType.UrlTypeFeedBack);
        return;
      case R.id.rly_l_about:
        if (System.currentTimeMillis() - this.lastClickTime < 1000) {
          return;
        }
        this.lastClickTime = System.currentTimeMillis();
        startActivity(new Intent(requireActivity(), AboutActivity.class));
        return;
      // Score neither checks nor updates lastClickTime, so it is never blocked and never blocks
      // other taps. The pro entry below behaves the same.
      case R.id.rly_score:
        BFYMethod.score(requireActivity());
        return;
      case R.id.rly_share:
        if (System.currentTimeMillis() - this.lastClickTime < 1000) {
          return;
        }
        this.lastClickTime = System.currentTimeMillis();
        BFYMethod.share(requireActivity());
        return;
      case R.id.rly_moreapp:
        if (System.currentTimeMillis() - this.lastClickTime < 1000) {
          return;
        }
        this.lastClickTime = System.currentTimeMillis();
        BFYMethod.openUrl((BFYBaseActivity) requireActivity(), UrlType.UrlTypeMoreApp);
        return;
      case R.id.cl_more_tool:
        if (System.currentTimeMillis() - this.lastClickTime < 800) {
          return;
        }
        this.lastClickTime = System.currentTimeMillis();
        startActivity(new Intent(requireContext(), MoreToolActivity.class));
        return;
      case R.id.iv_knowledge:
        if (System.currentTimeMillis() - this.lastClickTime < 800) {
          return;
        }
        this.lastClickTime = System.currentTimeMillis();
        startActivity(new Intent(requireContext(), OnlyWatchActivity.class));
        return;
      case R.id.csl_setting_pro:
        CommonUtil.logEvent(requireActivity(), "030_1.0.0_setting1");
        ((MainActivity) requireActivity()).showVipDialog(new View.OnClickListener() {
          @Override
          public void onClick(View button) {
            int buttonId = button.getId();
            if (buttonId != R.id.tv_open_now) {
              if (buttonId == R.id.tv_pro_restore) {
                ((MainActivity) requireActivity()).restorePurchase();
              }
            } else {
              CommonUtil.logEvent(requireActivity(), "031_1.0.0_paid10");
              ((MainActivity) requireActivity()).buyVip(1);
            }
          }
        });
        return;
      default:
    }
  }
}
