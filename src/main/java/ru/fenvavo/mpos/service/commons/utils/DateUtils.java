/*
 * Parses server dates whose time zone arrives as a separate GMT-offset string, turning that offset
 * into a TimeZone first.
 */
package ru.fenvavo.mpos.service.commons.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates of the server: text with a separate GMT offset.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * Parses a server date written in the given pattern in the time zone of the given GMT offset
     * ("+03:00", "+0300", "3", "-5"; null or unreadable = the device's zone).
     */
    public static Date parseDateFromStringWithGMT(String date, String gmt, String pattern) throws ParseException {
        if (date == null) {
            throw new ParseException("No date", 0);
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // Strict parsing: a field out of range, such as month 13, fails instead of rolling over.
        format.setLenient(false);
        TimeZone zone = toTimeZone(gmt);
        if (zone != null) {
            format.setTimeZone(zone);
        }
        return format.parse(date);
    }

    static TimeZone toTimeZone(String gmt) {
        if (gmt == null || gmt.trim().isEmpty()) {
            return null;
        }
        String value = gmt.trim();
        if (value.toUpperCase(Locale.US).startsWith("GMT")) {
            // An optional GMT prefix is dropped in any letter case, so "gmt+3" is read as "+3".
            value = value.substring(3);
        }
        if (value.matches("[+-]?\\d{1,2}")) {
            // Whole hours: "3" gives GMT+03:00 and "-5" gives GMT-05:00.
            int hours = Integer.parseInt(value.startsWith("+") ? value.substring(1) : value);
            return TimeZone.getTimeZone(String.format(Locale.US, "GMT%s%02d:00", hours < 0 ? "-" : "+", Math.abs(hours)));
        }
        if (value.matches("[+-]\\d{2}:?\\d{2}")) {
            // A signed offset in hours and minutes, with the colon optional: "+0300" becomes the
            // zone id GMT+0300.
            return TimeZone.getTimeZone("GMT" + value);
        }
        // Any other text, e.g. "+3:30", leaves the parser in the device's zone.
        return null;
    }

    /**
     * Now: the time used when the server gave none.
     */
    public static Date fillDefaultTime() {
        return new Date();
    }
}
