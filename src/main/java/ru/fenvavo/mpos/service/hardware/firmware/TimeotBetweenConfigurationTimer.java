/*
 * Static helper that blocks the calling thread for the given number of seconds. The private
 * constructor prevents instances. It should not be called on a thread that must stay responsive.
 */
package ru.fenvavo.mpos.service.hardware.firmware;

import timber.log.Timber;

/**
 * Pause between two configuration files written into the reader, so the reader has applied one
 * file before the next one arrives. The timeout is in seconds; 0 or less means no pause.
 */
public class TimeotBetweenConfigurationTimer {

    private TimeotBetweenConfigurationTimer() {
    }

    public static void checkTimeout(int timeout) {
        if (timeout <= 0) {
            return;
        }
        Timber.d("checkTimeout %d s", timeout);
        try {
            // The 1000L makes the multiplication long, so large int timeouts do not overflow; for
            // example, 5 gives 5000 ms.
            Thread.sleep(timeout * 1000L);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see the interruption; the pause
            // then ends early.
            Thread.currentThread().interrupt();
        }
    }
}
