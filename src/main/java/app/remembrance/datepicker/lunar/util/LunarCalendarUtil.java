/*
 * Facts about a Chinese lunar year, read from the framework's ChineseCalendar (in UTC): its
 * sexagenary name, its leap month and the lengths of its months. Years are numbered by the solar
 * year in which they begin.
 */
package app.remembrance.datepicker.lunar.util;

import android.icu.util.Calendar;
import android.icu.util.ChineseCalendar;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;

public class LunarCalendarUtil {
    /** ChineseCalendar's EXTENDED_YEAR minus the solar year in which that lunar year begins. */
    public static final int EXTENDED_YEAR_OFFSET = 2637;
    private static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    /** Name of place num in the sixty-year cycle, counted from 甲子; callers pass year - 4 (1984 - 4 gives 甲子). */
    public static String getYearName(int num) {
        return STEMS[num % 10] + BRANCHES[num % 12];
    }

    /** The month that is repeated as a leap month in the lunar year, 0 when there is none. */
    public static int getLeapMonth(int lunarYear) {
        ChineseCalendar month = monthStart(lunarYear, 1, false);
        int extendedYear = month.get(Calendar.EXTENDED_YEAR);
        for (; month.get(Calendar.EXTENDED_YEAR) == extendedYear; month.add(Calendar.MONTH, 1)) {
            if (month.get(Calendar.IS_LEAP_MONTH) == 1) {
                return month.get(Calendar.MONTH) + 1;
            }
        }
        return 0;
    }

    /** Days in the year's leap month, 0 when there is none. */
    public static int getLeapMonthDays(int lunarYear) {
        int leapMonth = getLeapMonth(lunarYear);
        return leapMonth == 0 ? 0 : length(monthStart(lunarYear, leapMonth, true));
    }

    /**
     * Days in the month-th month of the lunar year, the leap month counting as a month of its own
     * (as in the picker's month list): in 2023, with a leap second month, 3 is 闰二月 and 13 is 十二月.
     */
    public static int getMonthDays(int lunarYear, int month) {
        ChineseCalendar start = monthStart(lunarYear, 1, false);
        start.add(Calendar.MONTH, month - 1);
        return length(start);
    }

    private static int length(ChineseCalendar monthStart) {
        ChineseCalendar next = (ChineseCalendar) monthStart.clone();
        next.add(Calendar.MONTH, 1);
        return (int) ((next.getTimeInMillis() - monthStart.getTimeInMillis()) / (24 * 60 * 60 * 1000L));
    }

    public static ChineseCalendar newChineseCalendar() {
        return new ChineseCalendar(TimeZone.GMT_ZONE, ULocale.ROOT);
    }

    /** Day 1 of the lunar month (1 to 12; isLeap for the leap month of that number). */
    public static ChineseCalendar monthStart(int lunarYear, int month, boolean isLeap) {
        ChineseCalendar chinese = newChineseCalendar();
        chinese.clear();
        chinese.set(Calendar.EXTENDED_YEAR, lunarYear + EXTENDED_YEAR_OFFSET);
        chinese.set(Calendar.MONTH, month - 1);
        chinese.set(Calendar.IS_LEAP_MONTH, isLeap ? 1 : 0);
        chinese.set(Calendar.DAY_OF_MONTH, 1);
        return chinese;
    }
}
