package com.vr9.cv62.tvl.more;

import android.os.Bundle;

import com.raldator.remembrance.ui.RemembranceDayActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;

/** The tool modules, each started through its own startActivity with what it takes. */
public class MoreToolActivity extends BaseActivity {
    /** The licence string handed to the modules; no key is made, so their check refuses. */
    public String security = "";

    @Override
    public int getLayout() {
        return R.layout.activity_more_tool;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(findViewById(R.id.iv_screen));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_remembrance).setOnClickListener(v -> RemembranceDayActivity.startActivity(this, security));
    }
}
