package ru.fenvavo.asinalib.utils;

/**
 * Amounts as the kernel takes them.
 */
public final class AmountUtils {

    private AmountUtils() {
    }

    /** The amount in minor units as 12 decimal digits (n12, as tag 9F02), e.g. 1500 gives "000000001500". */
    public static String getCorrectLengthAmount(long amount) {
        if (amount < 0 || amount > 999999999999L) {
            throw new IllegalArgumentException("Amount out of range: " + amount);
        }
        return String.format("%012d", amount);
    }
}
