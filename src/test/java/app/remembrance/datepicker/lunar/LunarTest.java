/*
 * Robolectric tests that pin the lunar converter to known dates around lunar 2023's leap second
 * month, in both directions, and check year names, leap months and month lengths from
 * LunarCalendarUtil.
 */
package app.remembrance.datepicker.lunar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.remembrance.datepicker.lunar.util.LunarCalendarUtil;

@RunWith(RobolectricTestRunner.class)
public class LunarTest {
    private static String lunar(int y, int m, int d) {
        LunarConverter.Day l = LunarConverter.fromSolar(y, m, d).getLunar();
        // Formats as year, 闰 or a dash, month, dash, day, so the first day of the leap month reads
        // 2023闰2-1.
        return l.getYear() + (l.isLeap() ? "闰" : "-") + l.getMonth() + "-" + l.getDay();
    }

    private static String solar(LunarConverter c) {
        return c.getSolar().getYear() + "-" + c.getSolar().getMonth() + "-" + c.getSolar().getDay();
    }

    @Test
    public void solarToLunarAcrossTheLeapMonth() {
        // Solar 1900-1-31 is the first lunar day of 1900.
        assertEquals("1900-1-1", lunar(1900, 1, 31));
        assertEquals("2022-12-30", lunar(2023, 1, 21));
        assertEquals("2023-1-1", lunar(2023, 1, 22));
        assertEquals("2023-2-30", lunar(2023, 3, 21));
        // 二月 ends on 3-21 after 30 days, the leap month runs from 3-22 to 4-19 for 29 days, and 三月
        // begins on 4-20.
        assertEquals("2023闰2-1", lunar(2023, 3, 22));
        assertEquals("2023闰2-29", lunar(2023, 4, 19));
        assertEquals("2023-3-1", lunar(2023, 4, 20));
    }

    @Test
    public void lunarToSolar() {
        assertEquals("2023-2-20", solar(LunarConverter.fromLunar(2023, 2, 1)));
        assertEquals("2023-4-20", solar(LunarConverter.fromLunar(2023, 3, 1)));
        // the picker passes the leap month's slot (3) or its number (2): both mean 闰二月
        assertEquals("2023-3-22", solar(LunarConverter.fromLunarDateTime(2023, 3, 1, 0, 0, 0, 0, true, 3)));
        assertEquals("2023-3-22", solar(LunarConverter.fromLunarDateTime(2023, 2, 1, 0, 0, 0, 0, true, 2)));
    }

    @Test
    public void yearFacts() {
        // The argument is the year minus 4: 2019 gives stem 2019 % 10 = 9, 癸, and branch 2019 % 12
        // = 3, 卯.
        assertEquals("癸卯", LunarCalendarUtil.getYearName(2023 - 4));
        assertEquals("庚子", LunarCalendarUtil.getYearName(1900 - 4));
        assertEquals(2, LunarCalendarUtil.getLeapMonth(2023));
        assertEquals(0, LunarCalendarUtil.getLeapMonth(2024));
        assertEquals(29, LunarCalendarUtil.getLeapMonthDays(2023));
        assertEquals(0, LunarCalendarUtil.getLeapMonthDays(2024));
        // months counted as the picker lists them: 3 is 闰二月, 13 is 十二月
        assertEquals(30, LunarCalendarUtil.getMonthDays(2023, 2));
        assertEquals(29, LunarCalendarUtil.getMonthDays(2023, 3));
        assertEquals(30, LunarCalendarUtil.getMonthDays(2023, 13));
    }
}
