/*
 * Date helpers built on Calendar and SimpleDateFormat in the default time zone: day comparisons,
 * today and yesterday checks, and a relative time label. formatRelativeTime picks its format by
 * testing the year first, then today, yesterday, the same week, and finally the rest of the
 * current year. All of the day checks go through isSameDay.
 */
package com.talreren.base.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 当前日期
     *
     * @return
     */
    public static String today() {
        return formatDate(new Date(), "yyyy-MM-dd");
    }

    /**
     * 格式化日期
     *
     * @param now
     * @param format 例 yyyy-MM-dd
     * @return
     */
    public static String formatDate(Date now, String format) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        // Locale.CHINA fixes how locale-dependent pattern letters are rendered.
        SimpleDateFormat df = new SimpleDateFormat(format, Locale.CHINA);
        return df.format(now);
    }

    /**
     * 昨天
     *
     * @param cal
     * @return
     */
    public static Calendar yesterday(Calendar cal) {
        // Changes and returns the same Calendar that was passed in. Calendar.add carries into the
        // year, so the first day of a year becomes the last day of the previous year.
        cal.add(Calendar.DAY_OF_YEAR, -1);
        return cal;
    }

    /**
     * 是否同一天
     *
     * @param firstTimeInMillis
     * @param secondTimeInMillis
     * @return
     */
    public static boolean isSameDayMillis(long firstTimeInMillis, long secondTimeInMillis) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTimeInMillis(firstTimeInMillis);
        cal2.setTimeInMillis(secondTimeInMillis);
        return isSameDay(cal1, cal2);
    }

    /**
     * 是否同一天
     *
     * @param cal1
     * @param cal2
     * @return
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        // Era, year and day-of-year together identify one calendar day; comparing DAY_OF_YEAR
        // alone would match the same day in different years.
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * 是否为今天
     *
     * @param cal
     * @return
     */
    public static boolean isToday(Calendar cal) {
        return isSameDay(Calendar.getInstance(), cal);
    }

    /**
     * 是否为今天
     *
     * @param date
     * @return
     */
    public static boolean isDateToday(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return isToday(cal);
    }

    /**
     * 是否为昨天
     *
     * @param cal
     * @return
     */
    public static boolean isYesterday(Calendar cal) {
        // yesterday shifts a fresh current-time Calendar, so the caller's Calendar is left
        // unchanged.
        return isSameDay(yesterday(Calendar.getInstance()), cal);
    }

    /**
     * 是否为昨天
     *
     * @param date
     * @return
     */
    public static boolean isDateYesterday(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return isYesterday(cal);
    }

    /**
     * 会话格式化时间 非当年 yyyy年MM月dd日 HH:mm
     * 当年 MM月dd日 HH:mm
     * 昨天 昨天 HH:mm
     * 本周内(不包括今天和昨天) 星期X HH:mm
     * 今天 HH:mm
     *
     * @return String
     */
    public static String formatRelativeTime(Date input) {
        Date now = new Date();
        StringBuilder builder = new StringBuilder(100);
        /*InputDate*/
        Calendar cManageTime = Calendar.getInstance();
        cManageTime.setTime(input);
        /*Now*/
        Calendar cNowTime = Calendar.getInstance();
        cNowTime.setTime(now);

        int yearOfInputTimeIs = cManageTime.get(Calendar.YEAR);
        //年份为1970时视为秒级时间戳，转换为毫秒
        if (yearOfInputTimeIs == 1970) {
            // This also changes the caller's Date in place. An input of 1,700,000,000 milliseconds
            // lands in 1970, is read as seconds and becomes 1,700,000,000,000 milliseconds.
            input.setTime(input.getTime() * 1000);
            cManageTime.setTime(input);
            //从新获取
            yearOfInputTimeIs = cManageTime.get(Calendar.YEAR);
        }
        // MONTH is zero-based, hence the +1. The fields below are zero-padded, so March gives 03
        // and 7 minutes gives 07.
        int month = cManageTime.get(Calendar.MONTH) + 1;
        String monthS = String.valueOf(month < 10 ? "0" + month : month);
        int day = cManageTime.get(Calendar.DAY_OF_MONTH);
        String dayS = String.valueOf(day < 10 ? "0" + day : day);
        int hour = cManageTime.get(Calendar.HOUR_OF_DAY);
        String hourS = String.valueOf(hour < 10 ? "0" + hour : hour);
        int minute = cManageTime.get(Calendar.MINUTE);
        String minuteS = String.valueOf(minute < 10 ? "0" + minute : minute);

        // The year test runs first. An input from the last day of the previous year, seen on New
        // Year's day, therefore gets the full dated form rather than 昨天.
        if (cNowTime.get(Calendar.YEAR) != yearOfInputTimeIs) {
            builder.append(yearOfInputTimeIs).append("年").append(monthS)
                    .append("月").append(dayS).append("日").append(" ")
                    .append(hourS).append(":").append(minuteS);
            return builder.toString();
        } else {
            // 判断是否是当天
            /*今天*/
            if (isDateToday(input)) {
                return builder.append(hourS).append(":").append(minuteS).toString();
            }
            /*昨天*/
            if (isDateYesterday(input)) {
                return builder.append("昨天").append(hourS).append(":").append(minuteS).toString();
            }
            /*本周*/
            if (cManageTime.get(Calendar.WEEK_OF_YEAR) == cNowTime.get(Calendar.WEEK_OF_YEAR)
                    && Math.abs(cNowTime.getTimeInMillis() - cManageTime.getTimeInMillis()) < 7L * 24 * 60 * 60 * 1000) {
                // Reached only when both times share WEEK_OF_YEAR and lie less than seven days
                // apart. Today and yesterday are already handled, so this covers the other days of
                // the current week. Each weekday label ends with a space before the time.
                builder.append("星期");
                switch (cManageTime.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.MONDAY:
                        builder.append("一 ");
                        break;
                    case Calendar.TUESDAY:
                        builder.append("二 ");
                        break;
                    case Calendar.WEDNESDAY:
                        builder.append("三 ");
                        break;
                    case Calendar.THURSDAY:
                        builder.append("四 ");
                        break;
                    case Calendar.FRIDAY:
                        builder.append("五 ");
                        break;
                    case Calendar.SATURDAY:
                        builder.append("六 ");
                        break;
                    case Calendar.SUNDAY:
                        builder.append("日 ");
                        break;
                    default:
                        builder.append("日 ");
                        break;
                }
                return builder.append(hourS).append(":").append(minuteS).toString();
            }
            /* 今年其他 */
            return builder.append(monthS).append("月").append(dayS).append("日").append(" ")
                    .append(hourS).append(":").append(minuteS).toString();
        }
    }

    /**
     * 将毫秒时间转换为2013-04-07 23:59:59格式
     *
     * @param time
     * @return
     */
    public static String formatTimestamp(long time) {
        Date date = new Date(time);

        // Uses the default locale, unlike formatDate, and the default time zone, so the same
        // millisecond value prints differently on devices in different zones. HH gives 24-hour
        // time.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
}
