/*
 * Stand-in for the maker's SDK base activity (not to be had). It runs onPrepareCreate, puts the
 * layout from getBaseLayout into a swipe-back layout, sets up ImmersionBar, then calls
 * initBaseView and initAnylayerShow.
 */
package com.raldator.zh.bafenyilib.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public abstract class BFYBaseActivity extends AppCompatActivity {
    public ImmersionBar mImmersionBar;
    public SwipeBackLayout mSwipeBackLayout;

    public abstract int getBaseLayout();

    public abstract void initBaseView(Bundle savedInstanceState);

    public abstract void onPrepareCreate();

    public abstract void initAnylayerShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onPrepareCreate();
        super.onCreate(savedInstanceState);
        mSwipeBackLayout = new SwipeBackLayout(this);
        getLayoutInflater().inflate(getBaseLayout(), mSwipeBackLayout, true);
        setContentView(mSwipeBackLayout);
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true);
        mImmersionBar.init();
        initBaseView(savedInstanceState);
        initAnylayerShow();
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackLayout.setEnableGesture(enable);
    }
}
