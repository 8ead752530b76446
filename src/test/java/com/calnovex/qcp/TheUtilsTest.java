/*
 * Checks TheUtils' date helpers. It steps a yyyy-MM-dd string one day back or forward across
 * month, leap-day and year ends, with zero-padded fields. It counts whole calendar days between
 * two Dates whatever their clock times. It names the weekday in Chinese for a Monday and a Sunday.
 */
package com.calnovex.qcp;

import static org.junit.Assert.assertEquals;

import com.calnovex.qcp.utils.TheUtils;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

public class TheUtilsTest {

    /**
     * The month is one-based here and shifted for Calendar's zero-based months. Seconds and
     * milliseconds are not set, so they keep the values of the current time.
     */
    private static Date at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day, hour, minute);
        return calendar.getTime();
    }

    @Test
    public void dayStepsCrossMonthAndYearEndsZeroPadded() {
        assertEquals("2026-12-31", TheUtils.getSpecifiedDayBefore("2027-01-01"));
        assertEquals("2027-01-01", TheUtils.getSpecifiedDayAfter("2026-12-31"));
        assertEquals("2026-03-01", TheUtils.getSpecifiedDayAfter("2026-02-28"));
        assertEquals("2028-02-29", TheUtils.getSpecifiedDayAfter("2028-02-28"));
        assertEquals("2026-01-09", TheUtils.getSpecifiedDayBefore("2026-01-10"));
    }

    @Test
    public void differentDaysCountsCalendarDaysWhateverTheHour() {
        // The same date at 23:59 and at 00:01 gives 0, and 23:59 followed by 00:01 of the next day
        // gives 1, so only the calendar dates count. The third case puts the later date first and
        // gives -1.
        assertEquals(0, TheUtils.differentDays(at(2026, 12, 18, 23, 59), at(2026, 12, 18, 0, 1)));
        assertEquals(1, TheUtils.differentDays(at(2026, 12, 31, 23, 59), at(2027, 1, 1, 0, 1)));
        assertEquals(-1, TheUtils.differentDays(at(2026, 3, 1, 0, 5), at(2026, 2, 28, 23, 0)));
        assertEquals(365, TheUtils.differentDays(at(2026, 1, 1, 12, 0), at(2027, 1, 1, 8, 0)));
    }

    @Test
    public void weekOfDateNamesMondayToSunday() {
        assertEquals("星期一", TheUtils.getWeekOfDate(at(2026, 12, 21, 0, 0)));
        assertEquals("星期日", TheUtils.getWeekOfDate(at(2026, 12, 27, 23, 59)));
    }
}
