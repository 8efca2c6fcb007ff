package com.vr9.cv62.tvl.more;

import android.os.Bundle;

import com.raldator.flashlight.ui.FlashLightActivity;
import com.raldator.remembrance.ui.RemembranceDayActivity;
import com.raldator.tax.ui.TaxAvtivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;

import lib.app.base.common.util.PermissionUtil;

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
        findViewById(R.id.tv_tax).setOnClickListener(v -> TaxAvtivity.startActivity(this, security));
        findViewById(R.id.tv_flash_light).setOnClickListener(v -> FlashLightActivity.startActivity(this, security,
                (activity, key, rationale, permissions, onGranted) -> PermissionUtil.requestPermission(activity, key, 1,
                        rationale, permissions, granted -> {
                            if (granted) onGranted.run();
                        })));
        findViewById(R.id.tv_remembrance).setOnClickListener(v -> RemembranceDayActivity.startActivity(this, security));
    }
}
