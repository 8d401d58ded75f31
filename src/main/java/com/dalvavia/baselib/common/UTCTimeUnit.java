package com.dalvavia.baselib.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class UTCTimeUnit {
    private static final String TAG = "----UTCTimeUnit";
    private static final String FORMAT = "yyyy-MM-dd;HH:mm";
    /**
     * Shared by getDate and getEPGDate. getDate changes its time zone in place.
     */
    private static final SimpleDateFormat mFormat = new SimpleDateFormat(FORMAT);

    /**
     * 用来抽取 utc 日期字符串中的 mjd 字段
     */
    public static String mjdToStr(int mjd) {
        // Converts a Modified Julian Day number to a yyyy-MM-dd string. The fractional constants
        // make the int truncations land on the right month. Example: 45218 gives y1 82, mh1 10 and
        // dd 6, so "1982-09-06".
        int y1 = (int) ((mjd - 15078.2) / 365.25);
        int mh1 = (int) ((mjd - 14956.1 - (int) (y1 * 365.25)) / 30.6001);

        int dd = mjd - 14956 - (int) (y1 * 365.25) - (int) (mh1 * 30.6001);
        int k;
        // An mh1 of 14 or 15 means January or February, which the formula counts as months 13 and
        // 14 of the year before, so the year goes up by one and twelve months are taken off.
        if (mh1 == 14 || mh1 == 15)
            k = 1;
        else
            k = 0;
        y1 = y1 + k + 1900;
        mh1 = mh1 - 1 - k * 12;

        return String.format("%02d-%02d-%02d", y1, mh1, dd);
    }

    public static String utcToStr(int utc) {
        // Reads the top four nibbles as BCD hour and minute digits and drops the seconds, so
        // 0x123456 gives "12:34". Each nibble is printed as a decimal number, so only nibbles 0 to
        // 9 give a single digit.
        return String.format("%d%d:%d%d",
                (utc & 0xf00000) >> 20,
                (utc & 0xf0000) >> 16,
                (utc & 0xf000) >> 12,
                (utc & 0xf00) >> 8
        );
    }

    public static String getDate(int mjd, int utc) throws ParseException {
        return getDate(mjd, utc, 0);
    }

    public static String getDate(int mjd, int utc, int ext) throws ParseException {
        String dateStr = mjdToStr(mjd);
        if (ext <= 0) {
            dateStr = dateStr + ";" + utcToStr(utc);
        } else {
            // ext uses the same BCD hhmmss layout as utc and is added to it as a number of
            // seconds.
            long utcHMS = utcToLong(utc);
            long extHMS = utcToLong(ext);
            long total = utcHMS + extHMS;

            int minute = (int) (total / 60) % 60;
            // Hours of 24 or more roll over into the next days. Example: 0x235000 plus 0x001500
            // is 86700 s, which prints as "00:05" of the day after mjd.
            int hour = (int) total / 3600;

            dateStr = mjdToStr(mjd + hour / 24) + ";" + String.format("%02d:%02d", hour % 24, minute);
        }
        // The string is parsed as UTC, then the shared format is switched back to the default
        // zone. The result is local time, and later users of mFormat such as getEPGDate format in
        // the default zone.
        mFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date utcDate = mFormat.parse(dateStr);
        mFormat.setTimeZone(TimeZone.getDefault());
        return mFormat.format(utcDate.getTime());
    }

    /**
     * Converts a BCD-coded hhmmss value into seconds.
     */
    public static long utcToLong(int utc) {
        if (utc == 0) {
            return 0;
        }

        int hh0, hh1, mm0, mm1, ss0, ss1;
        hh0 = (utc & 0xf00000) >> 20;
        hh1 = (utc & 0x0f0000) >> 16;
        mm0 = (utc & 0x00f000) >> 12;
        mm1 = (utc & 0x000f00) >> 8;
        ss0 = (utc & 0x0000f0) >> 4;
        ss1 = (utc & 0x00000f) >> 0;

        // Example: 0x123456 is 12 h 34 min 56 s, which gives 45296.
        return ((hh0 * 10 + hh1) * 60 + mm0 * 10 + mm1) * 60 + ss0 * 10 + ss1;
    }

    /**
     * 将日期转换为 String
     *
     * @param date    日期
     * @param pattern 自定义输出时间格式
     */
    public static String dateToString(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /**
     * 将 long 时间戳转 String
     */
    public static String longToString(long millSec, String pattern) {
        Date date = longToDate(millSec, pattern);
        return dateToString(date, pattern);
    }

    /**
     * 将 String 转 Date
     *
     * @param dateString 格式化的日期string
     * @param pattern    自定义输入时间格式
     */
    public static Date stringToDate(String dateString, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        // The default zone, with its daylight-saving rules, as dateToString formats in.
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        // Stays null when parsing fails, and stringToLong turns that into 0.
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 将 Long 转 Date
     *
     * @param pattern    需要格式化的时间格式
     * @param timeMillis 从 1970 到现在的毫秒数
     */
    public static Date longToDate(long timeMillis, String pattern) {
        // Round-trips through the pattern, so fields the pattern leaves out are dropped. With
        // "yyyy-MM-dd" the time becomes midnight.
        String date = dateToString(new Date(timeMillis), pattern);
        return stringToDate(date, pattern);
    }

    /**
     * 将 String 转 long
     *
     * @param dateString 格式化的时间 string
     * @param pattern    输入的时间格式
     * @return 从 1970 到现在的毫秒数
     */
    public static long stringToLong(String dateString, String pattern) {
        Date date = stringToDate(dateString, pattern);
        return date == null ? 0 : dateToLong(date);
    }

    /**
     * 将日期转为毫秒数
     */
    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * 获取之前或之后的天数日期
     *
     * @param dateFrom 开始时间
     * @param day      天数
     * @param pattern  要返回的时间格式，如果为空，则默认为"yyyy-MM-dd"
     * @return 日期字符串
     */
    public static String getOldDateByDay(Date dateFrom, int day, String pattern) {
        if (pattern == null || pattern.isEmpty()) {
            pattern = "yyyy-MM-dd";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateFrom);
        // Calendar is lenient, so an overflowing day rolls into the next month: 30 January plus 5
        // days is 4 February. A negative day count goes back the same way.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + day);
        Date dateTo = null;
        try {
            // Formatting then parsing drops any fields the pattern lacks before the result is
            // formatted again.
            dateTo = dateFormat.parse(dateFormat.format(calendar.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateFormat.format(dateTo);
    }

    /**
     * 获取之前或之后的月份日期
     *
     * @param dateFrom 开始时间
     * @param month    月数
     * @param pattern  要返回的时间格式，如果为空，则默认为"yyyy-MM-dd"
     * @return 日期字符串
     */
    public static String getOldDateByMonth(Date dateFrom, int month, String pattern) {
        if (pattern == null || pattern.isEmpty()) {
            pattern = "yyyy-MM-dd";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateFrom);
        // Setting MONTH keeps the day of month and lets it overflow: 31 January plus 1 month
        // becomes 3 March in a non-leap year.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + month);
        Date dateTo = null;
        try {
            dateTo = dateFormat.parse(dateFormat.format(calendar.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateFormat.format(dateTo);
    }

    /**
     * get the short display name of the default time zone
     * @return time zone
     */
    public static String getCurrentTimeZone() {
        TimeZone timeZone = TimeZone.getDefault();
        return timeZone.getDisplayName(false, TimeZone.SHORT);
    }


    public static String getEPGDate(long seconds) {
        return getEPGDate(seconds, 0);
    }

    public static String getEPGDate(long seconds, int offset) {
        if (offset > 0) {
            seconds = seconds + offset;
        }

        // values of up to 10 digits are taken as seconds
        if (seconds > 0 && ("" + seconds).length() <= 10) {
            seconds = seconds * 1000;
        }

        return mFormat.format(seconds);
    }
}
