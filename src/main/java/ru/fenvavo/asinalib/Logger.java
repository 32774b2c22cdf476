/*
 * Sends library log lines to Timber at a level chosen by a one-letter code, behind one
 * process-wide switch that can silence all output.
 */
package ru.fenvavo.asinalib;

import timber.log.Timber;

/**
 * LOG TYPE: E, D, I, W, WTF, v
 */

class Logger {

    private enum Mode {
        V("v"), D("d"), E("e"), I("i"), W("w"), WTF("a");

        private String code;

        Mode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        /**
         * Matching uses case-sensitive equals, so null, "x" or "W" all fall back to V and are
         * logged as verbose; WTF is reached only with "a".
         */
        public static Mode getByCode(String code) {
            if (code == null) {
                return V;
            }
            for (Mode mode : Mode.values()) {
                if (mode.getCode().equals(code)) {
                    return mode;
                }
            }
            return V;
        }

    }

    /**
     * Static, so enable and disable affect every caller in the process; logging is on until
     * disable is called.
     */
    private static boolean enable = true;

    static void enable() {
        enable = true;

    }

    static void disable() {
        enable = false;
    }

    static void log(String mode, String tag, String message) {
        if (!enable) {
            return;
        }
        // The tag and message are joined with no separator, which is why ROOT_TAG ends in ": ".
        switch (Mode.getByCode(mode)) {
            case V:
                Timber.v(tag + message);
                break;
            case I:
                Timber.i(tag + message);
                break;
            case E:
                Timber.e(tag + message);
                break;
            case D:
                Timber.d(tag + message);
                break;
            case WTF:
                Timber.wtf(tag + message);
                break;
            case W:
                Timber.w(tag + message);
                break;
        }

    }


}
