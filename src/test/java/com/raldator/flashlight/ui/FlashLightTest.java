/*
 * Robolectric tests of the flashlight module against shadow cameras. Started from
 * MoreToolActivity's button, the module shows tvSecurity and no mode tap lights the torch. A
 * FlashController driven directly turns the torch on and off on the main looper's clock for each
 * mode. Pausing and stopping the screen ends a running mode. Time moves only when the main looper
 * is idled, so every scheduled flash step happens at a known point.
 */
package com.raldator.flashlight.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;

import com.vr9.cv62.tvl.more.MoreToolActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.time.Duration;

import app.modules.flashlight.core.FlashController;

@RunWith(RobolectricTestRunner.class)
public class FlashLightTest {
    private CameraManager cameras;

    /** Camera "0" has no flash, camera "1" has one, its torch off. */
    @Before
    public void addCameras() throws Exception {
        cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        // Adds camera 0 without a flash and camera 1 with one; every check reads camera 1's torch.
        for (boolean flash : new boolean[]{false, true}) {
            CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
            shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash);
            shadowOf(cameras).addCamera(flash ? "1" : "0", characteristics);
        }
        cameras.setTorchMode("1", false);
    }

    private boolean torchAfter(long millis) {
        // Advances the main looper's clock by millis and runs everything due by then, so 0 runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return shadowOf(cameras).getTorchMode("1");
    }

    @Test
    public void fromMoreToolsTheRefusedCheckDropsEveryModeTap() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MoreToolActivity more = Robolectric.buildActivity(MoreToolActivity.class).setup().get();
        more.findViewById(com.vr9.cv62.tvl.R.id.tv_flash_light).performClick();
        // This is the intent the button started, extras included, so the module is built just as
        // the host launched it.
        Intent intent = shadowOf(more).getNextStartedActivity();
        FlashLightActivity activity = Robolectric.buildActivity(FlashLightActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvSecurity).getVisibility());
        for (int id : new int[]{R.id.iv_general_flash, R.id.iv_fast_flash, R.id.iv_slow_flash, R.id.iv_sos_flash}) {
            torchAfter(1000); // past the click guard
            activity.findViewById(id).performClick();
            assertFalse(torchAfter(0));
        }
        // the host's helper itself runs the mode once the permission is granted
        boolean[] ran = {false};
        FlashLightActivity.permissionCallback.request(activity, "camera", "", new String[]{Manifest.permission.CAMERA}, () -> ran[0] = true);
        // Idling lets the permission result reach the callback before ran is checked.
        torchAfter(0);
        assertTrue(ran[0]);
    }

    @Test
    public void eachModeSwitchesTheTorchAndStopEndsIt() {
        // Drives the controller without going through the screen's buttons.
        FlashController flash = new FlashController(Robolectric.buildActivity(FlashLightActivity.class).setup().get(), "");
        flash.generalFlash();
        assertTrue(torchAfter(3000));
        flash.fastFlash();
        assertTrue(torchAfter(0));
        // Sampled every 200 ms after fastFlash: on, off, on.
        assertFalse(torchAfter(200));
        assertTrue(torchAfter(200));
        flash.slowFlash();
        assertTrue(torchAfter(400));
        assertFalse(torchAfter(400));
        flash.sosFlash();
        assertFalse(torchAfter(1100)); // after the three dots of S
        assertTrue(torchAfter(600));   // a dash of O ...
        assertTrue(torchAfter(400));   // ... lasts longer than a dot
        flash.stop();
        // stop turns the torch off at once, and nothing left scheduled lights it during the next
        // 3000 ms.
        assertFalse(torchAfter(0));
        assertFalse(torchAfter(3000));
    }

    @Test
    public void leavingTheScreenStopsTheFlash() {
        // Replaces the static hook with one that runs the mode at once; because it is static, it
        // stays set after this test.
        FlashLightActivity.permissionCallback = (activity, key, rationale, permissions, onGranted) -> onGranted.run();
        ActivityController<FlashLightActivity> controller = Robolectric.buildActivity(FlashLightActivity.class).setup();
        controller.get().flashLightView.flashController.fastFlash();
        // Pausing and stopping the screen must end the fast flash at once and leave no toggle
        // pending.
        controller.pause().stop();
        assertFalse(torchAfter(0));
        assertFalse(torchAfter(1000));
    }
}
