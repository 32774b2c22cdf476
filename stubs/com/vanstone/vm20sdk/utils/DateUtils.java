/*
 * Stand-in for com.vanstone.vm20sdk.utils.DateUtils of the Vanstone VM20 SDK: millisecond timers.
 * No device input.
 */
package com.vanstone.vm20sdk.utils;

public class DateUtils {
    private static final long START = System.currentTimeMillis();

    /** A timer handle: the milliseconds since the SDK was loaded. */
    public static int TimerSet_Api() {
        return (int) (System.currentTimeMillis() - START);
    }

    /** 1 when timeoutMs have passed since the timer was set, else 0. */
    public static int TimerCheck_Api(int timer, int timeoutMs) {
        return System.currentTimeMillis() - START - timer >= timeoutMs ? 1 : 0;
    }
}
