/*
 * Supplies shared SimpleDateFormat patterns and small helpers that format epoch milliseconds,
 * parse month and date strings, and shift a Date by whole months. Each formatting helper goes
 * through format with one of the constants, and the parse helpers print a ParseException and fall
 * back instead of throwing it.
 */
package com.torrelix.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间日期工具类
 */
public class DateUtils {

    /**
     * All patterns use Locale.CHINA and the device's default time zone, so the same millis can
     * format differently on devices set to other zones.
     */
    public static final SimpleDateFormat millisFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.CHINA);
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    //以下为不带分隔符的日期
    public static final SimpleDateFormat compactMillisFormat = new SimpleDateFormat("yyyyMMddHHmmssS", Locale.CHINA);
    /**
     * These compact patterns drop every separator; for example, yyyyMMddHHmmss always yields 14
     * digits.
     */
    public static final SimpleDateFormat compactDateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
    public static final SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    public static final SimpleDateFormat compactTimeFormat = new SimpleDateFormat("HHmmss", Locale.CHINA);
    public static final SimpleDateFormat compactMonthFormat = new SimpleDateFormat("yyyyMM", Locale.CHINA);
    public static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.CHINA);
    public static final SimpleDateFormat monthOnlyFormat = new SimpleDateFormat("MM", Locale.CHINA);
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.CHINA);

    /**
     * 获取当前时间
     *
     * @return 时间 毫秒
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 获取格式化时间
     *
     * @param time          毫秒
     * @param simpleDateFormat 格式
     * @return 字符串
     */
    public static String format(long time, SimpleDateFormat simpleDateFormat) {
        // The format object passed in decides both the pattern and the time zone, so callers
        // choose them by which constant they pass.
        return simpleDateFormat.format(new Date(time));
    }

    /**
     * 转换 月
     *
     * @param date date
     * @return yyyy-MM
     */
    public static String formatMonth(Date date) {
        return format(date.getTime(), monthFormat);
    }

    /**
     * 转换时间
     *
     * @param month String
     * @return Date
     */
    public static Date parseMonth(String month) {
        // The method returns null when the text does not match yyyy-MM, so callers must check the
        // result before using the Date.
        Date date = null;
        try {
            date = monthFormat.parse(month);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 增加月份
     *
     * @param currentMonth Date
     * @return 增加月份后
     */
    public static Date addMonths(Date currentMonth, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentMonth);
        // Calendar.add clamps the day when the target month is shorter, so adding 1 month to day
        // 31 gives the last day of a 30-day month; negative values move back.
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    /**
     * 获取当前年份
     *
     * @return 年份
     */
    public static String currentYear() {
        return format(currentTimeMillis(), yearFormat);
    }

    /**
     * 转换为日期
     *
     * @param date String
     * @return Calendar
     */
    public static Calendar parseDate(String date) {
        // The Calendar starts at the current moment, so on a ParseException the caller gets now
        // rather than null, unlike parseMonth.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * 获取当前月份
     *
     * @return 月份
     */
    public static String currentMonth() {
        // The result has two digits with a leading zero and counts from one, so March gives "03",
        // unlike the zero-based Calendar.MONTH.
        return format(currentTimeMillis(), monthOnlyFormat);
    }

    /**
     * 获取当前日子
     *
     * @return 日子
     */
    public static String currentDay() {
        return format(currentTimeMillis(), dayFormat);
    }

}
