package app.modules.flashlight.util;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;

public class ClickUtil {
    private static long lastClickTime;

    /** True for a tap within 500 ms of the last one that passed. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Gives the view the status bar's height. */
    public static void adaptNotch(Activity activity, View view) {
        ImmersionBar.setStatusBarView(activity, view);
    }
}
