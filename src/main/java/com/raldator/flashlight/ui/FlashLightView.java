/*
 * Inflates a panel with four flash-mode buttons: general, fast, slow and SOS. Each tap must pass
 * three gates in order: ClickUtil.isFastClick, a SecurityVerify check of the package name against
 * the security string, and a non-null controller. Only then does it ask the PermissionHelper for
 * the camera permission. The helper's callback then starts the matching FlashController mode.
 * setup supplies the activity, security string and helper and creates the controller. setup must
 * therefore be called before any tap. stopFlash passes the stop request to the controller.
 */
package com.raldator.flashlight.ui;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.modules.flashlight.core.FlashController;
import app.modules.flashlight.util.ClickUtil;
import app.modules.flashlight.util.PermissionHelper;

public class FlashLightView extends ConstraintLayout {
    public BFYBaseActivity activity;
    public FlashController flashController;
    public String security;
    public PermissionHelper permissionHelper;


    public FlashLightView(@NonNull Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_flash_light, this);
        // Each listener captures the constructor's context, and the handlers use it only to read
        // the package name.
        findViewById(R.id.iv_general_flash).setOnClickListener(view -> onGeneralFlashClick(context, view));
        findViewById(R.id.iv_fast_flash).setOnClickListener(view -> onFastFlashClick(context, view));
        findViewById(R.id.iv_slow_flash).setOnClickListener(view -> onSlowFlashClick(context, view));
        findViewById(R.id.iv_sos_flash).setOnClickListener(view -> onSosFlashClick(context, view));
    }
    // region general flash

    private void onGeneralFlashClick(Context context, View view) {
        if (ClickUtil.isFastClick()) return;
        // When verification fails, the tap is dropped without a message; setup shows tvSecurity in
        // that case instead.
        if (!SecurityVerify.securityPackageName(context.getPackageName(), security)) return;
        // flashController is created only in setup, so null here means setup never ran, and the
        // log line asks for the custom view to be initialized.
        if (flashController == null) {
            Log.i("FlashLightView", "FlashLightView: ******自定义view需要初始化*****\n******自定义view需要初始化*****\n******自定义view需要初始化*****\n******自定义view需要初始化*****");
            return;
        }
        // The mode starts only from the helper's callback, with the "camera" key, the rationale
        // text and the CAMERA permission; setup must have supplied permissionHelper and activity.
        permissionHelper.request(activity, "camera", "相机权限:用于使用手电筒功能", new String[]{Manifest.permission.CAMERA}, this::startGeneralFlash);
    }

    private void startGeneralFlash() {
        flashController.generalFlash();
    }
    // endregion general flash

    // region fast flash

    private void onFastFlashClick(Context context, View view) {
        if (ClickUtil.isFastClick()) return;
        if (!SecurityVerify.securityPackageName(context.getPackageName(), security)) return;
        if (flashController == null) {
            Log.i("FlashLightView", "FlashLightView: ******自定义view需要初始化*****\n******自定义view需要初始化*****\n******自定义view需要初始化*****\n******自定义view需要初始化*****");
            return;
        }
        // Same gate order as the general button; only the callback differs.
        permissionHelper.request(activity, "camera", "相机权限:用于使用手电筒功能", new String[]{Manifest.permission.CAMERA}, this::startFastFlash);
    }

    private void startFastFlash() {
        flashController.fastFlash();
    }
    // endregion fast flash

    // region slow flash

    private void onSlowFlashClick(Context context, View view) {
        if (ClickUtil.isFastClick()) return;
        if (!SecurityVerify.securityPackageName(context.getPackageName(), security)) return;
        if (flashController == null) {
            Log.i("FlashLightView", "FlashLightView: ******自定义view需要初始化*****\n******自定义view需要初始化*****\n******自定义view需要初始化*****\n******自定义view需要初始化*****");
            return;
        }
        permissionHelper.request(activity, "camera", "相机权限:用于使用手电筒功能", new String[]{Manifest.permission.CAMERA}, this::startSlowFlash);
    }

    private void startSlowFlash() {
        flashController.slowFlash();
    }
    // endregion slow flash

    // region sos flash

    private void onSosFlashClick(Context context, View view) {
        if (ClickUtil.isFastClick()) return;
        if (!SecurityVerify.securityPackageName(context.getPackageName(), security)) return;
        if (flashController == null) {
            Log.i("FlashLightView", "FlashLightView: ******自定义view需要初始化*****\n******自定义view需要初始化*****\n******自定义view需要初始化*****\n******自定义view需要初始化*****");
            return;
        }
        // The SOS button follows the same pattern and ends in FlashController.sosFlash.
        permissionHelper.request(activity, "camera", "相机权限:用于使用手电筒功能", new String[]{Manifest.permission.CAMERA}, this::startSosFlash);
    }

    private void startSosFlash() {
        flashController.sosFlash();
    }
    // endregion sos flash

    public void stopFlash() {
        // Called from the activity's onStop; it relies on setup having created flashController.
        flashController.stop();
    }

    public void setup(BFYBaseActivity activity, String security, PermissionHelper permissionHelper) {
        this.security = security;
        this.activity = activity;
        this.permissionHelper = permissionHelper;
        // Each setup call builds a new controller from the given activity and security string.
        flashController = new FlashController(activity, security);
        // Runs the same check that every click handler repeats, so tvSecurity is visible exactly
        // when taps would be ignored.
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(activity.getPackageName(), security) ? GONE : VISIBLE);

    }
}
