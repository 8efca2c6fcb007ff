/*
 * Runs a form for a new event: the user enters a name and picks a date through
 * RemembranceDatePicker. updateDate applies a chosen date and lunar flag. For a lunar choice it
 * also builds a Chinese lunar label, and for either calendar it recomputes dateMillis from the
 * date text. The finish button checks the name and date, then saves through
 * DataDB.saveImportanceMessage with the current date, isLunar, dateMillis and lunarText. It then
 * stores "on_resume" as true and closes. The focus listener on the name field swaps its hint out
 * while typing and back when the field is left empty.
 */
package com.raldator.remembrance.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.raldator.remembrance.core.data.DataDB;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import lib.app.base.common.util.PreferenceUtil;

import app.remembrance.datepicker.ClickGuard;
import app.remembrance.datepicker.RemembranceDatePicker;
import app.remembrance.datepicker.lunar.LunarConverter;
import app.remembrance.datepicker.lunar.util.LunarCalendarUtil;
import app.remembrance.datepicker.lunar.util.LunarTextParser;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @ClassName: AddEventActivity
 * @Description: 添加事件
 */
public class AddEventActivity extends BFYBaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AddEventActivity.class);
        context.startActivity(intent);
    }

    /**
     * Holds the field's original hint while focus clears it, so it can be restored when focus
     * leaves an empty field.
     */
    public String hint = "";
    /**
     * "无" marks no date; the finish check rejects it, but initBaseView replaces it with today's
     * text at startup.
     */
    public String date = "无";
    public boolean isLunar = false;
    /**
     * Set by updateDateMillis, from the startup date and again on each updateDate.
     */
    public long dateMillis = 0;//添加日期的时间戳
    public String lunarText = "";//农历日期文本
    /**
     * updateDate and updateDateMillis later read parts 0, 1 and 2 of this text through
     * LunarTextParser.getPart and parse each as an int.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年M月d日");
    public EditText nameEditText;
    public TextView timeTextView;
    public Realm realm;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_add_event;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        ClickGuard.adjustNotch(this, findViewById(R.id.iv_screen));

        // Obtained once here and reused by the finish handler for every save.
        realm = Realm.getDefaultInstance();

        nameEditText = findViewById(R.id.edit_name);
        timeTextView = findViewById(R.id.tv_time);
        findViewById(R.id.iv_back).setOnClickListener(view -> {//返回
            if (ClickGuard.isFastClick()) return;
            hideKeyboard();
            finish();
        });
        findViewById(R.id.tv_finish).setOnClickListener(v -> {//完成

            // Rejects names made only of spaces and newlines, so "  \n " becomes empty and fails;
            // tabs or other whitespace still pass.
            if (nameEditText.getText().toString().replaceAll("\n", "").replaceAll(" ", "").isEmpty()) {
                Toast.makeText(this, "请输入事件名称！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (nameEditText == null || nameEditText.getText().toString().isEmpty()) {
                Toast.makeText(this, "请输入事件名称！", Toast.LENGTH_SHORT).show();
                return;
            }
            // null, empty or the "无" placeholder all count as no date chosen.
            if (date == null || date.equals("") || date.equals("无")) {
                Toast.makeText(this, "请输入日期！", Toast.LENGTH_SHORT).show();
                return;
            }
            hideKeyboard();
            // The stored name has newlines removed but keeps its spaces.
            DataDB.saveImportanceMessage(realm, nameEditText.getText().toString().replaceAll("\n", ""), date, isLunar, dateMillis, lunarText);
            PreferenceUtil.put("on_resume", true);
            finish();
        });
        findViewById(R.id.rtl_set_time).setOnClickListener(view ->//选择
        {
            hideKeyboard();
            // The picker receives the current date text and lunar flag.
            RemembranceDatePicker.show(AddEventActivity.this, date, isLunar);
        });

        initNameInput();

        // The default date is set after the listeners are wired, with its dateMillis.
        date = dateFormat.format(new Date());
        timeTextView.setText(date);
        updateDateMillis();
    }

    public final void initNameInput() {
        // All three watcher callbacks are empty; the focus listener below does the real work.
        TextWatcher textWatcher = new TextWatcher() {
            // 输入前的监听
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            // 输入中的监听
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            // 输入后的监听
            @Override
            public void afterTextChanged(Editable s) {

            }


        };
        nameEditText.addTextChangedListener(textWatcher);

        nameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //焦点监听
                if (!hasFocus) {
                    //失去焦点、输入结束
                    InputMethodManager imm = (InputMethodManager) nameEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Losing focus hides the keyboard before the hint is restored.
                    imm.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);

                    if (TextUtils.isEmpty(nameEditText.getText().toString())) {


                        // Restores the remembered hint only when nothing was typed.
                        nameEditText.setHint(hint);
                    }
                    nameEditText.setCursorVisible(false);
                } else {
                    //获取焦点、开始输入

                    if (!TextUtils.isEmpty(nameEditText.getHint().toString())) {
                        //不为空
                        hint = nameEditText.getHint().toString();
                    }
                    nameEditText.setHint("");
                    // Puts the cursor after the last character each time the field gains focus.
                    nameEditText.setSelection(nameEditText.length());
                    nameEditText.setCursorVisible(true);

                }

            }
        });
    }

    /**
     * Expects date text with three numeric parts; a part that parseInt cannot read throws
     * NumberFormatException.
     */
    public void updateDate(String date, boolean isLunar) {
        this.isLunar = isLunar;
        this.date = date;
        if (isLunar) {
            // Builds the lunar conversion from the year, month and day parts of the picked text.
            LunarConverter lunarConverter = LunarConverter.fromSolar(Integer.parseInt(LunarTextParser.getPart(date, 0)), Integer.parseInt(LunarTextParser.getPart(date, 1)), Integer.parseInt(LunarTextParser.getPart(date, 2)));

            // The year name comes from the lunar year minus 4 passed to getYearName, followed by
            // "年".
            String year = LunarCalendarUtil.getYearName(lunarConverter.getLunar().getYear() - 4) + "年";
            String month;
            String day;
            // In a year with a leap month, a date inside that month is labelled "闰" plus
            // getLeapMonth's value; every other case uses the lunar month. Both pass
            // lunarMonthName a zero-based index, month - 1.
            if (LunarCalendarUtil.getLeapMonth(lunarConverter.getLunar().getYear()) != 0) {//该年有闰月
                if (lunarConverter.getLunar().isLeap()) {//闰月
                    month = "闰" + RemembranceDatePicker.lunarMonthName(LunarCalendarUtil.getLeapMonth(lunarConverter.getLunar().getYear()) - 1) + "月";
                } else {
                    month = RemembranceDatePicker.lunarMonthName(lunarConverter.getLunar().getMonth() - 1) + "月";
                }
            } else {//该年没有闰月
                month = RemembranceDatePicker.lunarMonthName(lunarConverter.getLunar().getMonth() - 1) + "月";
            }


            // Day labels: 1–10 give "初" with index day-1, 11–19 give "十" with index day-11, 20 is
            // "二十", 30 is "三十", and 21–29 give "廿" with index day-21; day 25 yields "廿" plus
            // lunarMonthName(4).
            if (lunarConverter.getLunar().getDay() - 1 <= 9) {
                day = "初" + RemembranceDatePicker.lunarMonthName(lunarConverter.getLunar().getDay() - 1);
            } else {
                if (lunarConverter.getLunar().getDay() <= 19) {
                    day = "十" + RemembranceDatePicker.lunarMonthName(lunarConverter.getLunar().getDay() - 10 - 1);
                } else {
                    if (lunarConverter.getLunar().getDay() == 20) {
                        day = "二十";
                    } else {
                        if (lunarConverter.getLunar().getDay() == 30) {
                            day = "三十";
                        } else {

                            day = "廿" + RemembranceDatePicker.lunarMonthName(lunarConverter.getLunar().getDay() - 20 - 1);
                        }

                    }
                }
            }

            // The composed label is both kept for saving and shown in timeTextView.
            lunarText = year + month + day;
            timeTextView.setText(year + month + day);

        } else {
            // Solar dates are shown exactly as passed in, and carry no lunar label.
            lunarText = "";
            timeTextView.setText(date);
        }
        // Runs for both calendars, always from the date text, not from the lunar label.
        updateDateMillis();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initAnylayerShow() {

    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's token so the keyboard closes whichever field holds focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public final void updateDateMillis() {
        // The three parts are reassembled as "year.month.day" after int parsing, which drops
        // leading zeros ("05" becomes "5"); "" is the second argument, and getTime() of the result
        // becomes dateMillis.
        dateMillis = LunarTextParser.parse(Integer.parseInt(LunarTextParser.getPart(date, 0)) + "." + Integer.parseInt(LunarTextParser.getPart(date, 1)) + "." + Integer.parseInt(LunarTextParser.getPart(date, 2)), "").getTime();
    }
}
