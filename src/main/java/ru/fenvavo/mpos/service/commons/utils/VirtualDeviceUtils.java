/*
 * Matches the lowered Build.MODEL text against fixed substrings to detect three device families;
 * isDevice is true for any one of them.
 */
package ru.fenvavo.mpos.service.commons.utils;

import android.os.Build;

/**
 * Tells which smart-POS device the app runs on, from Build.MODEL. A "device" is one whose own
 * reader and printer are built in: WangPos, Sunmi V1 (V1-B18) or Aisino A90.
 */
public class VirtualDeviceUtils {

    private VirtualDeviceUtils() {
    }

    public static boolean isDevice() {
        return isWangPos() || isV1B18() || isAisinoA90();
    }

    /**
     * WangPos models report "wpos" in their model name, e.g. "WPOS-3".
     */
    public static boolean isWangPos() {
        return model().contains("wpos");
    }

    /**
     * Sunmi V1 with the B18 board reports "V1-B18".
     */
    public static boolean isV1B18() {
        return model().contains("v1-b18");
    }

    /**
     * Same rule as the A90 reader's vendor check: "A90" anywhere in the model name.
     */
    public static boolean isAisinoA90() {
        return model().contains("a90");
    }

    private static String model() {
        // The model is lowered on each call so the lower-case needles match any letter case. A
        // null model becomes empty text, and every check then returns false.
        return Build.MODEL == null ? "" : Build.MODEL.toLowerCase();
    }
}
