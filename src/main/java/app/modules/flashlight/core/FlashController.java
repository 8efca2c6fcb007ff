package app.modules.flashlight.core;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

/**
 * Drives the torch of the first camera that has a flash: steady, blinking fast or slow, or SOS.
 * One mode at a time: each mode ends the one before. The caller (FlashLightView) checks security.
 */
public class FlashController {
    private static final long[] FAST = {200, 200};
    private static final long[] SLOW = {800, 800};
    /** On and off times in turn: S (dot dot dot), O (dash dash dash), S, then a pause. */
    private static final long[] SOS = {
            200, 200, 200, 200, 200, 600,
            600, 200, 600, 200, 600, 600,
            200, 200, 200, 200, 200, 1400};

    private final CameraManager cameraManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long[] pattern;
    private int step;
    private final Runnable blink = new Runnable() {
        @Override
        public void run() {
            setTorch(step % 2 == 0);
            handler.postDelayed(this, pattern[step]);
            step = (step + 1) % pattern.length;
        }
    };

    public FlashController(BFYBaseActivity activity, String security) {
        cameraManager = activity.getSystemService(CameraManager.class);
    }

    public void generalFlash() {
        stop();
        setTorch(true);
    }

    public void fastFlash() {
        play(FAST);
    }

    public void slowFlash() {
        play(SLOW);
    }

    public void sosFlash() {
        play(SOS);
    }

    public void stop() {
        handler.removeCallbacks(blink);
        setTorch(false);
    }

    private void play(long[] onOffTimes) {
        stop();
        pattern = onOffTimes;
        step = 0;
        blink.run();
    }

    private void setTorch(boolean on) {
        try {
            for (String id : cameraManager.getCameraIdList()) {
                if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameraManager.setTorchMode(id, on);
                    return;
                }
            }
        } catch (CameraAccessException e) {
            Log.e("FlashController", "torch", e);
        }
    }
}
