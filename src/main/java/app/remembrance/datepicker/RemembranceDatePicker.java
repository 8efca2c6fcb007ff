/*
 * Shows a bottom-sheet dialog with year, month and day wheels for picking a date no later than
 * today, in either Gregorian or lunar form, and passes the result to AddEventActivity.updateDate
 * as a solar date string. All state is static and shared. show resets it and binds the three
 * WheelPicker views. The builders (dataInit, buildLunarMonths, buildDayItems,
 * refreshGregorianDays, updateGregorianMonths) then rebuild the item lists and keep the selected
 * positions, texts and numbers in step. Wheel listeners and the two mode tabs call back into these
 * builders, so the wheels must be bound before any builder runs.
 */
package app.remembrance.datepicker;

import android.animation.Animator;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.raldator.remembrance.ui.AddEventActivity;
import com.raldator.remembrance.ui.R;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.itheima.wheelpicker.WheelPicker;

import app.remembrance.datepicker.lunar.LunarConverter;
import app.remembrance.datepicker.lunar.util.LunarCalendarUtil;
import app.remembrance.datepicker.lunar.util.LunarTextParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Holds no instance state; every method and field is static, so only one picker dialog can be live
 * at a time without the two overwriting each other's selection.
 */
public class RemembranceDatePicker {


    /**
     * Set from the dialog's views in show's bind callback; every builder dereferences these, so
     * they are null until that callback has run.
     */
    public static WheelPicker yearWheel;
    public static WheelPicker monthWheel;
    public static WheelPicker dayWheel;
    /**
     * Backing lists for the three wheels. Each builder replaces them with new lists, so a wheel
     * position is only meaningful against the list most recently passed to setData.
     */
    public static List<String> yearItems, monthItems, dayItems;

    /**
     * Always the exact text of the chosen wheel item, such as "2024年", "闰四月" or "初五". The save
     * handler and the Gregorian builders compare these strings against freshly built lists.
     */
    public static String selectedYearText, selectedMonthText, selectedDayText; // 当前选中的年、月、日
    /**
     * selectedYear/Month/Day hold solar numbers in Gregorian mode and lunar numbers in lunar mode.
     * In lunar mode the month listener stores the list position plus one, which after a leap item
     * is one more than the month number. dayIndex and monthIndex are wheel positions. today* and
     * maxLunar* are today's solar and lunar dates, the upper limits for both modes.
     */
    public static int selectedYear, selectedMonth, selectedDay, dayIndex, monthIndex, pickedYear, todayYear, todayMonth, todayDay, maxLunarYear, maxLunarMonth, maxLunarDay;
    /**
     * Use the default locale and time zone; show only reads today's parts through them.
     */
    public static SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    public static SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
    public static SimpleDateFormat dayFormat = new SimpleDateFormat("dd");

    /**
     * Written by buildLunarMonths for the year last built. buildDayItems and the save handler read
     * it to tell whether a leap item sits in monthItems.
     */
    public static boolean leapMonth = false; // 是否有闰月
    /**
     * The current mode. The tab handlers flip it and both wheel listeners branch on it, so it must
     * match which kind of lists the wheels hold.
     */
    public static boolean isLunar;

