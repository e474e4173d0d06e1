package com.talreren.zaloggo.utils;

import java.util.Calendar;

public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Local midnight of the day that holds the given time, in milliseconds. ZALoggo names each
     * day's log file by this value.
     */
    public static long getStartOfDay(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
