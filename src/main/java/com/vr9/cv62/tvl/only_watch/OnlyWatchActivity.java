/*
 * A menu screen with a back button and two entries: one starts HolidayActivity, the other starts
 * EveryDayLongActivity with a drawable resource id and two numbers as extras.
 */
package com.vr9.cv62.tvl.only_watch;

import android.content.Intent;
import android.os.Bundle;

import com.vr9.cv62.tvl.EveryDayLongActivity;
import com.vr9.cv62.tvl.HolidayActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;

/** Knowledge: the holiday screen and a long image. */
public class OnlyWatchActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_only_watch;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(findViewById(R.id.iv_screen));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_holiday).setOnClickListener(v -> startActivity(new Intent(this, HolidayActivity.class)));
        // The extras go under the keys src, width and height, and 100 and 800 are put as ints, so
        // the receiving screen has to read them as ints.
        findViewById(R.id.tv_long_image).setOnClickListener(v -> startActivity(new Intent(this, EveryDayLongActivity.class)
                .putExtra("src", R.drawable.bg_long_image).putExtra("width", 100).putExtra("height", 800)));
    }
}
