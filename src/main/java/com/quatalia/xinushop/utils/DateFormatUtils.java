/*
 * Formats epoch milliseconds and Dates into strings with the Chinese locale, and parses strings
 * back into milliseconds.
 */
package com.quatalia.xinushop.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化工具
 */
public class DateFormatUtils {

    public static final String PATTERN_1 = "yyyy-MM-dd";
    public static final String PATTERN_7 = "MM-dd HH:mm";

    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * dateTime is in milliseconds since the epoch.
     */
    public static String getFormatedDateTime(String pattern, long dateTime) {
        // A new formatter on each call, so calls from several threads share no formatter state.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(dateTime));
    }

    /**
     * 按格式解析日期，解析失败返回 0
     */
    public static long getLongDateTime(String pattern, String dateTime) {
        try {
            // parse reads from the start of the string and ignores any text after the matched
            // part.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(dateTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String getWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 indexes WEEKS starting at 星期日.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getDay(Date date) {
        // Zero-padded day of the month, for example 05.
        return new SimpleDateFormat("dd", Locale.CHINA).format(date);
    }

    public static String getMonth(Date date) {
        return new SimpleDateFormat("MM", Locale.CHINA).format(date);
    }

    public static String getYear(Date date) {
        return new SimpleDateFormat("yyyy", Locale.CHINA).format(date);
    }
}
