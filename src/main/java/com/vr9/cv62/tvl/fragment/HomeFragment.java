/*
 * Drives the home screen. Once the layout is bound, finishCreateView fits the top bar to the
 * status bar, registers for EventBus events and picks a random title. It also hides the
 * nearby-file list and its empty text, and hides the VIP icon for pro users or when payment is
 * off. onViewClicked opens other screens directly, asks for storage permission before the search
 * and file screens, or opens the VIP dialog on the hosting MainActivity. UpdateDocEvent posts,
 * delivered on the main thread, either hide the nearby files again or hide the VIP icon and
 * refresh the activity's VIP state.
 */
package com.vr9.cv62.tvl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.FileActivity;
import com.vr9.cv62.tvl.FileHandleActivity;
import com.vr9.cv62.tvl.FileMangerActivity;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.SearchActivity;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.PDFFileInfo;
import com.vr9.cv62.tvl.bean.UpdateDocEvent;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import lib.app.base.common.util.CommonUtil;
import lib.app.base.common.util.PermissionUtil;
import lib.app.base.common.util.PreferenceUtil;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.litepal.LitePal;

public class HomeFragment extends BaseFragment {
  /**
   * Holds the permission list from the latest search or file click and is reassigned on every such
   * click.
   */
  public String[] storagePermissions;
  @BindView(R.id.iv_home_vip)
  public ImageView iv_home_vip;
  @BindView(R.id.ll_specification_top)
  public LinearLayout ll_specification_top;
  @BindView(R.id.rc_home_nearby)
  public SwipeRecyclerView rc_home_nearby;
  @BindView(R.id.tv_file)
  public TextView tv_file;
  @BindView(R.id.tv_home_title)
  public TextView tv_home_title;
  @BindView(R.id.tv_no_pdf)
  public TextView tv_no_pdf;
  
  /**
   * unbind sets iv_home_vip to null, so the check lets callers invoke this after the view is
   * destroyed without a NullPointerException.
   */
  public void hideVipIcon() {
    if (iv_home_vip != null) {
      iv_home_vip.setVisibility(View.GONE);
    }
  }

  /**
   * Sets the empty-state text and the list to View.GONE. It expects both views to be bound
   * when called.
   */
  public void hideNearbyFiles() {
    LitePal.findAll(PDFFileInfo.class);
    tv_no_pdf.setVisibility(View.GONE);
    rc_home_nearby.setVisibility(View.GONE);
  }
  
  @Override
  public void finishCreateView(Bundle bundle) {
    setStatusHeight(ll_specification_top);
    // Must be paired with the unregister in onDestroyView. EventBus throws if the same subscriber
    // registers twice, so the view must be destroyed before it is created again.
    EventBus.getDefault().register(this);
    LitePal.findAll(PDFFileInfo.class);
    addScaleTouch(iv_home_vip);
    addScaleTouch(tv_file);
    // nextInt(6) yields 0 to 5, so one of six title indices is chosen afresh each time the view is
    // created.
    tv_home_title.setText(CommonUtil.getHomeTitle(new Random().nextInt(6)));
    tv_no_pdf.setVisibility(View.GONE);
    rc_home_nearby.setVisibility(View.GONE);
    // Example: a non-pro user with payment enabled gets false || false, so the icon stays. A
    // stored isPro of true hides it regardless of payment.
    if (PreferenceUtil.getBoolean("isPro", false) || !CommonUtil.isPayEnabled()) {
      iv_home_vip.setVisibility(View.GONE);
    }
  }
  
  @Override
  public int getLayoutId() {
    return R.layout.fragment_home;
  }
  
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }
  
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(UpdateDocEvent updateDocEvent) {
    // Events can arrive after the fragment is detached, when requireActivity would throw, so such
    // events are dropped.
    if (!isAdded()) {
      return;
    }
    // A needEvent of true only hides the nearby-file views. A value of false hides the icon and
    // casts the host to MainActivity, which must be the hosting activity.
    if (updateDocEvent.needEvent) {
      hideNearbyFiles();
    } else {
      if (iv_home_vip != null) {
        iv_home_vip.setVisibility(View.GONE);
      }
      ((MainActivity) requireActivity()).refreshVipState();
    }
  }
  
  @OnClick({R.id.iv_home_vip, R.id.cl_home_search, R.id.tv_file, R.id.cl_file_manger, R.id.cl_file_handle})
  public void onViewClicked(View view) {
    // One shared fast-click check guards every case, in addition to the per-view debouncing set up
    // by the binding class.
    if (BaseFragment.isFastClick()) {
      return;
    }
    switch (view.getId()) {
      case R.id.cl_file_handle:
        startActivity(new Intent(requireContext(), FileHandleActivity.class));
        return;
      case R.id.cl_file_manger:
        startActivity(new Intent(requireContext(), FileMangerActivity.class));
        return;
      case R.id.cl_home_search:
        // If permission is granted, the callback starts SearchActivity with the type extra 4. If
        // it is denied, the callback shows a toast instead.
        storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        PermissionUtil.requestPermission(requireContext(), "storage", 1633, "存储权限:用于读取系统文件", storagePermissions, new PermissionUtil.PermissionCallback() {
          @Override
          public void onResult(boolean granted) {
            if (granted) {
              Intent intent = new Intent(requireActivity(), SearchActivity.class);
              intent.putExtra("type", 4);
              startActivity(intent);
              return;
            }
            CommonUtil.showToast(requireContext(), "请到设置-应用-权限管理中开启存储权限");
          }
        });
        return;
      case R.id.iv_home_vip:
        CommonUtil.logEvent(requireActivity(), "033_1.0.0_function20");
        ((MainActivity) requireActivity()).showVipDialog(new View.OnClickListener() {
          @Override
          public void onClick(View button) {
            int id = button.getId();
            if (id != R.id.tv_open_now) {
              if (id == R.id.tv_pro_restore) {
                ((MainActivity) requireActivity()).restorePurchase();
                return;
              }
              return;
            }
            CommonUtil.logEvent(requireActivity(), "034_1.0.0_paid12");
            ((MainActivity) requireActivity()).buyVip(0);
          }
        });
        return;
      case R.id.tv_file:
        storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        // Same permission flow as the search case, but a grant opens FileActivity with no extras.
        PermissionUtil.requestPermission(requireContext(), "storage", 1533, "存储权限:用于读取系统文件", storagePermissions, new PermissionUtil.PermissionCallback() {
          @Override
          public void onResult(boolean granted) {
            if (granted) {
              startActivity(new Intent(requireContext(), FileActivity.class));
            } else {
              CommonUtil.showToast(requireContext(), "请到设置-应用-权限管理中开启存储权限");
            }
          }
        });
        return;
      default:
    }
  }
}
