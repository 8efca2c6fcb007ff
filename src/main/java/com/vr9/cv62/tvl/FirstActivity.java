/*
 * Gate screen shown before MainActivity. It turns off the swipe-back gesture and adds a scale
 * touch effect to rl_wifi_discorrect. Tapping that view swaps it for rl_wifi_correct, opens
 * MainActivity and finishes itself. The back key needs two presses within two seconds to close the
 * screen.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

public class FirstActivity extends BaseActivity {
    @BindView(R.id.rl_wifi_discorrect)
    public RelativeLayout rl_wifi_discorrect;
    @BindView(R.id.rl_wifi_correct)
    public ConstraintLayout rl_wifi_correct;

    @Override
    public int getLayout() {
        return R.layout.activity_first;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        addScaleTouch(rl_wifi_discorrect);
        getSwipeBackLayout().setEnableGesture(false);
    }
    /**
     * Starts at 0, so the first back press always shows the toast.
     */
    public long lastBackPressTime;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With a first press at time t, a press at t+1500 ms finishes the activity; one at
            // t+2500 ms shows the toast again and restarts the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
                Toast.makeText(FirstActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // The back key is consumed in both branches, so the default back handling never runs.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @OnClick({R.id.rl_wifi_discorrect,R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_wifi_discorrect:
                rl_wifi_discorrect.setVisibility(View.GONE);
                rl_wifi_correct.setVisibility(View.VISIBLE);
                // MainActivity is started before finish so the task is not left empty.
                startActivity(new Intent(this,MainActivity.class));
                finish();
                break;
        }
    }
}
