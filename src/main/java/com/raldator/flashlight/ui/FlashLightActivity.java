/*
 * Runs the flashlight screen and keeps the screen on while it is open. startActivity stores the
 * PermissionHelper in a static field and passes the security string as an intent extra.
 * initBaseView reads both back and gives them to the embedded FlashLightView, or closes the screen
 * when there is no helper. onStop stops the flash.
 */
package com.raldator.flashlight.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.modules.flashlight.util.ClickUtil;
import app.modules.flashlight.util.PermissionHelper;

public class FlashLightActivity extends BFYBaseActivity {
    public FlashLightView flashLightView;
    /**
     * Static because an Intent cannot carry the helper; it holds whatever the latest startActivity
     * call supplied.
     */
    public static PermissionHelper permissionCallback;

    public static void startActivity(Context context, String security, PermissionHelper permissionCallback) {
        // Assigned before the launch because initBaseView reads this field when the new activity
        // builds its view.
        FlashLightActivity.permissionCallback = permissionCallback;
        Intent intent = new Intent(context, FlashLightActivity.class);
        intent.putExtra("security", security);
        context.startActivity(intent);
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_flash_light;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // Recreated after the process was killed, the screen has no helper, which only
        // startActivity can supply, so it closes.
        if (permissionCallback == null) {
            finish();
            return;
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ClickUtil.adaptNotch(this, findViewById(R.id.ivNotch));
        flashLightView = findViewById(R.id.flashLightView);
        // setup must run before any button tap, because the view's click handlers return early
        // while their controller is null.
        flashLightView.setup(this, getIntent().getStringExtra("security"), FlashLightActivity.permissionCallback);
        findViewById(R.id.ivBack).setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        if (ClickUtil.isFastClick()) return;
        this.finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The view's stopFlash runs every time the activity stops, so flashing does not continue
        // after the page is hidden.
        flashLightView.stopFlash();
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initAnylayerShow() {

    }
}
