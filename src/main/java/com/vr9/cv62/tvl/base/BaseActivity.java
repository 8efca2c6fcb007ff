/*
 * Base for the app's screens on the library's activity. The library asks for the layout and then
 * the view setup; this class answers with getLayout and, after ButterKnife binding, initView. It
 * also gives screens status bar padding, press scaling and a double-tap check.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import lib.app.base.common.util.CommonUtil;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public abstract class BaseActivity extends BFYBaseActivity {
    public abstract int getLayout();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    public int getBaseLayout() {
        return getLayout();
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // Binding comes first so bound fields are set before initView uses them.
        ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initAnylayerShow() {
    }

    /**
     * Exposes the library's swipe-back layout to subclasses and callers.
     */
    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    /** Gives the view the status bar's height. */
    public void setStatusHeight(View view) {
        ImmersionBar.setStatusBarView(this, view);
    }

    /** The view shrinks a little while it is pressed. */
    public static void addScaleTouch(View view) {
        view.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Shrinks to 90% over 100 ms on press; release or cancel brings it back to full
                // size.
                v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
            }
            // Returning false leaves the event to the view's click handling, so taps still work.
            return false;
        });
    }

    /** True for a tap within 500 ms of the last one that passed. */
    public static boolean isFastClick() {
        return CommonUtil.isFastClick();
    }
}
