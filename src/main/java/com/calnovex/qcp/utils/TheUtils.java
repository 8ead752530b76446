/*
 * Date helpers: weekday names, whole-day gaps between dates, and one-day steps on yyyy-MM-dd
 * strings, all worked out with the default Calendar.
 */
package com.calnovex.qcp.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class TheUtils {

    /**
     * 获取日期是星期几："星期一" … "星期日"
     */
    public static String getWeekOfDate(Date date) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so subtracting 1 indexes this array, which
        // starts with Sunday.
        return weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Whole calendar days from one date to another, whatever the hour: today 0, tomorrow 1.
     */
    public static int differentDays(Date from, Date to) {
        // Both ends are cut to midnight, and rounding absorbs a 23- or 25-hour day at a clock
        // change. Example: 23:59 today to 00:01 tomorrow gives 1.
        return (int) Math.round((startOfDay(to) - startOfDay(from)) / 86400000.0);
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 前一天：yyyy-MM-dd
     */
    public static String getSpecifiedDayBefore(String specifiedDay) {
        return addDays(specifiedDay, -1);
    }

    /**
     * 后一天：yyyy-MM-dd
     */
    public static String getSpecifiedDayAfter(String specifiedDay) {
        return addDays(specifiedDay, 1);
    }

    private static String addDays(String day, int days) {
        String[] parts = day.split("-");
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar's lenient set carries the overflow, so day 0 of March becomes the last day of
        // February. Example: 2024-03-01 minus one gives 2024-02-29.
        calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]) + days);
        return String.format(Locale.US, "%tF", calendar);
    }
}
