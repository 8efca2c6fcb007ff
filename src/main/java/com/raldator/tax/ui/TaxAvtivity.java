/*
 * First step of a three-screen tax calculation: it collects a monthly salary plus optional
 * remuneration and royalty amounts, validates them, and stores them as floats in TaxUtils static
 * fields. The security string travels through the static security field rather than the intent
 * extra; startActivity sets it, and initBaseView and the back handlers read it. A text watcher
 * restyles the next button depending on whether the salary field is empty. onNextClick copies the
 * same security value into TaxSecondAvtivity's static field before launching that screen, then
 * finishes this one.
 */
package com.raldator.tax.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.blankj.utilcode.util.ToastUtils;

import app.modules.tax.core.TaxUtils;
import com.gyf.immersionbar.OnKeyboardListener;

public class TaxAvtivity extends BFYBaseActivity {
    /**
     * Static so it can be set before the activity exists; initBaseView reads this field rather
     * than the intent extra, so launches must go through startActivity.
     */
    public static String security;
    public EditText etSalary;
    public EditText etRemuneration;
    public EditText etRoyalty;
    public TextView tvNext;

    public static void startActivity(Context context, String s) {
        Intent intent = new Intent(context, TaxAvtivity.class).putExtra("security", s);
        security = s;
        context.startActivity(intent);
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_tax;
    }

    @Override
    public void onBackPressed() {
        // Back is routed to TaxUtils.goBack with the security string instead of the default
        // finish.
        TaxUtils.goBack(this, security);
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void initBaseView(Bundle bundle) {
        setSwipeBackEnable(false);
        TaxUtils.adjustNotch(this, findViewById(R.id.ivNotch));
        // The keyboard listener only logs the popup state and keyboard height it receives.
        mImmersionBar.setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                Log.i("weibo", "onKeyboardChange: " + keyboardHeight + "sss" + isPopup);
            }
        });
        etSalary = findViewById(R.id.et_salary);
        etRemuneration = findViewById(R.id.et_remuneration);
        etRoyalty = findViewById(R.id.et_royalty);
        tvNext = findViewById(R.id.tv_next);
        etSalary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty salary gives the active background with black text, and clearing
                // the field restores the inactive background with white text; the value itself is
                // not validated here.
                if (s.length() > 0) {
                    tvNext.setBackground(ContextCompat.getDrawable(TaxAvtivity.this, R.mipmap.bg_tax_next));
                    tvNext.setTextColor(ContextCompat.getColor(TaxAvtivity.this, R.color.color_000000_100));
                } else {
                    tvNext.setBackground(ContextCompat.getDrawable(TaxAvtivity.this, R.mipmap.bg_tax_next_no));
                    tvNext.setTextColor(ContextCompat.getColor(TaxAvtivity.this, R.color.color_ffffff_100));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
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
     * Checks run in order and stop at the first failure with a toast. Salary is required, and each
     * non-empty field must pass TextUtils.isDigitsOnly or TaxUtils.isValidAmount.
     */
    public final void onNextClick(View view) {
        if (TaxUtils.isFastClick()) return;
        if (etSalary.getText().length() <= 0) {
            ToastUtils.showShort("请输入【月薪】");
            return;
        } else {
            if (!(TextUtils.isDigitsOnly(etSalary.getText()) || TaxUtils.isValidAmount(etSalary.getText().toString()))) {
                ToastUtils.showShort("【月薪】格式输入有误，请重新输入");
                return;
            }
        }
        if (etRemuneration.length() > 0) {
            if (!(TextUtils.isDigitsOnly(etRemuneration.getText()) || TaxUtils.isValidAmount(etRemuneration.getText().toString()))) {
                ToastUtils.showShort("【稿酬】格式输入有误，请重新输入");
                return;
            }
        }
        if (etRoyalty.length() > 0) {
            if (!(TextUtils.isDigitsOnly(etRoyalty.getText()) || TaxUtils.isValidAmount(etRoyalty.getText().toString()))) {
                ToastUtils.showShort("【特许权使用费】格式输入有误，请重新输入");
                return;
            }
        }
        // Parsing happens only after the checks, so it sees only text that passed one of them.
        // Empty optional fields become 0; for example, a salary of 10000 with both other fields
        // empty stores 10000, 0 and 0.
        TaxUtils.salary = Float.parseFloat(etSalary.getText().toString());
        TaxUtils.remuneration = etRemuneration.getText().toString().length() > 0 ? Float.parseFloat(etRemuneration.getText().toString()) : 0;
        TaxUtils.royalty = etRoyalty.getText().toString().length() > 0 ? Float.parseFloat(etRoyalty.getText().toString()) : 0;
        Intent intent = new Intent(TaxAvtivity.this, TaxSecondAvtivity.class);
        intent.putExtra("security", security);
        // Assigned before startActivity because TaxSecondAvtivity reads its static field, not the
        // extra, when it builds its view.
        TaxSecondAvtivity.security = security;
        startActivity(intent);
        // Finishing removes this screen once its values are stored in TaxUtils.
        finish();
    }
}
