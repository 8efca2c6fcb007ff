/*
 * Final step of the tax flow: it computes one annual tax figure from the values the two earlier
 * screens stored in TaxUtils and shows it as a whole number. Both buttons only finish the screen.
 */
package com.raldator.tax.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.modules.tax.core.TaxUtils;

public class TaxDoneAvtivity extends BFYBaseActivity {
    public static String security;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_tax_done;
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void initBaseView(Bundle bundle) {
        setSwipeBackEnable(false);
        TaxUtils.adjustNotch(this, findViewById(R.id.ivNotch));
        TextView tvResult = findViewById(R.id.tv_result);
        // Annual income is twelve months of salary plus remuneration and royalty; the taxable
        // amount then subtracts deduct, donation and a fixed 60000.
        float income = TaxUtils.salary * 12 + TaxUtils.remuneration + TaxUtils.royalty;
        float standardDeduction = 60000;
        long tax;
        float taxable = income - TaxUtils.deduct - TaxUtils.donation - standardDeduction;
        // The bracket rate multiplies the whole taxable amount, and the cast to long drops the
        // fraction. For example, a salary of 10000 with everything else 0 gives 120000 - 60000 =
        // 60000, which falls in the 0.1 band, so 6000 is shown. A taxable amount of zero or less
        // shows 0.
        if (taxable <= 0) {
            tax = 0;
        } else if (taxable <= 36000) {
            tax = (long) (taxable * 0.03f);
        } else if (taxable <= 144000) {
            tax = (long) (taxable * 0.1f);
        } else if (taxable <= 300000) {
            tax = (long) (taxable * 0.2f);
        } else if (taxable <= 420000) {
            tax = (long) (taxable * 0.25f);
        } else if (taxable <= 660000) {
            tax = (long) (taxable * 0.3f);
        } else if (taxable <= 960000) {
            tax = (long) (taxable * 0.35f);
        } else {
            tax = (long) (taxable * 0.45f);
        }
        tvResult.setText(tax + "");
        findViewById(R.id.tv_pop).setOnClickListener(this::onPopClick);
        findViewById(R.id.tv_done).setOnClickListener(this::onDoneClick);
        // The security warning is hidden only when SecurityVerify accepts the package name with
        // the static security value that TaxSecondAvtivity set.
        if (SecurityVerify.securityPackageName(getPackageName(), security)) {
            findViewById(R.id.tvSecurity).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tvSecurity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPrepareCreate() {

    }

    private void onPopClick(View view) {
        if (TaxUtils.isFastClick()) return;
        finish();
    }

    private void onDoneClick(View view) {
        if (TaxUtils.isFastClick()) return;
        finish();
    }
}
