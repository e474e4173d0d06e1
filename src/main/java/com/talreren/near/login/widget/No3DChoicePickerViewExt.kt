/*
 * Provides top-level helpers that list the months and days a picker may offer between a minimum
 * and maximum year-month. Another helper clamps a day to the length of its month. getValidDays and
 * clampDay both use the Gregorian leap-year rule.
 */
package com.talreren.near.login.widget

import com.talreren.common.utils.DateUtils

/**
 * 返回有效天数列表，根据当前年月决定有效的天数范围
 */
fun getValidDays(
    currentYear: Int,
    currentMonth: Int,
    maxYear: Int,
    minYear: Int,
    maxMonth: Int,
    minMonth: Int,
    maxDay: Int,
    minDay: Int
): List<Int> {
    // A year divisible by 4 is a leap year, unless it is divisible by 100 and not by 400.
    val isLeapYear =
        (currentYear % 4 == 0) && (currentYear % 100 != 0 || currentYear % 400 == 0)
    // A month outside 1 to 12 falls to the else branch and yields an empty list.
    return when (currentMonth) {
        1, 3, 5, 7, 8, 10, 12 -> {
            // The maximum year-month is checked first, so when it equals the minimum, the range is
            // 1..maxDay and minDay is ignored. For example, April as the minimum year-month with
            // minDay 10 gives 10..30.
            if (isSameDate(currentYear, maxYear, currentMonth, maxMonth)) (1..maxDay).toList()
            else if (isSameDate(currentYear, minYear, currentMonth, minMonth)) (minDay..31).toList()
            else (1..31).toList()
        }

        4, 6, 9, 11 -> {
            if (isSameDate(currentYear, maxYear, currentMonth, maxMonth)) (1..maxDay).toList()
            else if (isSameDate(currentYear, minYear, currentMonth, minMonth)) (minDay..30).toList()
            else (1..30).toList()
        }

        2 -> {
            if (isSameDate(currentYear, maxYear, currentMonth, maxMonth)) (1..maxDay).toList()
            else if (isSameDate(currentYear, minYear, currentMonth, minMonth)) (minDay..(if (isLeapYear) 29 else 28)).toList()
            else if (isLeapYear) (1..29).toList() else (1..28).toList()
        }

        else -> ArrayList()
    }
}

/**
 * 年份和月份是否都相同
 */
fun isSameDate(
    beRespectedYear: Int,
    year: Int,
    beRespectedMonth: Int,
    month: Int
): Boolean {
    return beRespectedYear == year && beRespectedMonth == month
}

/**
 * 根据月份修正日期，不超过当月最大天数
 */
fun clampDay(year: Int, month: Int, day: Int): Int {
    return when (month) {
        2 -> {
            // && binds tighter than ||, so this is the same leap-year rule as in getValidDays.
            if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                if (day > 29) 29 else day
            } else {
                if (day > 28) 28 else day
            }
        }
        // Only February and 30-day months are capped; for example, day 31 in June becomes 30.
        // Other months, and days below 1, pass through unchanged.
        4, 6, 9, 11 -> if (day > 30) 30 else day
        else -> day
    }
}

/**
 * 计算当前有效的月份
 */
fun getValidMonths(
    currentYear: Int,
    maxYear: Int,
    minYear: Int
): List<Int> {
    // The range bounds come from the month DateUtils reports for the present moment, not from a
    // maxMonth or minMonth parameter.
    val currentMonth = DateUtils.getMonth(System.currentTimeMillis())
    // If maxYear equals minYear, the maxYear branch wins.
    return when (currentYear) {
        maxYear -> (1..currentMonth).toList() // 最大年：1月到当前月
        minYear -> (currentMonth..12).toList() // 最小年：当前月到12月
        else -> (1..12).toList() // 其他年：全部月份
    }
}
