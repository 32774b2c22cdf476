/*
 * Tests bit 0x8 of one byte in ten-character error details; null details or any other length give
 * false.
 */
package ru.fenvavo.cardreaderlib.readers.roam.util;

public class TimeoutClient {

    private final static int LENGTH_TVR = 10;

    public static boolean isCheckTimeoutDuringEnterPin(Object details) {
        if (details == null) {
            return false;
        }

        return isCheckTimeoutUsingTvr(details.toString());
    }


    private static boolean isCheckTimeoutUsingTvr(String details) {
        int tvr = -1;

        if (details.length() == LENGTH_TVR) {
            // Characters 4 and 5 form a hex byte: 0000080000 gives 0x08, bit 0x8 is set, so the
            // result is true; non-hex characters make parseInt throw.
            final String subStringTVR = details.substring(4, 6);
            tvr = Integer.parseInt(subStringTVR, 16);

            if ((tvr & 0x8) != 0) {
                return true;
            }
        }

        return false;
    }
}
