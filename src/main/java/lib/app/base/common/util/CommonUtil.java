/*
 * Static helpers shared across screens: a tap debounce whose last accepted time lives in the
 * public static lastClickTime, lookups of a string array and of a remote switch, toast and log
 * shortcuts, bitmap scaling, and two probes of the largest EGL pbuffer width, one per EGL API.
 */
package lib.app.base.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.vr9.cv62.tvl.R;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

public class CommonUtil {
    /**
     * Elapsed-realtime milliseconds of the last accepted tap; tests set it to 0 to start fresh.
     */
    public static long lastClickTime;

    /** True for a tap within 500 ms of the last one that passed. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Only accepted taps move the time. With a pass at 1000, a tap at 1300 is refused, and a
        // tap at 1600 passes even though it comes only 300 ms after the refused one.
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static String getHomeTitle(int index) {
        // index must lie inside the home_title array, or the lookup throws.
        return Utils.getApp().getResources().getStringArray(R.array.home_title)[index];
    }

    /** The payment switch, a remote parameter. */
    public static boolean isPayEnabled() {
        // parseBoolean ignores case and treats anything but true as false, and a missing key
        // yields false.
        return Boolean.parseBoolean(BFYConfig.getOtherParamsForKey("PayEnabled", "false"));
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Analytics event: written to the log, no analytics service is used. */
    public static void logEvent(Context context, String event) {
        Log.i("logEvent", event);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The largest pbuffer width of the display's configs, through EGL14; 0 when unknown. */
    public static int getMaxTextureSizeApi24() {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(display, version, 0, version, 1);
        int[] count = new int[1];
        // At most 256 configs are read, and count receives how many were filled.
        EGLConfig[] configs = new EGLConfig[256];
        EGL14.eglGetConfigs(display, configs, 0, configs.length, count, 0);
        int max = 0;
        int[] size = new int[1];
        for (int i = 0; i < count[0]; i++) {
            EGL14.eglGetConfigAttrib(display, configs[i], EGL14.EGL_MAX_PBUFFER_WIDTH, size, 0);
            max = Math.max(max, size[0]);
        }
        // The display is terminated after the probe, and 0 comes back when no config is returned.
        EGL14.eglTerminate(display);
        return max;
    }

    /** The same through EGL10, before API 24. */
    public static int getMaxTextureSizeLegacy() {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        javax.microedition.khronos.egl.EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(display, new int[2]);
        int[] count = new int[1];
        javax.microedition.khronos.egl.EGLConfig[] configs = new javax.microedition.khronos.egl.EGLConfig[256];
        egl.eglGetConfigs(display, configs, configs.length, count);
        int max = 0;
        int[] size = new int[1];
        for (int i = 0; i < count[0]; i++) {
            egl.eglGetConfigAttrib(display, configs[i], EGL10.EGL_MAX_PBUFFER_WIDTH, size);
            max = Math.max(max, size[0]);
        }
        egl.eglTerminate(display);
        return max;
    }
}
