package ru.fenvavo.mpos.service.network.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The device's time as sent to the server: "dd.MM.yy HH:mm:ss" in the device's zone, with its
 * GMT offset as "+HH:MM".
 */
public final class TimeDataProvider {

    private static final String TIME_PATTERN = "dd.MM.yy HH:mm:ss";

    private TimeDataProvider() {
    }

    public static String getCurrentTransactionTime() {
        return getSavedTime(new Date());
    }

    /**
     * The given moment in the sent form; null stays null.
     */
    public static String getSavedTime(Date date) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(TIME_PATTERN, Locale.US).format(date);
    }

    public static String getGmtOffset() {
        int offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        int absolute = Math.abs(offsetMinutes);
        return String.format(Locale.US, "%s%02d:%02d", offsetMinutes < 0 ? "-" : "+", absolute / 60, absolute % 60);
    }
}
