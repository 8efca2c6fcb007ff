/*
 * Robolectric tests of the remembrance-day module: the two sample events seeded on first visit,
 * adding solar and lunar events through three wheel pickers, leap-month handling when switching
 * calendars, day limits at today, the blank-name toast, swipe delete, and launch from
 * MoreToolActivity. The Realm default instance is emptied and CommonUtil.lastClickTime reset
 * before each test. The picker's state is read and set through static fields of
 * RemembranceDatePicker. Wheel positions are indexes: year position 120 is 2020, month 4 is the
 * fifth month, day 0 the first day. The clock is pushed forward a second between quick taps.
 */
package com.raldator.remembrance.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import com.itheima.wheelpicker.WheelPicker;
import com.raldator.remembrance.core.data.DataDB;
import com.vr9.cv62.tvl.more.MoreToolActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNumberPicker;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import app.remembrance.datepicker.RemembranceDatePicker;
import io.realm.Realm;
import lib.app.base.common.util.CommonUtil;

@RunWith(RobolectricTestRunner.class)
public class RemembranceTest {
    @Before
    public void emptyStore() {
        // Every stored event is removed, so each test starts as a first visit.
        for (DataDB event : Realm.getDefaultInstance().where(DataDB.class).findAll()) {
            event.deleteFromRealm();
        }
        // Resets the shared tap time so the first tap of a test is never taken as a repeat.
        CommonUtil.lastClickTime = 0;
    }

    private static ActivityController<RemembranceDayActivity> list() {
        return Robolectric.buildActivity(RemembranceDayActivity.class).setup();
    }

    private static String row(RemembranceDayActivity a, int i) {
        // Measures and lays out the list at 480 by 800 so its rows exist as children; idling runs
        // pending posts before a row is read.
        a.recyclerView.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        a.recyclerView.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        View v = a.recyclerView.getChildAt(i);
        // The row text is the name, a space and the time text, such as 纪念日 2021年5月20日.
        return ((TextView) v.findViewById(R.id.tv_name)).getText() + " " + ((TextView) v.findViewById(R.id.tv_time)).getText();
    }

    private static void turn(Activity a, int id, int position) {
        WheelPicker wheel = a.findViewById(id);
        // setValue does not fire the change listener, so the test calls the listener itself
        // through the shadow, with 0 as the old value.
        wheel.setValue(position);
        ((ShadowNumberPicker) Shadow.extract(wheel)).getOnValueChangeListener().onValueChange(wheel, 0, position);
    }

    /** Adds an event named 生日 on the picked year, month and day positions, back on the list; returns its first row. */
    private static String addAndList(boolean lunar, int year, int month, int day) {
        // The list is built first and kept alive; pausing and resuming it after the save lets it
        // show the new event before its first row is read.
        ActivityController<RemembranceDayActivity> list = list();
        AddEventActivity add = Robolectric.buildActivity(AddEventActivity.class).setup().get();
        add.findViewById(R.id.rtl_set_time).performClick();
        if (lunar) {
            // A second passes so this tap is not within 500 ms of the tap before it.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            add.findViewById(R.id.tv_lunar).performClick();
        }
        turn(add, R.id.whellpicker_time, year);
        turn(add, R.id.whellpicker_two, month);
        turn(add, R.id.whellpicker_threed, day);
        add.findViewById(R.id.tv_save).performClick();
        add.nameEditText.setText("生日");
        add.findViewById(R.id.tv_finish).performClick();
        // Finishing shows the save went through; a refused save leaves the screen open.
        assertTrue(add.isFinishing());
        list.pause().resume();
        return row(list.get(), 0);
    }

    @Test
    public void firstVisitShowsTheTwoSamplesOnce() {
        RemembranceDayActivity first = list().get();
        assertEquals("纪念日 2021年5月20日", row(first, 0));
        assertEquals("左滑可删除事件 2021年1月1日", row(first, 1));
        // A second visit still holds two events, so the samples are seeded only once.
        assertEquals(2, list().get().events.size());
    }

    @Test
    public void addsSolarEventFirst() {
        // Positions 120, 4 and 0 mean 2020, the fifth month and its first day.
        assertEquals("生日 2020年5月1日", addAndList(false, 120, 4, 0));
    }

    @Test
    public void lunarEventShowsLunarLabel() {
        // lunar 2023, position 2 is 闰二月 (2023-03-22)
        assertEquals("生日 癸卯年闰二月初一", addAndList(true, 123, 2, 0));
    }

    /** Opens the picker on the picked solar year, month and day positions and switches it to lunar. */
    private static AddEventActivity lunarFrom(int year, int month, int day) {
        AddEventActivity add = Robolectric.buildActivity(AddEventActivity.class).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        add.findViewById(R.id.rtl_set_time).performClick();
        turn(add, R.id.whellpicker_time, year);
        turn(add, R.id.whellpicker_two, month);
        turn(add, R.id.whellpicker_threed, day);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        add.findViewById(R.id.tv_lunar).performClick();
        return add;
    }

    @Test
    public void lunarSwitchKeepsDatesAfterLeapMonth() {
        // Solar 2023-5-1 in lunar terms: 三月 began on 4-20, so 5-1 is its twelfth day, 十二.
        AddEventActivity add = lunarFrom(123, 4, 0);
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("2023年5月1日 癸卯年三月十二", add.date + " " + add.lunarText);
        // Solar 2023-3-22, day 22 of the third month, is 闰二月初一, and that month has 29 days.
        lunarFrom(123, 2, 21);
        assertEquals("闰二月", RemembranceDatePicker.selectedMonthText);
        assertEquals(29, RemembranceDatePicker.dayItems.size());
    }

