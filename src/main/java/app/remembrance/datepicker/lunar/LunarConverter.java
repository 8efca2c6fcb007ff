/*
 * One day in both calendars: its solar (Gregorian) date and its Chinese lunar date. The lunar
 * calendar is the framework's ChineseCalendar; both calendars count days in UTC so that a date
 * converts without a time-zone shift. Lunar years are numbered by the solar year in which they
 * begin, months run 1 to 12, and a day in a leap month carries isLeap.
 */
package app.remembrance.datepicker.lunar;

import android.icu.util.Calendar;
import android.icu.util.ChineseCalendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.TimeZone;

import app.remembrance.datepicker.lunar.util.LunarCalendarUtil;

public class LunarConverter {
    private final Day solar;
    private final Day lunar;

    private LunarConverter(Calendar day) {
        GregorianCalendar gregorian = new GregorianCalendar(TimeZone.GMT_ZONE);
        gregorian.setTimeInMillis(day.getTimeInMillis());
        ChineseCalendar chinese = LunarCalendarUtil.newChineseCalendar();
        chinese.setTimeInMillis(day.getTimeInMillis());
        solar = new Day(gregorian.get(Calendar.YEAR), gregorian.get(Calendar.MONTH) + 1, gregorian.get(Calendar.DAY_OF_MONTH), false);
        lunar = new Day(chinese.get(Calendar.EXTENDED_YEAR) - LunarCalendarUtil.EXTENDED_YEAR_OFFSET, chinese.get(Calendar.MONTH) + 1,
                chinese.get(Calendar.DAY_OF_MONTH), chinese.get(Calendar.IS_LEAP_MONTH) == 1);
    }

    public static LunarConverter fromSolar(int year, int month, int day) {
        GregorianCalendar gregorian = new GregorianCalendar(TimeZone.GMT_ZONE);
        gregorian.clear();
        gregorian.set(year, month - 1, day);
        return new LunarConverter(gregorian);
    }

    public static LunarConverter fromLunar(int year, int month, int day) {
        return fromLunarDateTime(year, month, day, 0, 0, 0, 0, false, 0);
    }

    /**
     * With isLeap the day lies in the year's leap month; a year has at most one, so it is taken
     * from the calendar and month and leapMonth (the picker passes its month slot) are not used.
     */
    public static LunarConverter fromLunarDateTime(int year, int month, int day, int hour, int minute, int second,
                                                   int millisecond, boolean isLeap, int leapMonth) {
        ChineseCalendar chinese = LunarCalendarUtil.monthStart(year, isLeap ? LunarCalendarUtil.getLeapMonth(year) : month, isLeap);
        chinese.set(Calendar.DAY_OF_MONTH, day);
        chinese.set(Calendar.HOUR_OF_DAY, hour);
        chinese.set(Calendar.MINUTE, minute);
        chinese.set(Calendar.SECOND, second);
        chinese.set(Calendar.MILLISECOND, millisecond);
        return new LunarConverter(chinese);
    }

    public Day getSolar() {
        return solar;
    }

    public Day getLunar() {
        return lunar;
    }

    /** A date; a solar date is never leap. */
    public static class Day {
        private final int year, month, day;
        private final boolean leap;

        Day(int year, int month, int day, boolean leap) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.leap = leap;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }

        public boolean isLeap() {
            return leap;
        }

        /** The leap month this day lies in, 0 when it is in an ordinary month. */
        public int getLeapMonth() {
            return leap ? month : 0;
        }
    }
}
