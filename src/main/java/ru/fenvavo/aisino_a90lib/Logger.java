/*
 * Writes library log lines to Timber at the level named by a one-letter code, with the tag in
 * front of the message.
 */
package ru.fenvavo.aisino_a90lib;

import timber.log.Timber;

/**
 * LOG TYPE: e, d, i, w, a (wtf), v. Logging is on by default; the switch is process-wide.
 */
class Logger {

    /**
     * Read by logging threads without a lock, hence volatile.
     */
    private static volatile boolean enable = true;

    static void enable() {
        enable = true;
    }

    static void log(String mode, String tag, String message) {
        if (!enable) {
            return;
        }
        String text = tag + message;
        // A null code, or any code not listed, logs at verbose.
        switch (mode == null ? "v" : mode) {
            case "d":
                Timber.d(text);
                break;
            case "e":
                Timber.e(text);
                break;
            case "i":
                Timber.i(text);
                break;
            case "w":
                Timber.w(text);
                break;
            case "a":
                Timber.wtf(text);
                break;
            default:
                Timber.v(text);
                break;
        }
    }
}
