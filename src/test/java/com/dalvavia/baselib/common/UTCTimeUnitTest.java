/*
 * Exercises UTCTimeUnit's static conversions: Modified Julian Day numbers to dates, BCD-packed
 * times to text and seconds, EPG start times plus durations shown in the default time zone, and
 * string to epoch-millisecond round trips. Tests that set the default zone rely on the @After hook
 * to put the JVM-wide default back.
 */
package com.dalvavia.baselib.common;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.TimeZone;

/**
 * UTCTimeUnit's MJD, BCD and date conversions.
 */
public class UTCTimeUnitTest {
    /**
     * Captured when the test instance is created, before any test changes the JVM-wide default
     * zone.
     */
    private final TimeZone saved = TimeZone.getDefault();

    @After
    public void restoreZone() {
        // Needed because TimeZone.setDefault affects every later test in the same JVM.
        TimeZone.setDefault(saved);
    }

    @Test
    public void mjdAndBcdFieldsDecode() {
        assertEquals("1982-09-06", UTCTimeUnit.mjdToStr(45218));
        assertEquals("2024-01-01", UTCTimeUnit.mjdToStr(60310));
        // 60369 is 59 days after 60310, and January's 31 days plus February's 28 land on 29
        // February, so the leap day is reached.
        assertEquals("2024-02-29", UTCTimeUnit.mjdToStr(60369));
        // Each byte holds two BCD digits, so 0x123456 is 12:34:56; the text drops the seconds,
        // while utcToLong gives 12×3600 + 34×60 + 56 = 45296.
        assertEquals("12:34", UTCTimeUnit.utcToStr(0x123456));
        assertEquals(45296, UTCTimeUnit.utcToLong(0x123456));
        assertEquals(0, UTCTimeUnit.utcToLong(0));
    }

    @Test
    public void epgDatesAreShownInTheLocalZoneAndRollOverMidnight() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        // 12:30 UTC plus Tokyo's nine hours gives 21:30 on the same day.
        assertEquals("2024-01-01;21:30", UTCTimeUnit.getDate(60310, 0x123000));
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        assertEquals("2024-01-01;23:50", UTCTimeUnit.getDate(60310, 0x235000, 0));
        // The third argument is a BCD duration added to the start: 23:50 plus 00:15 crosses
        // midnight into 2024-01-02.
        assertEquals("2024-01-02;00:05", UTCTimeUnit.getDate(60310, 0x235000, 0x001500));
        // A duration of 0x260000 is 26 hours, so 23:00 plus 26 h is 49 h, two days later at 01:00.
        assertEquals("2024-01-03;01:00", UTCTimeUnit.getDate(60310, 0x230000, 0x260000));
    }

    @Test
    public void localTimesFollowDaylightSaving() {
        TimeZone.setDefault(TimeZone.getTimeZone("Australia/Sydney"));
        // January is summer in Sydney, so the expected instant carries the daylight-saving offset
        // of UTC+11.
        long summer = ZonedDateTime.of(2024, 1, 15, 10, 0, 0, 0, ZoneId.of("Australia/Sydney")).toInstant().toEpochMilli();
        assertEquals(summer, UTCTimeUnit.stringToLong("2024-01-15 10:00", "yyyy-MM-dd HH:mm"));
        assertEquals("2024-01-15 10:00", UTCTimeUnit.longToString(summer, "yyyy-MM-dd HH:mm"));
        // An unparsable string gives 0 instead of throwing.
        assertEquals(0, UTCTimeUnit.stringToLong("not a date", "yyyy-MM-dd HH:mm"));
    }

    @Test
    public void daysAndMonthsMoveLeniently() throws Exception {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
        // Five days forward from 30 January crosses into February; with null as the third argument
        // the result is still in yyyy-MM-dd form.
        assertEquals("2024-02-04", UTCTimeUnit.getOldDateByDay(f.parse("2024-01-30"), 5, null));
        // One month after 31 January 2023 is 31 February, which lenient rolling turns into 3 March
        // because February 2023 has 28 days.
        assertEquals("2023-03-03", UTCTimeUnit.getOldDateByMonth(f.parse("2023-01-31"), 1, ""));
    }
}