    @Test
    public void lunarMonthsAfterTheLeapMonthKeepTheirNumber() {
        // lunar 2023: 一, 二, 闰二, 三 ... 十二; position 4 is 四月, whose 初一 is 2023-05-19
        AddEventActivity add = lunarFrom(123, 0, 0);
        turn(add, R.id.whellpicker_time, 123);
        turn(add, R.id.whellpicker_two, 4);
        turn(add, R.id.whellpicker_threed, 0);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Switching back to solar shows the date that the lunar selection stands for.
        add.findViewById(R.id.tv_gregorian).performClick();
        assertEquals("2023年5月19日", RemembranceDatePicker.selectedYearText + RemembranceDatePicker.selectedMonthText + RemembranceDatePicker.selectedDayText);
        // 十二月 of 2023, then 2022 (no leap month): 十二月 of 2022, whose 初一 is 2022-12-23
        add = lunarFrom(123, 0, 0);
        turn(add, R.id.whellpicker_time, 123);
        // Position 12 is the last of lunar 2023's thirteen months, 十二月.
        turn(add, R.id.whellpicker_two, 12);
        turn(add, R.id.whellpicker_time, 122);
        turn(add, R.id.whellpicker_threed, 0);
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("2022年12月23日", add.date);
        // as if today were lunar 2023 三月初十: 三月 is the last item and stops at 初十
        add = lunarFrom(123, 0, 0);
        // The caps are set after the picker has opened and take effect on the next turn of the
        // year wheel.
        RemembranceDatePicker.maxLunarYear = 2023;
        RemembranceDatePicker.maxLunarMonth = 3;
        RemembranceDatePicker.maxLunarDay = 10;
        turn(add, R.id.whellpicker_time, 123);
        turn(add, R.id.whellpicker_two, 3);
        assertEquals("[一月, 二月, 闰二月, 三月]", RemembranceDatePicker.monthItems.toString());
        assertEquals(10, RemembranceDatePicker.dayItems.size());
    }

    @Test
    public void startupDateKeepsItsTimeAndPickerReopensOnThePickedDate() {
        AddEventActivity add = Robolectric.buildActivity(AddEventActivity.class).setup().get();
        Calendar today = Calendar.getInstance();
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // Compared in whole seconds because Calendar.set leaves the current milliseconds in today.
        assertEquals(today.getTimeInMillis() / 1000, add.dateMillis / 1000);
        add.findViewById(R.id.rtl_set_time).performClick();
        turn(add, R.id.whellpicker_time, 120);
        turn(add, R.id.whellpicker_two, 2);
        // Day position 30 is 31日; reopening the picker and saving again keeps 2020年3月31日, so the
        // picker reopens on the picked date.
        turn(add, R.id.whellpicker_threed, 30);
        add.findViewById(R.id.tv_save).performClick();
        add.findViewById(R.id.rtl_set_time).performClick();
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("2020年3月31日", add.date);
        // 2020年9月, then the current year as if today were in June: 1月, with its 31 days
        add.findViewById(R.id.rtl_set_time).performClick();
        turn(add, R.id.whellpicker_time, 120);
        turn(add, R.id.whellpicker_two, 8);
        RemembranceDatePicker.todayMonth = 6;
        // todayYear minus 1900 turns the current year into its wheel position.
        turn(add, R.id.whellpicker_time, RemembranceDatePicker.todayYear - 1900);
        assertEquals("1月", RemembranceDatePicker.selectedMonthText);
        assertEquals(31, RemembranceDatePicker.dayItems.size());
    }

    @Test
    public void blankNameStopsWithToast() {
        AddEventActivity add = Robolectric.buildActivity(AddEventActivity.class).setup().get();
        // A name made only of spaces and a newline counts as blank.
        add.nameEditText.setText(" \n ");
        add.findViewById(R.id.tv_finish).performClick();
        assertEquals("请输入事件名称！", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // No rows at all: the add screen alone seeds no samples, and the blank name saved nothing.
        assertEquals(0, Realm.getDefaultInstance().where(DataDB.class).findAll().size());
    }

    @Test
    public void swipeDeleteRemovesOneRow() {
        RemembranceDayActivity a = list().get();
        row(a, 0);
        ((ViewGroup) a.recyclerView.getChildAt(0).findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right)).getChildAt(0).performClick();
        assertEquals(1, a.events.size());
        assertEquals("左滑可删除事件 2021年1月1日", row(a, 0));
    }

    @Test
    public void pickerDaysStopAtToday() {
        AddEventActivity add = Robolectric.buildActivity(AddEventActivity.class).setup().get();
        add.findViewById(R.id.rtl_set_time).performClick();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The picker opens on the current month, and its day list ends at today's date.
        assertEquals(today, RemembranceDatePicker.dayItems.size());
        assertEquals(today + "日", RemembranceDatePicker.dayItems.get(today - 1));
    }

    @Test
    public void moreToolsStartsTheModuleWithItsLicence() {
        MoreToolActivity more = Robolectric.buildActivity(MoreToolActivity.class).setup().get();
        more.findViewById(com.vr9.cv62.tvl.R.id.tv_remembrance).performClick();
        Intent started = shadowOf(more).getNextStartedActivity();
        // The button starts RemembranceDayActivity with its licence extra taken from
        // MoreToolActivity's field.
        assertEquals(RemembranceDayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("", started.getStringExtra("security"));
        RemembranceDayActivity a = Robolectric.buildActivity(RemembranceDayActivity.class, started).setup().get();
        // The module shows csl_error and still lists its two samples.
        assertEquals(View.VISIBLE, a.findViewById(R.id.csl_error).getVisibility());
        assertEquals(2, a.events.size());
    }
}
