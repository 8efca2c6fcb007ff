/*
 * Second step of the tax flow: it reads optional deduction and donation amounts, validates them,
 * and stores them in TaxUtils next to the salary values from the first screen. The security string
 * arrives in the static field, which TaxAvtivity sets before launching this screen, and is passed
 * on to TaxDoneAvtivity the same way before this screen finishes.
 */
package com.raldator.tax.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.blankj.utilcode.util.ToastUtils;

import app.modules.tax.core.TaxUtils;

public class TaxSecondAvtivity extends BFYBaseActivity {
    public static String security;
    public EditText etDeduct;
    public EditText etDonation;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_tax_second;
    }

    /**
     * Back goes through TaxUtils.goBack with the security string rather than the default finish.
     */
    @Override
    public void onBackPressed() {
        TaxUtils.goBack(this, security);
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void initBaseView(Bundle bundle) {
        setSwipeBackEnable(false);
        TaxUtils.adjustNotch(this, findViewById(R.id.ivNotch));
        etDeduct = findViewById(R.id.et_deduct);
        etDonation = findViewById(R.id.et_donation);
        TextView tvNext = findViewById(R.id.tv_next);
        tvNext.setOnClickListener(this::onNextClick);
        findViewById(R.id.ivBack).setOnClickListener(this::onBackClick);
        if (SecurityVerify.securityPackageName(getPackageName(), security)) {
            findViewById(R.id.tvSecurity).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tvSecurity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPrepareCreate() {

    }

    private void onBackClick(View view) {
        if (TaxUtils.isFastClick()) return;
        TaxUtils.goBack(this, security);
    }

    /**
     * Both fields are optional. A non-empty field must pass TextUtils.isDigitsOnly or
     * TaxUtils.isValidAmount, and the first field that fails stops the step with a toast.
     */
    public final void onNextClick(View view) {
        if (TaxUtils.isFastClick()) return;
        if (etDeduct.length() > 0) {
            if (!(TextUtils.isDigitsOnly(etDeduct.getText()) || TaxUtils.isValidAmount(etDeduct.getText().toString()))) {
                ToastUtils.showShort("【每月合计扣除】格式输入有误，请重新输入");
                return;
            }
        }
        if (etDonation.length() > 0) {
            if (!(TextUtils.isDigitsOnly(etDonation.getText()) || TaxUtils.isValidAmount(etDonation.getText().toString()))) {
                ToastUtils.showShort("【捐赠】格式输入有误，请重新输入");
                return;
            }
        }
        // Empty fields store 0, so TaxDoneAvtivity subtracts nothing for them.
        TaxUtils.deduct = etDeduct.getText().toString().length() > 0 ? Float.parseFloat(etDeduct.getText().toString()) : 0;
        TaxUtils.donation = etDonation.getText().toString().length() > 0 ? Float.parseFloat(etDonation.getText().toString()) : 0;
        Intent intent = new Intent(TaxSecondAvtivity.this, TaxDoneAvtivity.class);
        intent.putExtra("security", security);
        // Assigned before startActivity because TaxDoneAvtivity reads this static field, not the
        // extra, in its initBaseView.
        TaxDoneAvtivity.security = security;
        startActivity(intent);
        finish();
    }
}
