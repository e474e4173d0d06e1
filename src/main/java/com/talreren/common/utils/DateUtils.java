/*
 * Formats timestamps for display and tests whether a date falls today, yesterday or the day
 * before, comparing era, year and day of year against fresh Calendar instances in the default time
 * zone. formatTime picks a layout by age: time only for today, yesterday and day-before labels
 * with the weekday, month and day for older dates this year, and the full year otherwise. The
 * year, month and day getters cut fields out of formatDateTime's fixed-width text.
 */
package com.talreren.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

  private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

  /**
   * Both subtract helpers change the passed Calendar in place and return that same object.
   */
  public static Calendar subtractOneDay(Calendar calendar) {
    calendar.add(Calendar.DAY_OF_YEAR, -1);
    return calendar;
  }

  public static Calendar subtractTwoDays(Calendar calendar) {
    calendar.add(Calendar.DAY_OF_YEAR, -2);
    return calendar;
  }

  /**
   * 时间转成天
   *
   * @param time 时间戳
   * @return 天
   */
  public static int getDay(long time) {
    String dateTime = formatDateTime(time);
    // In "yyyy-MM-dd HH:mm:ss", characters 8 and 9 hold the day, 5 and 6 the month, and 0 to 3 the
    // year.
    return Integer.parseInt(dateTime.substring(8, 10));
  }

  /**
   * 时间转成月
   *
   * @param time 时间戳
   * @return 月
   */
  public static int getMonth(long time) {
    String dateTime = formatDateTime(time);
    return Integer.parseInt(dateTime.substring(5, 7));
  }

  /**
   * 获取星期字符串
   *
   * @return 如“ 周日 ”
   */
  public static String getWeekdayString(Calendar calendar) {
    StringBuilder sBuilder = new StringBuilder(100);
    // The result has a space on each side, so callers that append "日 " first produce two spaces
    // before the weekday.
    sBuilder.append(" 周");
    switch (calendar.get(Calendar.DAY_OF_WEEK)) {
      case Calendar.SUNDAY:
        sBuilder.append("日 ");
        break;
      case Calendar.MONDAY:
        sBuilder.append("一 ");
        break;
      case Calendar.TUESDAY:
        sBuilder.append("二 ");
        break;
      case Calendar.WEDNESDAY:
        sBuilder.append("三 ");
        break;
      case Calendar.THURSDAY:
        sBuilder.append("四 ");
        break;
      case Calendar.FRIDAY:
        sBuilder.append("五 ");
        break;
      case Calendar.SATURDAY:
        sBuilder.append("六 ");
        break;
      default:
        sBuilder.append("日 ");
        break;
    }
    return sBuilder.toString();
  }

  /**
   * 时间转成年
   *
   * @param time 时间戳
   * @return 年
   */
  public static int getYear(long time) {
    String dateTime = formatDateTime(time);
    return Integer.parseInt(dateTime.substring(0, 4));
  }

  /**
   * 是否为前天
   */
  public static boolean isDayBeforeYesterday(Calendar calendar) {
    Calendar beforeYesterdayCalendar = subtractTwoDays(Calendar.getInstance());
    return isSameDay(beforeYesterdayCalendar, calendar);
  }

  public static boolean isDayBeforeYesterday(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    return isDayBeforeYesterday(calendar);
  }

  /**
   * Era is included so that matching years in different eras do not compare equal.
   */
  public static boolean isSameDay(Calendar calendar1, Calendar calendar2) {
    return calendar1.get(Calendar.ERA) == calendar2.get(Calendar.ERA)
        && calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
        && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
  }

  public static boolean isToday(long time) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(time);
    return isSameDay(Calendar.getInstance(), calendar);
  }

  /**
   * 是否为今天
   */
  public static boolean isToday(Calendar calendar) {
    return isSameDay(Calendar.getInstance(), calendar);
  }

  public static boolean isToday(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    return isToday(calendar);
  }

  public static boolean isYesterday(Calendar calendar) {
    Calendar yesterdayCalendar = subtractOneDay(Calendar.getInstance());
    return isSameDay(yesterdayCalendar, calendar);
  }

  public static boolean isYesterday(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    return isYesterday(calendar);
  }

  public static String formatTime(long timestamp) {
    return formatTime(new Date(timestamp));
  }

  public static String formatTime(Date date) {
    Date nowDate = new Date();
    StringBuilder sBuilder = new StringBuilder(100);
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    Calendar nowCalendar = Calendar.getInstance();
    nowCalendar.setTime(nowDate);

    int year = calendar.get(Calendar.YEAR);
    // 年份为 1970 时按秒级时间戳处理
    if (year == 1970) {
      // A seconds value such as 1,700,000,000 read as milliseconds lands about 20 days into 1970,
      // so it is multiplied by 1000; this changes the Date object the caller passed in.
      date.setTime(date.getTime() * 1000);
      calendar.setTime(date);
      year = calendar.get(Calendar.YEAR);
    }
    int month = calendar.get(Calendar.MONTH) + 1;
    String monthStr = String.valueOf(month < 10 ? ("0" + month) : month);
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    String dayStr = String.valueOf(day < 10 ? ("0" + day) : day);
    int hour = calendar.get(Calendar.HOUR_OF_DAY);
    String hourStr = String.valueOf(hour < 10 ? ("0" + hour) : hour);
    int minute = calendar.get(Calendar.MINUTE);
    String minuteStr = String.valueOf(minute < 10 ? ("0" + minute) : minute);

    // Only the year is compared here, so a date from yesterday falls to the full-year layout when
    // it belongs to the previous year.
    if (nowCalendar.get(Calendar.YEAR) != year) { //不是同一年
      return sBuilder.append(year).append("年")
          .append(monthStr)
          .append("月").append(dayStr).append("日 ").append(getWeekdayString(calendar))
          .append(hourStr).append(":").append(minuteStr).toString();
    } else {
      // Today is tested before yesterday and the day before; anything older in the same year gets
      // month and day.
      if (isToday(date)) { //今天
        return sBuilder.append(hourStr).append(":").append(minuteStr).toString();
      } else if (isYesterday(date)) { //昨天
        return sBuilder.append("昨天 ").append(getWeekdayString(calendar))
            .append(hourStr).append(":").append(minuteStr).toString();
      } else if (isDayBeforeYesterday(date)) { //前天
        return sBuilder.append("前天 ").append(getWeekdayString(calendar))
            .append(hourStr).append(":").append(minuteStr).toString();
      } else { // 更久之前
        return sBuilder
            .append(monthStr)
            .append("月").append(dayStr).append("日 ").append(getWeekdayString(calendar))
            .append(hourStr).append(":").append(minuteStr).toString();
      }
    }
  }

  public static String formatDateTime(long time) {
    Date date = new Date(time);
    // A new formatter is made on each call in the default locale and time zone, and its
    // fixed-width pattern is what the substring getters rely on.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    return sdf.format(date);
  }

}
