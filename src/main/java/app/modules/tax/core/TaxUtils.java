package app.modules.tax.core;

import android.app.Activity;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.raldator.tax.ui.TaxAvtivity;
import com.raldator.tax.ui.TaxSecondAvtivity;

import lib.app.base.common.util.CommonUtil;

/** The amounts the tax screens hand on to each other, and their shared helpers. */
public class TaxUtils {
    public static float salary;
    public static float remuneration;
    public static float royalty;
    public static float deduct;
    public static float donation;

    /** A plain decimal amount, such as 1234.5. */
    public static boolean isValidAmount(String text) {
        return text.matches("\\d+(\\.\\d+)?");
    }

    /** True for a tap within 500 ms of the last one that passed. */
    public static boolean isFastClick() {
        return CommonUtil.isFastClick();
    }

    /** Gives the view the status bar's height. */
    public static void adjustNotch(Activity activity, View view) {
        ImmersionBar.setStatusBarView(activity, view);
    }

    /**
     * Leaves the step. The first step finishes itself when it starts the second, so leaving the
     * second starts the first again with the security string.
     */
    public static void goBack(Activity activity, String security) {
        if (activity instanceof TaxSecondAvtivity) {
            TaxAvtivity.startActivity(activity, security);
        }
        activity.finish();
    }
}
