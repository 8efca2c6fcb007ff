/* Guards the remembrance screens' taps against double taps and fits their top space to the status bar. */
package app.remembrance.datepicker;

import android.app.Activity;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;

import lib.app.base.common.util.CommonUtil;

public class ClickGuard {
    /** True for a tap within 500 ms of the last one that passed. */
    public static boolean isFastClick() {
        return CommonUtil.isFastClick();
    }

    /** Gives the view the status bar's height, so the content below starts under the status bar (and notch). */
    public static void adjustNotch(Activity activity, View view) {
        ImmersionBar.setStatusBarView(activity, view);
    }
}
