/*
 * Shows the app's name and version, goes back on the back button, and opens the privacy policy
 * page from its row.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum.UrlType;
import com.vr9.cv62.tvl.base.BaseActivity;

import lib.app.base.common.util.PreferenceUtil;

public class AboutActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Pads the top view by the status bar's height so the content below starts under the
        // status bar.
        setStatusHeight(findViewById(R.id.iv_screen));
        ((TextView) findViewById(R.id.tv_version)).setText(AppUtils.getAppName() + " V" + AppUtils.getAppVersionName());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.rly_privacy).setOnClickListener(v -> {
            // The privacy dot on the settings tab goes once the current policy has been seen.
            PreferenceUtil.put("PrivacyPolicy", BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""));
            // Opens the page the library gives for UrlTypePrivacyPolicy, after the seen value has
            // been stored.
            BFYMethod.openUrl(this, UrlType.UrlTypePrivacyPolicy);
        });
    }
}
