package app.modules.flashlight.util;

import android.app.Activity;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;

import lib.app.base.common.util.CommonUtil;

public class ClickUtil {
    /** True for a tap within 500 ms of the last one that passed. */
    public static boolean isFastClick() {
        return CommonUtil.isFastClick();
    }

    /** Gives the view the status bar's height. */
    public static void adaptNotch(Activity activity, View view) {
        ImmersionBar.setStatusBarView(activity, view);
    }
}
