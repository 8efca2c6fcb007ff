/*
 * Plain screen: initView passes iv_screen to setStatusHeight, and the back button finishes the
 * activity unless isFastClick flags the tap.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

@SuppressLint("NonConstantResourceId")
public class HolidayActivity extends BaseActivity {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @Override
    public int getLayout() {
        return R.layout.activity_holiday;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view){
        if (isFastClick())
            return;
        if (view.getId() == R.id.iv_back){
            finish();
        }
    }
}
