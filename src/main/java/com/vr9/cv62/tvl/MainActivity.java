/*
 * Hosts the home and settings tabs as two fragments in one container, switching them by show and
 * hide so each keeps its view. It also runs the VIP flow: a dialog whose buttons hand over to the
 * caller, buying or restoring through Billing, and on success storing isPro and posting
 * UpdateDocEvent(false) so listeners see the VIP state changed.
 */
package com.vr9.cv62.tvl;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import billing.Billing;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.UpdateDocEvent;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment;

import lib.app.base.common.util.CommonUtil;
import lib.app.base.common.util.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity {
    public HomeFragment homeFragment = new HomeFragment();
    public SettingFragment settingFragment = new SettingFragment();
    public Billing billing = new Billing();

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both fragments are added once with settings hidden, so tab taps only need show and hide.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, homeFragment)
                .add(R.id.fl_content, settingFragment).hide(settingFragment)
                .commit();
        findViewById(R.id.tv_tab_home).setOnClickListener(v -> showTab(homeFragment, settingFragment, v));
        findViewById(R.id.tv_tab_setting).setOnClickListener(v -> showTab(settingFragment, homeFragment, v));
        // The home tab starts selected to match the fragment that starts visible.
        findViewById(R.id.tv_tab_home).setSelected(true);
    }

    public void showTab(Fragment shown, Fragment hidden, View tab) {
        getSupportFragmentManager().beginTransaction().show(shown).hide(hidden).commit();
        // Each tab's selected state follows the tapped tab's id, so exactly one looks selected.
        findViewById(R.id.tv_tab_home).setSelected(tab.getId() == R.id.tv_tab_home);
        findViewById(R.id.tv_tab_setting).setSelected(tab.getId() == R.id.tv_tab_setting);
    }

    /** The VIP offer; a tap on either button closes it and goes to the listener. */
    public void showVipDialog(View.OnClickListener listener) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_vip);
        // The dialog closes before the listener runs, so whatever the listener opens is not under
        // it.
        View.OnClickListener close = v -> {
            dialog.dismiss();
            listener.onClick(v);
        };
        dialog.findViewById(R.id.tv_open_now).setOnClickListener(close);
        dialog.findViewById(R.id.tv_pro_restore).setOnClickListener(close);
        dialog.show();
    }

    public void buyVip(int productIndex) {
        // The callback gets whether payment went through; the text is shown only when it did not.
        billing.buy(this, productIndex, paid -> onPurchaseResult(paid, "购买未完成"));
    }

    public void restorePurchase() {
        billing.restore(this, paid -> onPurchaseResult(paid, "没有可恢复的购买"));
    }

    public void onPurchaseResult(boolean paid, String unpaidText) {
        if (!paid) {
            CommonUtil.showToast(this, unpaidText);
            return;
        }
        // The flag is stored before the event is posted, so listeners reading it on the event see
        // the new state.
        PreferenceUtil.put("isPro", true);
        EventBus.getDefault().post(new UpdateDocEvent(false));
    }

    public void refreshVipState() {
        // Only the settings tab's pro entry is hidden here.
        settingFragment.hideProEntry();
    }
}
