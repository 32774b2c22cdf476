package ru.fenvavo.asinalib.utils;

/**
 * Masking of card numbers in data that leaves the reader.
 */
public final class MaskUtils {

    private MaskUtils() {
    }

    /**
     * The PAN (digits, possibly F-padded) with all but the first six and the last four digits
     * replaced by '*'; numbers shorter than 11 digits are returned unchanged.
     */
    public static String maskPan(String pan) {
        if (pan == null) {
            return null;
        }
        String digits = pan.replace("F", "").replace("f", "");
        if (digits.length() < 11) {
            return digits;
        }
        StringBuilder sb = new StringBuilder(digits.substring(0, 6));
        for (int i = 6; i < digits.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(digits.substring(digits.length() - 4)).toString();
    }
}