    /**
     * date is either empty, meaning start at today, or a date text whose parts 0, 1 and 2 (via
     * LunarTextParser.getPart) are matched against "年", "月" and "日" item texts. It must not be
     * null, because date.equals is called on it. lunar chooses the starting mode.
     */
    public static void show(BFYBaseActivity activity, String date, boolean lunar) {
        dayIndex = 0;
        monthIndex = 0;
        selectedYear = 1900;
        selectedMonth = 1;
        selectedDay = 1;
        isLunar = lunar;
        // Seeds the selection with today's solar date, so without a date the first dataInit call
        // lands on today.
        selectedYear = todayYear = Integer.valueOf(yearFormat.format(new Date()));
        selectedMonth = todayMonth = Integer.valueOf(monthFormat.format(new Date()));
        selectedDay = todayDay = Integer.valueOf(dayFormat.format(new Date()));
        // A given date replaces that seed, so the lists are built for its year and month.
        if (!date.equals("")) {
            selectedYear = Integer.parseInt(LunarTextParser.getPart(date, 0));
            selectedMonth = Integer.parseInt(LunarTextParser.getPart(date, 1));
            selectedDay = Integer.parseInt(LunarTextParser.getPart(date, 2));
        }
        // Today's lunar date caps the lunar wheels, so lunar mode also cannot go past today.
        LunarConverter lunarConverter = LunarConverter.fromSolar(todayYear, todayMonth, todayDay);
        maxLunarYear = lunarConverter.getLunar().getYear();
        maxLunarMonth = lunarConverter.getLunar().getMonth();
        if (lunarConverter.getLunar().isLeap()) {
            lunarConverter.getLunar().getLeapMonth();
        }
        maxLunarDay = lunarConverter.getLunar().getDay();
        Log.e("DatePicker", "setData: " + maxLunarDay);


        // The dialog is built once per call: a dimmed full-screen backdrop with the sheet at the
        // bottom, dismissed by a touch outside or by csl_outside. All wheel wiring happens in
        // bind, after the layout is inflated.
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_remembrance_select_time)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.color_000000_50))
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)
                .contentAnim(new LayerManager.IAnim() {// 从底部滑入、滑出的弹框动画
                    @NonNull
                    @Override
                    public Animator inAnim(@NonNull View content) {
                        return AnimHelper.createBottomInAnim(content);
                    }

                    @NonNull
                    @Override
                    public Animator outAnim(@NonNull View content) {
                        return AnimHelper.createBottomOutAnim(content);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(@NonNull AnyLayer anyLayer) {

                        TextView gregorianTab = (TextView) anyLayer.getView(R.id.tv_gregorian);
                        TextView lunarTab = (TextView) anyLayer.getView(R.id.tv_lunar);
                        TextView save = (TextView) anyLayer.getView(R.id.tv_save);
                        LinearLayout wheelLayout = (LinearLayout) anyLayer.getView(R.id.llt_wheelView);
                        // The wheels are stored in the static fields before any builder runs,
                        // because every builder reads them through the getters.
                        setYearWheel((WheelPicker) anyLayer.getView(R.id.whellpicker_time)); //年
                        setMonthWheel((WheelPicker) anyLayer.getView(R.id.whellpicker_two)); // 月
                        setDayWheel((WheelPicker) anyLayer.getView(R.id.whellpicker_threed)); // 日
                        getYearWheel().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        getMonthWheel().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        getDayWheel().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        // Always builds Gregorian lists first, even in lunar mode. The date or
                        // today matching below compares numeric texts such as "2024年", and
                        // refreshGregorianDays needs selectedYearText and selectedMonthText to be
                        // set.
                        dataInit(false);
                        if (lunar) {

                            lunarTab.setBackground(activity.getResources().getDrawable(R.drawable.bg_remembrance_gregorian_choose));
                            lunarTab.setTextColor(activity.getResources().getColor(R.color.color_ffffff_100));
                            gregorianTab.setBackground(null);
                            gregorianTab.setTextColor(activity.getResources().getColor(R.color.color_222d32_100));

                            // Builds the day list for the seeded month before the day search below
                            // runs, so that search has dayItems to match against.
                            refreshGregorianDays();

                            // With no date the wheels go to today. Otherwise each part of date
                            // must match an item text exactly, or that wheel keeps whatever
                            // dataInit chose.
                            if (date.equals("")) {
                                if (yearItems != null && yearItems.size() != 0) {
                                    for (int i = 0; i < yearItems.size(); i++) {
                                        if (yearItems.get(i).equals(todayYear + "年")) {
                                            selectedYearText = yearItems.get(i);
                                            // Position i in the Gregorian year list is year 1900 +
                                            // i, so position 124 gives 2024.
                                            selectedYear = i + 1900;
                                            getYearWheel().setSelectedItemPosition(i);
                                            break;
                                        }
                                    }
                                }

                                if (monthItems != null && monthItems.size() != 0) {
                                    for (int i = 0; i < monthItems.size(); i++) {
                                        if (monthItems.get(i).equals(todayMonth + "月")) {
                                            selectedMonthText = monthItems.get(i);
                                            selectedMonth = i + 1;
                                            getMonthWheel().setSelectedItemPosition(i);
                                            break;
                                        }
                                    }
                                }


                                if (dayItems != null && dayItems.size() != 0) {
                                    for (int i = 0; i < dayItems.size(); i++) {
                                        if (dayItems.get(i).equals(todayDay + "日")) {
                                            selectedDayText = dayItems.get(i);
                                            selectedDay = i + 1;
                                            dayIndex = i;

                                            getDayWheel().setSelectedItemPosition(i);
                                            break;
                                        }

                                    }
                                }
                            } else {


                                if (yearItems != null && yearItems.size() != 0) {
                                    for (int i = 0; i < yearItems.size(); i++) {
                                        if (yearItems.get(i).equals(LunarTextParser.getPart(date, 0) + "年")) {
                                            selectedYearText = yearItems.get(i);
                                            selectedYear = i + 1900;
                                            getYearWheel().setSelectedItemPosition(i);
                                            break;
                                        }
                                    }
                                }

                                if (monthItems != null && monthItems.size() != 0) {
                                    for (int i = 0; i < monthItems.size(); i++) {
                                        if (monthItems.get(i).equals(LunarTextParser.getPart(date, 1) + "月")) {
                                            selectedMonthText = monthItems.get(i);
                                            selectedMonth = i + 1;
                                            getMonthWheel().setSelectedItemPosition(i);
                                            break;
                                        }
                                    }
                                }


                                if (dayItems != null && dayItems.size() != 0) {
                                    for (int i = 0; i < dayItems.size(); i++) {
                                        if (dayItems.get(i).equals(LunarTextParser.getPart(date, 2) + "日")) {
                                            selectedDayText = dayItems.get(i);
                                            selectedDay = i + 1;
                                            dayIndex = i;

                                            getDayWheel().setSelectedItemPosition(i);
                                            break;
                                        }
                                    }
                                }
                            }
                            // The solar date just chosen is converted by dataInit(true) into its
                            // lunar year, month and day, so the lunar wheels open on the same day.
                            isLunar = true;
                            wheelLayout.setVisibility(View.VISIBLE);
                            lunarTab.setBackground(activity.getResources().getDrawable(R.drawable.bg_remembrance_gregorian_choose));
                            lunarTab.setTextColor(activity.getResources().getColor(R.color.color_ffffff_100));
                            gregorianTab.setBackground(null);
                            gregorianTab.setTextColor(activity.getResources().getColor(R.color.color_222d32_100));
                            dataInit(true);
                        } else {
                            gregorianTab.setBackground(activity.getResources().getDrawable(R.drawable.bg_remembrance_gregorian_choose));
                            gregorianTab.setTextColor(activity.getResources().getColor(R.color.color_ffffff_100));
                            lunarTab.setBackground(null);
                            lunarTab.setTextColor(activity.getResources().getColor(R.color.color_222d32_100));

                            refreshGregorianDays();

                            if (date.equals("")) {
                                if (yearItems != null && yearItems.size() != 0) {
                                    for (int i = 0; i < yearItems.size(); i++) {
                                        if (yearItems.get(i).equals(todayYear + "年")) {
                                            selectedYearText = yearItems.get(i);
                                            selectedYear = i + 1900;
                                            getYearWheel().setSelectedItemPosition(i);
                                            break;
                                        }
                                    }
                                }

                                if (monthItems != null && monthItems.size() != 0) {
                                    for (int i = 0; i < monthItems.size(); i++) {
                                        if (monthItems.get(i).equals(todayMonth + "月")) {
                                            selectedMonthText = monthItems.get(i);
                                            selectedMonth = i + 1;
                                            getMonthWheel().setSelectedItemPosition(i);
                                            break;
                                        }
                                    }
                                }


                                if (dayItems != null && dayItems.size() != 0) {
                                    for (int i = 0; i < dayItems.size(); i++) {
                                        if (dayItems.get(i).equals(todayDay + "日")) {
                                            selectedDayText = dayItems.get(i);
                                            selectedDay = i + 1;
                                            dayIndex = i;
                                            getDayWheel().setSelectedItemPosition(i);
                                            break;
                                        }
                                    }
                                }
                            } else {
                                if (yearItems != null && yearItems.size() != 0) {
                                    for (int i = 0; i < yearItems.size(); i++) {
                                        if (yearItems.get(i).equals(LunarTextParser.getPart(date, 0) + "年")) {
                                            selectedYearText = yearItems.get(i);
                                            selectedYear = i + 1900;
                                            getYearWheel().setSelectedItemPosition(i);
                                            break;
                                        }
                                    }
                                }

                                if (monthItems != null && monthItems.size() != 0) {
                                    for (int i = 0; i < monthItems.size(); i++) {
                                        if (monthItems.get(i).equals(LunarTextParser.getPart(date, 1) + "月")) {
                                            selectedMonthText = monthItems.get(i);
                                            selectedMonth = i + 1;
                                            getMonthWheel().setSelectedItemPosition(i);
                                            break;
                                        }
                                    }
                                }


                                if (dayItems != null && dayItems.size() != 0) {
                                    for (int i = 0; i < dayItems.size(); i++) {
                                        if (dayItems.get(i).equals(LunarTextParser.getPart(date, 2) + "日")) {
                                            selectedDayText = dayItems.get(i);
                                            selectedDay = i + 1;
                                            dayIndex = i;
                                            getDayWheel().setSelectedItemPosition(i);
                                            break;

                                        }
                                    }
                                }
                            }
                        }

                        // On a year change in lunar mode, the month list is rebuilt for that lunar
                        // year, then the days. The day wheel is re-pointed at dayIndex because
                        // setData replaced its list. In Gregorian mode, months are rebuilt so the
                        // current year is cut at todayMonth, and days are rebuilt as in
                        // refreshGregorianDays.
                        getYearWheel().setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(WheelPicker wheelPicker, Object item, int position) {
                                // Both year lists start at 1900, so the position alone gives the
                                // year in either mode.
                                selectedYear = position + 1900;
                                selectedYearText = yearItems.get(position);
                                if (isLunar)
                                {

                                    pickedYear = position + 1900;

                                    refreshLunarMonths(pickedYear);


                                    refreshDays();
                                    getDayWheel().setSelectedItemPosition(dayIndex);


                                } else {
                                    refreshMonths();

                                    dayItems = new ArrayList<>();
                                    int day = daysInMonth(selectedYear, selectedMonth); // 根据年和月计算当月的天数
                                    // In the current year and month, days stop at today. With
                                    // today on the 15th, March of the current year lists only 1日
                                    // to 15日.
                                    if (selectedYearText.equals(todayYear + "年") && selectedMonthText.equals(todayMonth + "月")) {
                                        for (int j = 1; j < todayDay + 1; j++) {
                                            dayItems.add(j + "日");
                                        }
                                    } else  {
                                        for (int j = 1; j < day + 1; j++) {
                                            dayItems.add(j + "日");
                                        }
                                    }

                                    dayWheel.setData(dayItems);
                                    // Keeps the day within the new month. Going from the 31st
                                    // (dayIndex 30) to a 30-day month moves it to position 29.
                                    // Otherwise the old day number is looked up by its text.
                                    if (dayIndex >= dayItems.size()) {
                                        dayIndex = dayItems.size() - 1;
                                        selectedDayText = dayItems.get(dayIndex);
                                        dayWheel.setSelectedItemPosition(dayIndex);
                                    } else {
                                        if (dayItems != null && dayItems.size() != 0) {
                                            for (int i = 0; i < dayItems.size(); i++) {
                                                if (dayItems.get(i).equals(selectedDay + "日")) {
                                                    selectedDayText = dayItems.get(i);
                                                    dayIndex = i;
                                                    dayWheel.setSelectedItemPosition(i);
                                                    break;
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        });
                        // In lunar mode selectedMonth becomes position + 1, counting a leap item
                        // as its own slot. buildDayItems and the save handler use the leap item's
                        // place to map it back.
                        getMonthWheel().setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(WheelPicker wheelPicker, Object item, int position) {
                                selectedMonth = position + 1;
                                selectedMonthText = monthItems.get(position);
                                monthIndex = position;
                                if (isLunar) {
                                    refreshDays();
                                    getDayWheel().setSelectedItemPosition(dayIndex);
                                } else {
                                    dayItems = new ArrayList<>();
                                    int day = daysInMonth(selectedYear, selectedMonth); // 根据年和月计算当月的天数

                                    if (selectedYearText.equals(todayYear + "年") && selectedMonthText.equals(todayMonth + "月")) {
                                        for (int j = 1; j < todayDay + 1; j++) {
                                            dayItems.add(j + "日");
                                        }
                                    } else {
                                        for (int j = 1; j < day + 1; j++) {
                                            dayItems.add(j + "日");
                                        }
                                    }

                                    dayWheel.setData(dayItems);
                                    if (dayIndex >= dayItems.size()) {
                                        dayIndex = dayItems.size() - 1;
                                        selectedDayText = dayItems.get(dayIndex);
                                        dayWheel.setSelectedItemPosition(dayIndex);
                                    } else {
                                        if (dayItems != null && dayItems.size() != 0) {
                                            for (int i = 0; i < dayItems.size(); i++) {
                                                if (dayItems.get(i).equals(selectedDay + "日")) {
                                                    selectedDayText = dayItems.get(i);
                                                    dayIndex = i;
                                                    dayWheel.setSelectedItemPosition(i);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });

                        // Only records the choice. No other wheel depends on the day.
                        getDayWheel().setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(WheelPicker wheelPicker, Object item, int position) {
                                selectedDay = position + 1;
                                selectedDayText = dayItems.get(position);
                                dayIndex = position;
                            }
                        });

                        gregorianTab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Returns early when ClickGuard.isFastClick() reports a rapid
                                // repeat tap, and also when already in Gregorian mode, so the
                                // conversion below runs once per switch.
                                if (ClickGuard.isFastClick()) {
                                    return;
                                }
                                if (!isLunar) {
                                    return;

                                }
                                isLunar = false;

                                wheelLayout.setVisibility(View.VISIBLE);
                                gregorianTab.setBackground(activity.getResources().getDrawable(R.drawable.bg_remembrance_gregorian_choose));
                                gregorianTab.setTextColor(activity.getResources().getColor(R.color.color_ffffff_100));
                                lunarTab.setBackground(null);
                                lunarTab.setTextColor(activity.getResources().getColor(R.color.color_222d32_100));

                                LunarConverter lunarConverter = null;

                                // A selected text containing "闰" is converted with the leap flag
                                // set, so the leap month and the ordinary month of the same name
                                // give different solar dates. A slot after the leap item is one
                                // above its month number.
                                if (selectedMonthText.contains("闰")) {
                                    lunarConverter = LunarConverter.fromLunarDateTime(selectedYear, selectedMonth, selectedDay, 0, 0, 0, 0, true, selectedMonth);
                                } else {
                                    lunarConverter = LunarConverter.fromLunar(selectedYear, leapMonth && selectedMonth > LunarCalendarUtil.getLeapMonth(selectedYear) + 1 ? selectedMonth - 1 : selectedMonth, selectedDay);
                                }

                                Log.e("DatePicker", "onClick: "+selectedYear+"/"+selectedMonth+"/"+selectedDay);


                                // The solar values must be in place before dataInit(false), which
                                // selects the year and month by matching selectedYear and
                                // selectedMonth against the new lists.
                                selectedMonth = lunarConverter.getSolar().getMonth();
                                selectedYear = lunarConverter.getSolar().getYear();
                                selectedDay = lunarConverter.getSolar().getDay();


                                dataInit(false);
                                // Rebuilds days for the converted solar month, truncated at today
                                // when that month is the current one.
                                refreshGregorianDays();


                                // The same solar date is then matched by text to fix the wheel
                                // positions. The year match stores its result in pickedYear,
                                // because selectedYear already holds the solar year.
                                if (yearItems != null && yearItems.size() != 0) {
                                    for (int i = 0; i < yearItems.size(); i++) {
                                        if (yearItems.get(i).equals(lunarConverter.getSolar().getYear() + "年")) {
                                            selectedYearText = yearItems.get(i);
                                            pickedYear = i + 1900;
                                            getYearWheel().setSelectedItemPosition(i);
                                            break;
                                        }
                                    }
                                }

                                if (monthItems != null && monthItems.size() != 0) {
                                    for (int i = 0; i < monthItems.size(); i++) {
                                        if (monthItems.get(i).equals(lunarConverter.getSolar().getMonth() + "月")) {
                                            selectedMonthText = monthItems.get(i);
                                            monthIndex = i;
                                            getMonthWheel().setSelectedItemPosition(i);
                                            break;
                                        }
                                    }
                                }


                                if (dayItems != null && dayItems.size() != 0) {
                                    for (int i = 0; i < dayItems.size(); i++) {
                                        if (dayItems.get(i).equals(lunarConverter.getSolar().getDay() + "日")) {
                                            selectedDayText = dayItems.get(i);
                                            dayIndex = i;

                                            getDayWheel().setSelectedItemPosition(i);
                                            break;
                                        }
                                    }
                                }

                                Log.e("DatePicker", "onClick: "+selectedYear+"/"+selectedMonth+"/"+selectedDay );
                                Log.e("DatePicker", "onClick: "+selectedYearText+"/"+selectedMonthText+"/"+selectedDayText );

                            }
                        });

                        lunarTab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickGuard.isFastClick()) {
                                    return;
                                }
                                // Ignored when already lunar. Otherwise the selected fields still
                                // hold the Gregorian date, and dataInit(true) converts it to lunar
                                // and rebuilds all three wheels.
                                if (isLunar) {
                                    return;
                                }
                                isLunar = true;
                                wheelLayout.setVisibility(View.VISIBLE);
                                lunarTab.setBackground(activity.getResources().getDrawable(R.drawable.bg_remembrance_gregorian_choose));
                                lunarTab.setTextColor(activity.getResources().getColor(R.color.color_ffffff_100));
                                gregorianTab.setBackground(null);
                                gregorianTab.setTextColor(activity.getResources().getColor(R.color.color_222d32_100));


                                LunarConverter.fromSolar(selectedYear, selectedMonth, selectedDay);

                                dataInit(true);
                                Log.e("DatePicker", "onClick: "+selectedYear+"/"+selectedMonth+"/"+selectedDay );
                                Log.e("DatePicker", "onClick: "+selectedYearText+"/"+selectedMonthText+"/"+selectedDayText );

                            }
                        });

                    }


                })
                .onClickToDismiss(R.id.csl_outside)
                .onClick(R.id.csl_bottom, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(@NonNull AnyLayer anyLayer, @NonNull View view) {

                    }
                })
                .onClick(R.id.tv_save, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(@NonNull AnyLayer anyLayer, @NonNull View view) {


                        // Gregorian mode passes the visible texts as they stand, for example
                        // "2024年3月15日".
                        if (!isLunar) {
                            ((AddEventActivity) activity).updateDate(selectedYearText + selectedMonthText + selectedDayText, isLunar);
                        } else {

                            boolean afterLeap = false;

                            // Scans the month items up to and including the selected text.
                            // afterLeap becomes true when a leap item is met first, which means
                            // the stored month number is one above the real month.
                            if (leapMonth) {
                                for (int i = 0; i < monthItems.size(); i++) {
                                    if (monthItems.get(i).contains("闰")) {
                                        afterLeap = true;
                                    }
                                    if (monthItems.get(i).equals(selectedMonthText)) {
                                        break;
                                    }
                                }
                            }

                            LunarConverter lunarConverter = null;
                            // A leap selection goes through fromLunarDateTime with the leap flag.
                            // Otherwise, when a leap item precedes the selection, the month number
                            // is shifted back. With a leap after 四月, choosing 六月 at position 6
                            // gives selectedMonth 7, which becomes 6.
                            if (selectedMonthText.contains("闰")) {
                                lunarConverter = LunarConverter.fromLunarDateTime(selectedYear, selectedMonth, selectedDay, 0, 0, 0, 0, true, selectedMonth);
                            } else {
                                if (afterLeap) {
                                    selectedMonth--;
                                }
                                lunarConverter = LunarConverter.fromLunar(selectedYear, selectedMonth, selectedDay);
                            }

                            ((AddEventActivity) activity).updateDate(lunarConverter.getSolar().getYear() + "年" + lunarConverter.getSolar().getMonth() + "月" + lunarConverter.getSolar().getDay() + "日", isLunar);
                        }
                        // Dismisses after either branch. The static fields keep the last selection
                        // until the next show resets them.
                        anyLayer.dismiss();
                    }
                })
                .show();
    }


    /**
     * Gregorian month length. February uses the century rule: 2024 gives 29, 1900 gives 28, 2000
     * gives 29. Any month outside 1 to 12 gives 0.
     */
    public static int daysInMonth(int year, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 29 : 28;
            default:
                return 0;
        }
    }

    /**
      * 按公历年月重建日列表并刷新日组件，尽量保持原来选中的日
      */
    public static void refreshGregorianDays() {
        // Builds days from selectedYear and selectedMonth, but decides whether to cut at today by
        // comparing the text fields. Both must therefore be set and refer to the same month, which
        // dataInit(false) ensures.
        dayItems = new ArrayList<>();
        int day = daysInMonth(selectedYear, selectedMonth); // 根据年和月计算当月的天数
        if (selectedYearText.equals(todayYear + "年") && selectedMonthText.equals(todayMonth + "月")) {
            for (int j = 1; j < todayDay + 1; j++) {
                dayItems.add(j + "日");
            }
        } else {
            for (int j = 1; j < day + 1; j++) {
                dayItems.add(j + "日");
            }
        }

        dayWheel.setData(dayItems);
        // If the old position no longer fits, it snaps to the last day. Otherwise the day is
        // matched by the number in selectedDay. When that text is missing, the position and text
        // are left as they were.
        if (dayIndex >= dayItems.size()) {
            dayIndex = dayItems.size() - 1;
            selectedDayText = dayItems.get(dayIndex);
            dayWheel.setSelectedItemPosition(dayIndex);
        } else {
            if (dayItems != null && dayItems.size() != 0) {
                for (int i = 0; i < dayItems.size(); i++) {
                    if (dayItems.get(i).equals(selectedDay + "日")) {
                        selectedDayText = dayItems.get(i);
                        dayIndex = i;
                        dayWheel.setSelectedItemPosition(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * The argument hides the field of the same name. It chooses which lists to build and does not
     * change the mode flag. Year, month and day lists are all replaced before either branch fills
     * them.
     */
    public static void dataInit(boolean isLunar) {
        yearItems = new ArrayList<>();
        monthItems = new ArrayList<>();
        dayItems = new ArrayList<>();

        if (!isLunar) {

            // Years run from 1900 to the current year, so index and year differ by 1900.
            for (int i = 1900; i <= todayYear; i++) {
                yearItems.add(i + "年");
            }

            getYearWheel().setData(yearItems);
            // Defaults to the first year, so selectedYearText is never null even when selectedYear
            // is outside the list. The loop then moves to the matching year.
            getYearWheel().setSelectedItemPosition(0);
            selectedYearText = yearItems.get(0);
            for (int i = 0; i < yearItems.size(); i++) {
                if (yearItems.get(i).equals(selectedYear + "年")) {
                    selectedYearText = yearItems.get(i);
                    yearWheel.setSelectedItemPosition(i);
                    break;
                }
            }


            // The current year lists only months up to today's month, so future months cannot be
            // picked.
            if (selectedYearText.equals(todayYear + "年")) {
                for (int i = 1; i < todayMonth + 1; i++) {
                    monthItems.add(i + "月");
                }
            } else {
                for (int i = 1; i < 13; i++) {
                    monthItems.add(i + "月");
                }
            }

            getMonthWheel().setData(monthItems);
            // As with years, the first month is the fallback when selectedMonth has no matching
            // item.
            getMonthWheel().setSelectedItemPosition(0);
            selectedMonthText = monthItems.get(0);
            for (int i = 0; i < monthItems.size(); i++) {
                if (monthItems.get(i).equals(selectedMonth + "月")) {
                    selectedMonthText = monthItems.get(i);
                    monthWheel.setSelectedItemPosition(i);
                    break;
                }
            }
        } else {

            // Reads the selected fields as a solar date. Callers must hold solar values here,
            // which is why both entry paths leave the Gregorian selection in place first.
            LunarConverter lunarConverter = LunarConverter.fromSolar(selectedYear, selectedMonth, selectedDay);

            // Lunar years also start at 1900 but end at today's lunar year. Each label comes from
            // LunarCalendarUtil.getYearName(i - 4), so a position still means year 1900 +
            // position.
            for (int i = 1900; i <= maxLunarYear; i++) {

                yearItems.add(LunarCalendarUtil.getYearName(i - 4) + "年");


            }
            getYearWheel().setData(yearItems);

            if (yearItems != null && yearItems.size() != 0) {
                for (int i = 0; i < yearItems.size(); i++) {
                    if (i + 1900 == lunarConverter.getLunar().getYear()) {
                        getYearWheel().setSelectedItemPosition(i);
                        break;
                    }
                }
            }
            // From here on selectedYear is the lunar year, which buildLunarMonths and
            // buildDayItems expect.
            selectedYear = lunarConverter.getLunar().getYear();

            // buildLunarMonths sets the static leapMonth flag and replaces monthItems, so it must
            // run before the month search and before buildDayItems.
            buildLunarMonths(lunarConverter.getLunar().getYear());


            if (monthItems != null && monthItems.size() != 0) {
                for (int i = 0; i < monthItems.size(); i++) {
                    Log.e("DatePicker", "dataInit: " + monthItems.get(i) + lunarConverter.getLunar().isLeap());
                    // Month names are zero-based, so lunar month 5 matches "五月". If the date falls
                    // in the leap month, the selection moves one place on, because the leap item
                    // is inserted right after the month of the same name.
                    if (monthItems.get(i).equals(lunarMonthName(lunarConverter.getLunar().getMonth() - 1) + "月")) {
                        // 闰月排在同名月份之后
                        if (lunarConverter.getLunar().isLeap()) {
                            selectedMonthText = monthItems.get(i + 1);
                            monthIndex = i + 1;
                            monthWheel.setSelectedItemPosition(i + 1);
                        } else {
                            selectedMonthText = monthItems.get(i);
                            monthIndex = i;
                            monthWheel.setSelectedItemPosition(i);
                        }
                        break;
                    }
                }
            }
            // selectedMonth is the month wheel's slot + 1, as the month listener stores it.
            selectedMonth = monthIndex + 1;

            selectedDay = lunarConverter.getLunar().getDay();

            buildDayItems();


            if (dayItems != null && dayItems.size() != 0) {
                // Lunar day n sits at position n - 1, as buildDayItems builds days from 初一 upward
                // without gaps.
                dayIndex = selectedDay - 1;
                selectedDayText = dayItems.get(dayIndex);

                getDayWheel().setSelectedItemPosition(lunarConverter.getLunar().getDay() - 1);
            }
        }
    }

    /**
      * 建立某农历年内的月份文本，并更新 UI，返回是否有闰月
      */
    public static boolean buildLunarMonths(int lunarYear) {
        // For today's lunar year the list stops at maxLunarMonth; other years get all twelve. When
        // the year has a leap month, a "闰" item follows the month it repeats. With leap month 4
        // the list is 一 to 四, 闰四, 五 to 十二, which is 13 items.
        monthItems = new ArrayList<>();
        int leapMonth = LunarCalendarUtil.getLeapMonth(lunarYear);
        boolean hasLeap = false;
        boolean isMaxLunar = (lunarYear == maxLunarYear);

        if (isMaxLunar) {
            for (int m = 0; m < maxLunarMonth; m++) {
                monthItems.add(lunarMonthName(m) + "月");
                // The leap copy of today's month is listed only when today lies in it.
                if (leapMonth != 0 && m + 1 == leapMonth && (m + 1 < maxLunarMonth || LunarConverter.fromSolar(todayYear, todayMonth, todayDay).getLunar().isLeap())) {
                    monthItems.add("闰" + lunarMonthName(m) + "月");
                    hasLeap = true;
                }
            }
        } else {
            for (int m = 0; m < 12; m++) {
                monthItems.add(lunarMonthName(m) + "月");
                if (leapMonth != 0 && m + 1 == leapMonth) {
                    monthItems.add("闰" + lunarMonthName(m) + "月");
                    hasLeap = true;
                }
            }
        }
        Log.e("DatePicker", "getLunarMonth: "+monthItems.size() );
        // Keeps the previous month position when it still fits, and otherwise snaps to the last
        // item. Moving from position 12 into a 12-item year gives 11. The list is never empty,
        // because maxLunarMonth is at least 1. selectedMonth follows the position.
        if (monthIndex > monthItems.size() - 1) {
            monthIndex = monthItems.size() - 1;
        }
        selectedMonth = monthIndex + 1;
        selectedMonthText = monthItems.get(monthIndex);


        getMonthWheel().setData(monthItems);
        getMonthWheel().setSelectedItemPosition(monthIndex);

        // The local leapMonth is the leap month number, while the field stores only whether one
        // was inserted.
        RemembranceDatePicker.leapMonth = hasLeap;
        return hasLeap;
    }

    /**
      * 基于已构建的 monthItems、selectedYear，重建农历日列表
      */
    public static void buildDayItems() {
        // Uses selectedYear and selectedMonth as set by dataInit(true) or the month listener,
        // together with the monthItems and leapMonth flag from the latest buildLunarMonths call.
        dayItems = new ArrayList<>();

        Log.e("DatePicker", "dataInit1:MONTH: "+selectedMonth );
        Log.e("DatePicker", "dataInit1:defaultMonth: "+monthIndex );
        Log.e("DatePicker", "dataInit1:monthM: "+selectedMonthText );

        int daysInSelectedLunarMonth = 0;
        int addMonth = 0;
        Log.e("DatePicker", "isLead:isLead:" +leapMonth );
        Log.e("DatePicker", "getLunarDay: "+monthItems.toString());
        // Walks the list until the selected slot is found. addMonth turns to 1 once a leap item
        // has been passed. For example, with 闰四 at position 4 and selectedMonth 5, position 4
        // matches as a leap item and the leap month's length is used.
        if (leapMonth) {

            for (int i = 0; i < monthItems.size(); i++) {
                if (monthItems.get(i).contains("闰")) {
                    addMonth = 1;
                }


                if (i == selectedMonth - 1 && monthItems.get(i).contains("闰")) {
                    daysInSelectedLunarMonth = LunarCalendarUtil.getLeapMonthDays(selectedYear);
                    break;
                }
                Log.e("DatePicker", "getLunarDay: "+((addMonth != 0) ? i - 1 : i) );
                if (i == selectedMonth - 1) {
                    daysInSelectedLunarMonth = LunarCalendarUtil.getMonthDays(selectedYear, selectedMonth);
                    break;
                }
                // Reached at position 12, the thirteenth item in a leap year. It sets a length
                // without breaking, so later positions can still replace it.
                if (i - 1 == 11) {
                    daysInSelectedLunarMonth = LunarCalendarUtil.getMonthDays(selectedYear, selectedMonth);
                }
            }
        } else {
            daysInSelectedLunarMonth = LunarCalendarUtil.getMonthDays(selectedYear, selectedMonth);
        }

        // 最大农历年份限制
        if (selectedYear == maxLunarYear) {
            // In today's lunar year, the month equal to today's lunar month is capped at today's
            // lunar day. If that month has 30 days and today is the 15th, only 15 items are built.
            int effectiveMonth = selectedMonth - addMonth;
            if (effectiveMonth == maxLunarMonth) {
                daysInSelectedLunarMonth = Math.min(daysInSelectedLunarMonth, maxLunarDay);
            }
        }

        // Day labels by position: 0 to 9 give 初一 to 初十, 10 to 18 give 十一 to 十九, 19 gives "廿十", 20
        // to 28 give 廿一 to 廿九, and 29 gives 三十.
        for (int d = 0; d < daysInSelectedLunarMonth; d++) {
            if (d < 10) {
                dayItems.add("初" + lunarMonthName(d));
            } else if (d < 19) {
                dayItems.add("十" + lunarMonthName(d - 10));
            } else if (d == 19) {
                dayItems.add("廿十");
            } else if (d == 29) {
                dayItems.add("三十");
            } else {
                dayItems.add("廿" + lunarMonthName(d - 20));
            }
        }

        // Keeps the previous day position when the new month is long enough, and otherwise moves
        // to the last day and updates the day text and number. This expects at least one day to
        // have been built.
        int maxDay = daysInSelectedLunarMonth - 1;
        Log.e("DatePicker", "setData: "+maxDay );
        if (dayIndex > maxDay) {
            dayIndex = maxDay;
            selectedDayText = dayItems.get(dayIndex);
            selectedDay = dayIndex + 1;
        }

        // The wheel's selected position is not set here. Callers re-apply dayIndex after this
        // returns.
        getDayWheel().setData(dayItems);
    }

    /**
      * 刷新农历月列表，返回该年是否有闰月
      */
    public static boolean refreshLunarMonths(int baseLunarYear) {

        // The result is also stored in the leapMonth field. The year listener, the only caller,
        // ignores the return value.
        return buildLunarMonths(baseLunarYear);
    }

    /**
      * 刷新农历日列表：委托 buildDayItems 完成重建与组件刷新
      */
    public static void refreshDays() {
        buildDayItems();
    }

    /**
     * Maps a zero-based index to a Chinese numeral: 0 gives 一, 9 gives 十, 11 gives 十二. Indices
     * outside 0 to 11 also give 一, because that is the starting value.
     */
    public static String lunarMonthName(int monthIndex) {
        String result = "一";
        switch (monthIndex) {
            case 1:
                result = "二";
                break;
            case 2:
                result = "三";
                break;
            case 3:
                result = "四";
                break;
            case 4:
                result = "五";
                break;
            case 5:
                result = "六";
                break;
            case 6:
                result = "七";
                break;
            case 7:
                result = "八";
                break;
            case 8:
                result = "九";
                break;
            case 9:
                result = "十";
                break;
            case 10:
                result = "十一";
                break;
            case 11:
                result = "十二";
                break;
            default:
                break;
        }
        return result;
    }

    public static void updateGregorianMonths() {
        monthItems = new ArrayList<>();
        // As in dataInit(false), the current year lists months only up to today's month.
        if (selectedYearText.equals(todayYear + "年")) {
            for (int i = 1; i < todayMonth + 1; i++) {
                monthItems.add(i + "月");
            }
        } else {
            for (int i = 1; i < 13; i++) {
                monthItems.add(i + "月");
            }
        }
        getMonthWheel().setData(monthItems);
        // A shortened list means the current year. The selection is then reset to 1月, and the loop
        // below finds that text at position 0. For full years the earlier month text is kept and
        // the loop restores its position.
        if (monthItems.size() != 12) {
            selectedMonth = 1;
            selectedMonthText = monthItems.get(0);
            getMonthWheel().setSelectedItemPosition(0);
        }
        for (int i = 0; i < monthItems.size(); i++) {
            if (monthItems.get(i).equals(selectedMonthText)) {
                getMonthWheel().setSelectedItemPosition(i);
                break;
            }
        }
    }

    /**
     * Used by the year listener in Gregorian mode. It only rebuilds months; days are rebuilt by
     * the caller.
     */
    public static void refreshMonths() {
        updateGregorianMonths();
    }

    /**
     * Stores the wheel in the shared field and returns the same view. The month and day setters
     * below follow the same pattern.
     */
    public static WheelPicker setYearWheel(WheelPicker yearWheel) {
        RemembranceDatePicker.yearWheel = yearWheel;
        return yearWheel;
    }

    public static WheelPicker getYearWheel() {
        return yearWheel;
    }

    public static WheelPicker setMonthWheel(WheelPicker monthWheel) {
        RemembranceDatePicker.monthWheel = monthWheel;
        return monthWheel;
    }

    public static WheelPicker getMonthWheel() {
        return monthWheel;
    }

    public static WheelPicker setDayWheel(WheelPicker dayWheel) {
        RemembranceDatePicker.dayWheel = dayWheel;
        return dayWheel;
    }

    public static WheelPicker getDayWheel() {
        return dayWheel;
    }

}
